/*
 * Binds menu entries to list rows from item_menu3. The title is tinted with the entry's own title
 * colour, and the icon value is treated as the name of a drawable resource in the app package,
 * resolved each time a row is built. The context is kept only for that resource lookup.
 */
package fenritec.appmodus.com.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;

/**
 * List row: the drawable named by the entry's icon, and its title in its colour.
 */
public class Menu3Adapter extends BaseAdapter {

    LayoutInflater inflater;
    Context ctx;
    ArrayList<menuClass> list;

    public Menu3Adapter(Context context, ArrayList<menuClass> List) {
        inflater = LayoutInflater.from(context);
        ctx = context;
        list = List;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        menuClass clc = list.get(position);
        View view = inflater.inflate(R.layout.item_menu3, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(clc.getTitre1());
        // Expects a colour string Color.parseColor can read, such as "#1B3A5C".
        txt.setTextColor(Color.parseColor(clc.getColorTitre1()));

        ImageView img = (ImageView) view.findViewById(R.id.img);
        // getIdentifier maps a name such as "bg_splash" to its drawable id, and returns 0 when no
        // resource has that name.
        int idimg = ctx.getResources().getIdentifier(clc.getIcone(), "drawable", strConfig.packageName);
        img.setImageDrawable(ctx.getResources().getDrawable(idimg));

        return view;
    }

}

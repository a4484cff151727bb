/*
 * Feeds a list of categories to an adapter view, building one cell per position with the
 * category's name and handing its image name to an ImageLoader. The loader is created once per
 * adapter with the folder fichier, so every cell of one grid reads from and downloads into the
 * same storage folder. Positions double as item ids.
 */
package fenritec.appmodus.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hyundai.appmodus.com.R;

import java.util.ArrayList;

import fenritec.appmodus.com.models.classCategorie;
import fenritec.appmodus.com.utils.images.ImageLoader;

/**
 * Grid cell of the catalogue: the category's name and its image.
 */
public class CategorieAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<classCategorie> list;
    ImageLoader imageLoader;

    public CategorieAdapter(Context context, ArrayList<classCategorie> List, String fichier) {
        inflater = LayoutInflater.from(context);
        list = List;
        // The loader keeps the application context rather than the screen's own.
        imageLoader = new ImageLoader(context.getApplicationContext(), fichier);
    }

    @Override
    public int getCount() {
        // The list is the caller's own object, so entries added to it count here once the view is
        // redrawn.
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
        classCategorie clc = list.get(position);
        View view = inflater.inflate(R.layout.item_menu2, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(clc.getcategorylName());

        ImageView img = (ImageView) view.findViewById(R.id.img);
        // An http(s) name is fetched through memory, storage or the network; any other name is
        // looked up as a drawable, falling back to img_default.
        imageLoader.DisplayImage(clc.getImage(), img, null, null);

        return view;
    }

}

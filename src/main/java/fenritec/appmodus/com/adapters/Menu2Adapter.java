/*
 * Binds menu entries to grid cells built from item_menu2view, inflating a fresh cell on every
 * call. The entry's title goes under the icon, and the icon is text drawn by an IconTextView, so
 * the entry's icon value is a glyph string rather than an image name.
 */
package fenritec.appmodus.com.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import hyundai.appmodus.com.R;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;

/**
 * Grid cell: the entry's icon-font glyph tinted with its colour, and its title below.
 */
public class Menu2Adapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<menuClass> list;

    public Menu2Adapter(Context context, ArrayList<menuClass> List) {
        inflater = LayoutInflater.from(context);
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
        View view = inflater.inflate(R.layout.item_menu2view, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(clc.getTitre1());

        IconTextView img = (IconTextView) view.findViewById(R.id.img);
        // The icon arrives as text, so setText, not an image setter, shows it.
        img.setText(clc.getIcone());
        // The colour string must be one Color.parseColor accepts, such as "#1B3A5C"; other text
        // makes it throw.
        img.setTextColor(Color.parseColor(clc.getColorIcone()));

        return view;
    }

}

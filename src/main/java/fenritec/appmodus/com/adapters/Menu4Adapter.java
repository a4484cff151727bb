/*
 * Binds menu entries to plain list rows from item_menu4, each carrying only the entry's first
 * title; a new row is inflated on every call.
 */
package fenritec.appmodus.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hyundai.appmodus.com.R;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;

/**
 * List row with the entry's title only.
 */
public class Menu4Adapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<menuClass> list;

    public Menu4Adapter(Context context, ArrayList<menuClass> List) {
        inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so later changes to it appear on the next redraw.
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
        // Ids are list positions, so they shift whenever the backing list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_menu4, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(list.get(position).getTitre1());
        return view;
    }

}

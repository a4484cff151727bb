/*
 * Feeds a list view from a list of classMenuAccueil items. Each position gets a freshly inflated
 * item_menu row that shows the item's name as text and its image string as icon text, tinted with
 * the item's color string. Positions serve as ids, and getItem returns null.
 */
package fenritec.appmodus.com.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import hyundai.appmodus.com.R;

import java.util.ArrayList;

import fenritec.appmodus.com.models.classMenuAccueil;

public class MenuAccueilAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context ctx;
    ArrayList<classMenuAccueil> list;

    /**
     * A null observer is ignored instead of being passed to the base class.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public MenuAccueilAdapter(Context context,
                              ArrayList<classMenuAccueil> List)
    {
        inflater = LayoutInflater.from(context);
        ctx = context;
        list = List;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the catch turns that into a count of zero, so the
        // list simply shows no rows.
        int size = 0;
        try {
            size = list.size();

        } catch (Exception ea) {
            ea.printStackTrace();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must read entries from their own list rather than through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        classMenuAccueil clc = list.get(position);
        // convertView is ignored and a new row is inflated on every call. With a null parent, the
        // root layout params of item_menu are not applied.
        View view = inflater.inflate(R.layout.item_menu, null);
        TextView tvTitre2 = (TextView) view.findViewById(R.id.txt);
        tvTitre2.setText(clc.getName());

        // Icone
        IconTextView img = (IconTextView) view.findViewById(R.id.img);
        img.setText(clc.getImage());
        // parseColor throws IllegalArgumentException for a string that is not #RRGGBB, #AARRGGBB
        // or a known color name, so every item needs a readable color.
        img.setTextColor(Color.parseColor(clc.getColor()));

        return view;
    }

}

/*
 * Fills a list view with one item_menu2 row per menuClass entry, showing the entry's first title
 * and its image. The image is loaded through an ImageLoader built once in the constructor from the
 * application context and the fichier argument. The loader is a public field, so outside code can
 * reach the same instance the rows use.
 */
package fenritec.appmodus.com.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hyundai.appmodus.com.R;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.utils.images.ImageLoader;

public class MenuAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context ctx;
    ArrayList<menuClass> list;

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public MenuAdapter(Context context, ArrayList<menuClass> List,
            String fichier) {
        super();
        inflater = LayoutInflater.from(context);
        ctx = context;
        list = List;
        // The loader is given the application context, not the caller's, so it holds a context
        // that outlives the activity creating the adapter.
        imageLoader = new ImageLoader(context.getApplicationContext(), fichier);

    }

    @Override
    public int getCount() {
        // If the constructor got a null list, size() throws here and the count falls back to zero.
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        menuClass clc = list.get(position);
        // Rows are never recycled, so each call builds a new view tree from item_menu2.
        View view = inflater.inflate(R.layout.item_menu2, null);
        TextView tvTitre2 = (TextView) view.findViewById(R.id.txt);
        tvTitre2.setText(clc.getTitre1());

        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Every row shares the same loader, so all images go through the settings it was built
        // with in the constructor.
        imageLoader.DisplayImage(clc.getImage(), img, null, null);

        return view;
    }

    /**
     * Declared after the methods but set in the constructor. Every getView call depends on it
     * being non-null.
     */
    public ImageLoader imageLoader;

}

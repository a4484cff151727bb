/*
 * Shows a list of classPromotion entries as feed_item rows, each with a title, a fixed timestamp
 * text and an image loaded through an ImageLoader built in the constructor. Unlike the menu
 * adapters, getItem returns the real entry and getCount does not guard against a null list. A
 * separate download method starts a BitmapDownloaderTask for a single url and image view, apart
 * from the loader.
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

import java.util.List;

import fenritec.appmodus.com.models.classPromotion;
import fenritec.appmodus.com.utils.images.BitmapDownloaderTask;
import fenritec.appmodus.com.utils.images.ImageLoader;

public class promotionAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<classPromotion> top;

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Each call creates and runs a new task, because an AsyncTask instance can be executed only
     * once.
     */
    public void download(String url, ImageView imageView) {
        BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
        task.execute(url);
    }

    Context ctx;

    public promotionAdapter(Context context, List<classPromotion> Top,
                            String fichier) {

        inflater = LayoutInflater.from(context);

        top = Top;
        ctx = context;

        imageLoader = new ImageLoader(context.getApplicationContext(), fichier);
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the constructor was given a null list.
        return top.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself, so callers can use it directly; positions outside the list
        // throw IndexOutOfBoundsException.
        return top.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new feed_item row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.feed_item, null);

        TextView tvTitre2 = (TextView) view.findViewById(R.id.name);
        TextView tvTitre3 = (TextView) view.findViewById(R.id.timestamp);
        ImageView tvImage2 = (ImageView) view.findViewById(R.id.feedImage1);

        tvTitre2.setText(top.get(position).getTitre());
        // The timestamp text is the same literal on every row and is not read from the entry.
        tvTitre3.setText("12/12/2012 12:12:12");
        // Row images go through imageLoader rather than download(), so they use the file name
        // given to the constructor.
        imageLoader.DisplayImage(top.get(position).getImage(), tvImage2, null, null);

        return view;
    }

    public ImageLoader imageLoader;

}

/*
 * Turns an array of image URLs into ViewPager pages. Each page is inflated when the pager asks for
 * it, gets its image through one shared ImageLoader, and is removed again when the pager discards
 * it. The page view itself is the key object the pager tracks.
 */
package fenritec.appmodus.com.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hyundai.appmodus.com.R;

import fenritec.appmodus.com.utils.images.ImageLoader;

/**
 * One page per image URL, each image kept in the folder fichier.
 */
public class ImagePagerAdapter extends PagerAdapter {

    String[] images;
    LayoutInflater inflater;
    ImageLoader imageLoader;

    public ImagePagerAdapter(String[] images, Context context, String fichier) {
        this.images = images;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context.getApplicationContext(), fichier);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so that it can be added explicitly below, as instantiateItem
        // must do.
        View page = inflater.inflate(R.layout.item_pager_image, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.image);
        imageLoader.DisplayImage(images[position], image, null, null);
        container.addView(page, 0);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

}

/*
 * Builds a list row that inflates the itemlist layout into itself and exposes its two text views
 * and two image views as public fields for callers to fill. Every constructor funnels into
 * initView, so the child lookups exist however the view is created, and setData then writes the
 * two title strings.
 */
package fenritec.appmodus.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyundai.appmodus.com.R;

import fenritec.appmodus.com.utils.images.ImageLoader;

public class ArticleListItemView extends RelativeLayout {
    public TextView tvTitre;
    public TextView tvTitre2;
    public ImageView tvImage;
    public ImageView tvImage2;

    public ArticleListItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public ArticleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ArticleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Inflating with this as root attaches the layout's children to this RelativeLayout, which is
     * why findViewById on this view finds them right after. The attrs argument is not read here.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.itemlist, this);
        tvTitre = (TextView) findViewById(R.id.tvTitre1);
        tvTitre2 = (TextView) findViewById(R.id.tvTitre2);
        tvImage2 = (ImageView) findViewById(R.id.ivImage2);
        tvImage = (ImageView) findViewById(R.id.ivImage1);
    }

    public void setData(Context ctx, String value, String value2, String image, String image2) {
        ImageLoader loader = new ImageLoader(ctx.getApplicationContext(), "");
        tvTitre.setText(value);
        tvTitre2.setText(value2);
    }
}

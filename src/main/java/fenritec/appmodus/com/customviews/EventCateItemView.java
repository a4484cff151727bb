/*
 * Inflates the event category item layout into this LinearLayout and keeps its icon image and name
 * text as public fields for the caller to fill. Only the code constructor exists, so no XML
 * attributes are read.
 */
package fenritec.appmodus.com.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyundai.appmodus.com.R;

public class EventCateItemView extends LinearLayout {

    public ImageView imgIcon;
    public TextView txtName;
    public EventCateItemView(Context context){
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_event_cate_item, this);

        imgIcon = (ImageView) findViewById(R.id.img_event_cate_icon);
        txtName = (TextView) findViewById(R.id.txt_event_cate_name);

    }
}

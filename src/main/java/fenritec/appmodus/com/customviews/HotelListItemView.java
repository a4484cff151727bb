/*
 * A row view that inflates the hotel list item layout and exposes its name, address, check-in
 * time, check-out time and icon as public fields. All three constructors go through initView, so
 * the fields are set however the view is created.
 */
package fenritec.appmodus.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyundai.appmodus.com.R;

public class HotelListItemView extends RelativeLayout {

    public TextView txtHotelListItemName;
    public TextView txtHotelListItemCityName;
    public TextView txtHotelListItemCheckInTime;
    public TextView txtHotelListItemCheckOutTime;
    public ImageView imgHotelListItemIcon;
    public HotelListItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public HotelListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HotelListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * The attrs argument is unused, and a field stays null if the layout has no view with the
     * matching id.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_hotel_list_item, this);

        txtHotelListItemName = (TextView) findViewById(R.id.txt_hotel_list_item_name);
        // The field called city name is bound to the address text view in the layout, so text
        // written to it appears where that view sits.
        txtHotelListItemCityName = (TextView) findViewById(R.id.txt_hotel_list_item_address);
        txtHotelListItemCheckInTime = (TextView) findViewById(R.id.txt_hotel_list_item_checkintime);
        txtHotelListItemCheckOutTime = (TextView) findViewById(R.id.txt_hotel_list_item_checkouttime);
        imgHotelListItemIcon = (ImageView) findViewById(R.id.img_hotel_list_item_icon);
    }
}

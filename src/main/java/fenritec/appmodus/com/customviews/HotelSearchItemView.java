/*
 * A search result row that inflates its layout in its only constructor and keeps handles to the
 * address, name, price and star text views and the hotel image, which the caller fills directly.
 */
package fenritec.appmodus.com.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyundai.appmodus.com.R;

public class HotelSearchItemView extends RelativeLayout {
    public TextView txtHotelAddress;
    public TextView txtHotelName;
    public TextView txtHotelPrice;
    public TextView txtHotelStars;
    public ImageView imageHotel;

    public HotelSearchItemView(Context context) {
        super(context);


        // Inflating with this as root attaches the layout's children here, so the lookups below
        // must come after it or they would return null.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_hotel_search_item, this);

        txtHotelAddress = (TextView) findViewById(R.id.txt_hotel_address);
        txtHotelName = (TextView) findViewById(R.id.txt_hotel_name);
        txtHotelPrice = (TextView) findViewById(R.id.txt_hotel_price);
        txtHotelStars = (TextView) findViewById(R.id.txt_hotel_stars);
        imageHotel = (ImageView) findViewById(R.id.img_hotel_icon);


    }
}

/*
 * A vertical menu that inflates a layout with a ListView, fills it from menu entries through
 * Menu3Adapter and routes taps to strConfig.click_menu_app. setData stores the context and the
 * list. onItemClick reads the entry at the tapped position from that stored list, so the adapter
 * and the field must hold the same items in the same order.
 */
package fenritec.appmodus.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import fenritec.appmodus.com.adapters.Menu3Adapter;
import fenritec.appmodus.com.classe.menuClass;

public class Menu3View extends LinearLayout implements
        AdapterView.OnItemClickListener{

    Context ctx;

    public Menu3View(Context context) {
        super(context);
        initView(context, null);
    }

    public Menu3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public Menu3View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_menu3, this, true);
    }

    public void setData(Context c,ArrayList<menuClass> arr){
        ctx = c;
        this.list = arr;

        // The ListView carries the id gridView1 in this layout. This local variable hides the list
        // field, hence this.list above.
        ListView list = (ListView) findViewById(R.id.gridView1);

        Menu3Adapter ad = new Menu3Adapter(c, arr);
        list.setOnItemClickListener(this);
        list.setAdapter(ad);


    }
    ArrayList<menuClass> list;
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // A null list before setData, or an out-of-range position, throws into this catch, which
        // only prints the trace.
        try{
            menuClass obj = this.list.get(position);

            strConfig.click_menu_app(ctx, obj);
        }catch (Exception ea){
            ea.printStackTrace();

        }

    }

}

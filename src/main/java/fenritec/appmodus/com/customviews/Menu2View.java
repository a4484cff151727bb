/*
 * A grid menu that inflates a layout holding a GridView, fills it from a list of menu entries
 * through Menu2Adapter and handles taps itself. setData must run before any tap, because it stores
 * the context and the list that onItemClick indexes by position to pick the entry passed to
 * strConfig.click_menu_app.
 */
package fenritec.appmodus.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import fenritec.appmodus.com.adapters.Menu2Adapter;
import fenritec.appmodus.com.classe.menuClass;

public class Menu2View extends LinearLayout implements
        AdapterView.OnItemClickListener{

    Context ctx;

    public Menu2View(Context context) {
        super(context);
        initView(context, null);
    }

    public Menu2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public Menu2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_menu2, this, true);
    }

    public void setData(Context c,ArrayList<menuClass> arr){
        ctx = c;
        this.list = arr;

        // This local GridView shadows the list field, which is why the field is written through
        // this.list above.
        GridView list = (GridView) findViewById(R.id.gridView1);

        // Column width is 140 scaled by the screen density factor, so with a density of 2 each
        // column is 280 pixels wide.
        list.setColumnWidth((int) (140 * strConfig.getDensity(ctx)));
        Menu2Adapter ad = new Menu2Adapter(c, arr);
        list.setOnItemClickListener(this);
        list.setAdapter(ad);


    }
    ArrayList<menuClass> list;
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // A failure here, such as a null list when setData was never called or a position outside
        // the list, is printed and the tap is dropped.
        try{
            menuClass obj = this.list.get(position);

            strConfig.click_menu_app(ctx, obj);
        }catch (Exception ea){
            ea.printStackTrace();

        }

    }

}

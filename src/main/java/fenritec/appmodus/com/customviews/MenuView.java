/*
 * A LinearLayout that inflates view_menu into itself and, once setData is called, fills its inner
 * list with a MenuAdapter and turns each tap into navigation through strConfig.click_menu_app.
 * setData must run before any tap: onItemClick reads the context and entries it stores, and the
 * list it keeps is the one the adapter shows, so tapped positions match entries.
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

import fenritec.appmodus.com.adapters.MenuAdapter;
import fenritec.appmodus.com.classe.menuClass;

public class MenuView extends LinearLayout implements
        AdapterView.OnItemClickListener{

    Context ctx;

    public MenuView(Context context) {
        super(context);
        initView(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches view_menu as this view's children, so findViewById in setData finds gridView1
        // inside it.
        inflater.inflate(R.layout.view_menu, this, true);
    }

    /**
     * fichier names the folder where MenuAdapter's images are kept.
     */
    public void setData(Context c,ArrayList<menuClass> arr,String fichier){
        ctx = c;
        this.list = arr;

        // This local ListView hides the field of the same name, which was set just above.
        ListView list = (ListView) findViewById(R.id.gridView1);

        MenuAdapter ad = new MenuAdapter(c, arr, fichier);
        list.setOnItemClickListener(this);
        list.setAdapter(ad);


    }
    ArrayList<menuClass> list;

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Any failure while building or starting the next screen is printed and the tap is
        // dropped.
        try{
            menuClass obj = this.list.get(position);

            strConfig.click_menu_app(ctx, obj);
        }catch (Exception ea){
            ea.printStackTrace();

        }

    }

}

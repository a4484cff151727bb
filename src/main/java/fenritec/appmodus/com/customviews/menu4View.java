/*
 * A list menu that inflates the same layout as Menu3View and fills its ListView from menu entries
 * through Menu4Adapter. setData stores only the context, not the entries, and the view registers
 * itself as the row click listener.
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

import java.util.ArrayList;

import fenritec.appmodus.com.adapters.Menu4Adapter;
import fenritec.appmodus.com.classe.menuClass;

public class menu4View extends LinearLayout implements
        AdapterView.OnItemClickListener{

    Context ctx;


    public menu4View(Context context) {
        super(context);
        initView(context, null);
    }

    public menu4View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public menu4View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This reuses view_menu3, so the ListView is looked up by the gridView1 id from that
        // layout.
        inflater.inflate(R.layout.view_menu3, this, true);
    }

    public void setData(Context c,ArrayList<menuClass> arr){
        ctx = c;


        ListView list = (ListView) findViewById(R.id.gridView1);

        Menu4Adapter ad = new Menu4Adapter(c, arr);
        list.setOnItemClickListener(this);
        list.setAdapter(ad);


    }

    /**
     * The body is empty, so taps delivered here cause no action.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {



    }

}

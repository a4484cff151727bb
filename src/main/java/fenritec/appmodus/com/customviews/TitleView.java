/*
 * A title bar whose right-hand icon reflects whether stored connection data exists. setData reads
 * connect/connect.txt through Manger, and when that file holds JSON with a data object the icon is
 * switched to a user glyph. Touching the icon repeats the same check, opening ProfileDialogs when
 * it passes and AuthDialogs otherwise, so the file contents at touch time decide which dialog
 * appears. The context given to setData must be an Activity for either dialog to open.
 */
package fenritec.appmodus.com.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.R;

import org.json.JSONObject;

import fenritec.appmodus.com.dialogs.AuthDialogs;
import fenritec.appmodus.com.dialogs.ProfileDialogs;

public class TitleView extends LinearLayout {

    private TextView txtTitleName;
    public TitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_title, this, true);

        txtTitleName = (TextView) findViewById(R.id.txt_title_name);

        // A fixed default title, shown until setTitle is called.
        txtTitleName.setText("DZ Promotion");


    }
    public void setTitle(String txt){

        txtTitleName.setText(txt);




    }
    Context ctx;
    public void setData(Context ctx){
        this.ctx = ctx;

        IconTextView txtUser = (IconTextView) findViewById(R.id.img2);

        Manger manger = new Manger(ctx);
        try {
            String str =  manger.readFile("connect", "connect.txt");
            // An empty or null read skips the icon change. A body that is not JSON or lacks a data
            // object throws and is printed, which also leaves the icon as the layout set it.
            if(str!=null && str.length()>0) {
                JSONObject obj = new JSONObject(str);
                JSONObject data = obj.getJSONObject("data");
                // The braces mark icon markup that IconTextView renders as a glyph rather than as
                // literal text.
                txtUser.setText("{fa-user}");
            }
        }catch (Exception ea) {
            ea.printStackTrace();
        }
        txtUser.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {


                Manger manger = new Manger(TitleView.this.ctx);
                try {
                    String str =  manger.readFile("connect", "connect.txt");
                    if(str!=null && str.length()>0) {
                        JSONObject obj = new JSONObject(str);
                        JSONObject data = obj.getJSONObject("data");

                       ProfileDialogs prf = new ProfileDialogs((Activity) TitleView.this.ctx);
                       prf.show();

                        return false;
                    }
                }catch (Exception ea) {
                    ea.printStackTrace();
                }

                AuthDialogs auth = new AuthDialogs((Activity) TitleView.this.ctx);
                auth.show();



                return false;

            }
        });



    }
}

/*
 * A title bar with a back image. It shows strConfig.nameBarTitreApp at creation, setTitle replaces
 * that text, and setData wires the back image to finish the hosting screen. Until setData runs,
 * the back image has no touch listener, and the context it receives is later cast to Activity.
 */
package fenritec.appmodus.com.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

public class Title2View extends LinearLayout {

    private TextView txtTitleName;
    public Title2View(Context context) {
        super(context);
        initView(context, null);
    }

    public Title2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public Title2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_title2, this, true);

        txtTitleName = (TextView) findViewById(R.id.txt_title_name);

        txtTitleName.setText(strConfig.nameBarTitreApp);


    }
    public void setTitle(String txt){

        txtTitleName.setText(txt);




    }
    Context ctx;
    public void setData(Context ctx){
        this.ctx = ctx;

        ImageView txtUser = (ImageView) findViewById(R.id.img_back);

        // onTouch runs for each touch event, down and up alike. It returns false so the image does
        // not consume the gesture.
        txtUser.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // If the stored context is not an Activity, the cast throws and the empty catch
                // ignores it, leaving the screen open.
                try{
                    Activity activity = (Activity) Title2View.this.ctx;
                    activity.finish();


                }catch (Exception ea){

                }
                return false;

            }
        });



    }
}

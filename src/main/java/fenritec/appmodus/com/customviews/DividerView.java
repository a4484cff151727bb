/*
 * A plain view used as a horizontal rule: the constructor gives it parent-wide layout params with
 * a fixed height of 1 pixel and fills it with the divider color resource.
 */
package fenritec.appmodus.com.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import hyundai.appmodus.com.R;

public class DividerView extends View {
    @SuppressLint("ResourceAsColor")
    public DividerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                1));
        setBackgroundColor(getResources().getColor(R.color.divider));
    }
}

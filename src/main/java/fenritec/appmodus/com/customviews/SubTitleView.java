/*
 * A header bar that inflates its layout and sets its text from the titleText attribute declared
 * for SubTitleView in XML. The text view is private and is written only here during construction.
 */
package fenritec.appmodus.com.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyundai.appmodus.com.R;

public class SubTitleView extends LinearLayout {

    private TextView txtTitleName;
    public SubTitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public SubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SubTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @SuppressLint("Recycle")
    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sub_title, this, true);

        txtTitleName = (TextView) findViewById(R.id.txt_title_name);
        // With the one-argument constructor attrs is null, so no titleText is found and getString
        // returns null for the label.
        TypedArray  a = context.obtainStyledAttributes(attrs,
                R.styleable.SubTitleView, 0, 0);
        final String titleName = a.getString(R.styleable.SubTitleView_titleText);
        txtTitleName.setText(titleName);
        // recycle hands the TypedArray back for reuse, so it has to come after the last read from
        // it.
        a.recycle();
    }
}

/*
 * A button that shows a day / month / year label, starting at the current date, and turns that
 * label back into a year-month-day string on request. The button text is the only stored state, so
 * getDate depends on the exact format setDate writes.
 */
package fenritec.appmodus.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Calendar;

public class DateView extends Button {
    public DateView(Context context) {
        super(context);
        setDefaultDate();
    }
    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultDate();
    }
    public DateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDefaultDate();
    }


    public void setDefaultDate(){


        Calendar c = Calendar.getInstance();

        int dOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);

        setDate(dOfMonth, month, year);
    }

    public void setDate(int dOfMonth, int month, int year){

        setText(dOfMonth+" / "+getAccurateMonth(month)+" / "+year);
    }

    /**
     * Calendar months run 0 to 11, so 0 becomes 1 and 11 becomes 12; a value of 12 or more maps to
     * 1.
     */
    private int getAccurateMonth(int month){

        return  (month < 12)?(month+1):1;
    }

    /**
     * Splitting "5 / 1 / Y" on "/" gives day, month and year pieces, which are trimmed and
     * reversed into "Y-1-5" with no zero padding. Text in any other shape can leave fewer than
     * three pieces and throw.
     */
    public String getDate(){
        String dateStr = getText().toString();
        String[] arrDateEles = dateStr.split("/");
        return arrDateEles[2].trim()+"-"+arrDateEles[1].trim()+"-"+arrDateEles[0].trim();
    }
}

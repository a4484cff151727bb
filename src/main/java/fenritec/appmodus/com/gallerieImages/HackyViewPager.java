/*
 * Adds nothing to ViewPager: both constructors pass straight through, so it behaves exactly as the
 * stock pager does.
 */
package fenritec.appmodus.com.gallerieImages;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The galleries' pager, declared in their layouts.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

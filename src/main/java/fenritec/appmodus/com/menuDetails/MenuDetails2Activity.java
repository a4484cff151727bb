/*
 * Shows a detail screen built from fixed content: a header row and ten menu rows inflated into a
 * LinearLayout, and an image pager over three URLs. The pager's touch listener asks the enclosing
 * ScrollView not to intercept touches, so horizontal swipes reach the pager instead of scrolling
 * the page.
 */
package fenritec.appmodus.com.menuDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hyundai.appmodus.com.R;

import java.util.Timer;

import fenritec.appmodus.com.adapters.ImagePagerAdapter;
import fenritec.appmodus.com.customviews.Title2View;
import fenritec.appmodus.com.gallerieImages.HackyViewPager;

public class MenuDetails2Activity extends Activity implements View.OnTouchListener {

	private Timer t;
	private int TimeCounter = 0;
	String par = "";
	Context ctx = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_details2);

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Intent thisIntent = getIntent();
		try
		{
			// Without extras the exception is caught and par stays empty.
			par = thisIntent.getExtras().getString("id");
		}catch(Exception e){}
		
		Title2View titleView = (Title2View) findViewById(R.id.barTitre);
		titleView.setData(this);
		
		//add menu
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout svMain = (LinearLayout) findViewById(R.id.ll_main);
		
		//header menu
		View item_header = inflater.inflate(R.layout.item_header, null);
		TextView txt = (TextView) item_header.findViewById(R.id.txt);
		txt.setText("Header de ...");	
		svMain.addView(item_header);
		
		//list menu
		for (int i = 0; i < 10; i++) 
		{
			// Each row is inflated without a parent, so its root layout attributes are ignored and
			// addView gives it default LinearLayout params.
			View convertView = inflater.inflate(R.layout.item_menu4, null);

			TextView tvTitre2 = (TextView) convertView.findViewById(R.id.txt);
			// Rows are labelled with the index, 0 through 9.
			tvTitre2.setText("ééé " + String.valueOf(i));
			tvTitre2.setTextColor(Color.WHITE);
			svMain.addView(convertView);
		}
		
		//details
		String[] imageUrls = {"http://i.arabia.eurosport.com/2014/10/25/1338967-28773038-640-360.jpg","http://i.arabia.eurosport.com/2014/10/25/1338933-28772358-640-360.jpg","http://i.arabia.eurosport.com/2014/10/17/1333833-28670298-640-360.jpg"};
		int pagerPosition = 0;
		
		HackyViewPager pager = (HackyViewPager) findViewById(R.id.pager);
		// The adapter gets the URLs, the context and "gallery" plus the id, the same pattern the
		// first details screen uses for its image loader.
		pager.setAdapter(new ImagePagerAdapter(imageUrls,ctx,"gallery"+par));
	    pager.setCurrentItem(pagerPosition);
	    
	    // keeps the scroll view from taking the pager's swipes
	    pager.setOnTouchListener(this);
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
    	((ScrollView) findViewById(R.id.sv_main)).requestDisallowInterceptTouchEvent(true);   
    	// Returning false leaves the event unconsumed, so the pager still handles the swipe. The
    	// disallow request is sent on every touch because the parent clears it when a new gesture
    	// starts.
    	return false;
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

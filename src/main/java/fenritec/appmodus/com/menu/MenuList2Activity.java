/*
 * Shows a list-style menu whose entries are loaded by DataPageIconList and handed back through the
 * OnDataMenuIconListListener callback. onCreate reads the id, dataType and bgImage extras, sets an
 * optional background drawable and the title bar, then starts the request with dataType and id.
 * onDataMenuIconList later fills the Menu3View from the layout with the returned entries.
 */
package fenritec.appmodus.com.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.customviews.Menu3View;
import fenritec.appmodus.com.customviews.Title2View;
import fenritec.appmodus.com.models.DataPageIconList;

public class MenuList2Activity extends Activity implements DataPageIconList.OnDataMenuIconListListener {

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_list2);

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Intent thisIntent = getIntent();
		// The launching intent must carry extras, and bgImage must be non-null. An empty bgImage
		// keeps the layout's own background.
		String id = thisIntent.getExtras().getString("id");
		String dataType = thisIntent.getExtras().getString("dataType");
		String bgImage = thisIntent.getExtras().getString("bgImage");
		if (bgImage.length() > 0) {
			ImageView img = (ImageView) findViewById(R.id.bgimg);
			int idimg = getResources().getIdentifier(bgImage, "drawable", strConfig.packageName);
			Drawable resImg = getResources().getDrawable(idimg);
			img.setImageDrawable(resImg);
		}

		Title2View titleView = (Title2View) findViewById(R.id.barTitre);
		titleView.setData(this);

		DataPageIconList dp = new DataPageIconList(this);
		dp.getDataMenuIconList(this, dataType, id);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDataMenuIconList(ArrayList<menuClass> arr) {
		Menu3View menuView = (Menu3View) findViewById(R.id.barMenu);
		menuView.setData(this, arr);
	}

}

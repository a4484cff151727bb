/*
 * Shows a menu over an optional background. It reads the data type and background name from its
 * launching intent, asks DataPageImageList for the entries of that type, and fills the MenuView
 * once they arrive through the listener callback. The data type is kept in a field because the
 * callback passes it on again as the image folder name.
 */
package fenritec.appmodus.com.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.customviews.MenuView;
import fenritec.appmodus.com.customviews.Title2View;
import fenritec.appmodus.com.models.DataPageImageList;

public class MenuList1Activity extends Activity implements DataPageImageList.OnDataMenuImageListListener {

	String dataType = "";

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_list1);

		// From API 10 on, lifts this thread's StrictMode limits so that every operation, network
		// included, is allowed here.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Intent thisIntent = getIntent();
		// click_menu_app puts both dataType and bgImage for viewImageList entries.
		dataType = thisIntent.getExtras().getString("dataType");
		String bgImage = thisIntent.getExtras().getString("bgImage");
		// An empty name keeps the layout's own background; a name such as "bg_splash" is looked up
		// as a drawable.
		if (bgImage.length() > 0) {
			ImageView img = (ImageView) findViewById(R.id.bgimg);
			int idimg = getResources().getIdentifier(bgImage, "drawable", strConfig.packageName);
			Drawable resImg = getResources().getDrawable(idimg);
			img.setImageDrawable(resImg);
		}

		Title2View titleView = (Title2View) findViewById(R.id.barTitre);
		titleView.setData(this);

		// The entries come back later through onDataMenuImageList, since this activity is passed
		// as the listener.
		DataPageImageList dp = new DataPageImageList(this);
		dp.getDataMenuImageList(this, dataType);
	}

	@Override
	public void onDataMenuImageList(ArrayList<menuClass> arr) {
		MenuView menuView = (MenuView) findViewById(R.id.barMenu);
		menuView.setData(this, arr, dataType);
	}

}

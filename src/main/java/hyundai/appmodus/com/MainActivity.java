/*
 * Sets up the home screen. It loads the layout and relaxes the thread policy, then builds nine
 * menu entries, each a label with an image name. It passes them with the tag "listmodel" to the
 * MenuView and hands this activity to the Title2View.
 */
package hyundai.appmodus.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import java.util.ArrayList;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.customviews.MenuView;
import fenritec.appmodus.com.customviews.Title2View;

public class MainActivity extends Activity {
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// permitAll lifts StrictMode's disk and network checks for the UI thread on API levels
		// above 9, so calls made on the main thread are not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}	      

		ArrayList<menuClass> arr = new ArrayList<menuClass>();
		menuClass m1 = new menuClass();
		m1.setTitre1("Shoping");
		m1.setImage("icon_shopping");
		arr.add(m1);
		
		menuClass m2 = new menuClass();
		m2.setTitre1("Restaurant");
		m2.setImage("icon_restaurant");
		arr.add(m2);
		
		menuClass m3 = new menuClass();
		m3.setTitre1("Immobilier");
		m3.setImage("icon_immobilier");
		arr.add(m3);
		
		menuClass m4 = new menuClass();
		m4.setTitre1("Beauté");
		m4.setImage("icon_beaute");
		arr.add(m4);
		
		menuClass m5 = new menuClass();
		m5.setTitre1("Hotel");
		m5.setImage("icon_hotel");
		arr.add(m5);
		
		menuClass m6 = new menuClass();
		m6.setTitre1("Café");
		m6.setImage("icon_cafe");
		arr.add(m6);
		
		menuClass m7 = new menuClass();
		m7.setTitre1("Services");
		m7.setImage("icon_services");
		arr.add(m7);
		
		menuClass m8 = new menuClass();
		m8.setTitre1("Informatique");
		m8.setImage("icon_informatique");
		arr.add(m8);
		
		menuClass m9 = new menuClass();
		m9.setTitre1("Alimentaire");
		m9.setImage("icon_alimentaire");
		arr.add(m9);
		
		// Both ids must exist in activity_main with these view types, otherwise the casts or the
		// setData calls fail during onCreate.
		Title2View titleView = (Title2View) findViewById(R.id.barTitre);
		titleView.setData(this);

		MenuView menuView = (MenuView) findViewById(R.id.barMenu);
		menuView.setData(this, arr, "listmodel");


	}

	
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

}

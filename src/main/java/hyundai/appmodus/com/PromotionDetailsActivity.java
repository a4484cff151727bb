/*
 * Shows a promotion's images in a swipeable ViewPager. onCreate reads the extras "par" and "lien"
 * and fills the pager with the single URL in "lien", tagging the adapter with "promotion" plus
 * par. The inner AsyncTask fetches a gallery JSON for the same id on a background thread, showing
 * a progress dialog meanwhile. Its result replaces the adapter with every "image" URL from the
 * "photos" array.
 */
package hyundai.appmodus.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

import fenritec.appmodus.com.adapters.ImagePagerAdapter;

public class PromotionDetailsActivity extends Activity {
	ViewPager pager;
	/**
	 * par is the promotion id used in the adapter tag and request path; lien is one image URL.
	 */
	String par="",lien="";
	Context ctx=this;
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        // Allow network access on the main thread
        if (Build.VERSION.SDK_INT > 9)
        {
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
          StrictMode.setThreadPolicy(policy);
        }
	    Intent thisIntent = getIntent();
	    // getExtras() returns null when the intent has no extras, so this line throws in that
	    // case.
	    par = thisIntent.getExtras().getString("par");
	    lien = thisIntent.getExtras().getString("lien");
        String[]  imageUrls = { lien};
        int pagerPosition=0;
        pager = (ViewPager) findViewById(R.id.pager);
        // With par "12" the tag is "promotion12", the same string the task passes to downloadPage.
        pager.setAdapter(new ImagePagerAdapter(imageUrls,ctx,"promotion"+par));
        pager.setCurrentItem(pagerPosition);
      
	}
	
	
	// Loads the promotion's photo gallery from the server and shows it in the pager
	private class LoadPromotionTask extends AsyncTask<Void, Void, String> {
    	private ProgressDialog dialog = new ProgressDialog(ctx);
		@Override
		protected void onPreExecute() {
			dialog.setMessage("Chargement en cours...");
			dialog.show();
		}
		@Override
		protected String doInBackground(Void... params) {
			String jsonData ="";
			try {
				Manger manger=new Manger(ctx);
				// If downloadPage throws, jsonData stays empty and onPostExecute takes its error
				// branch.
				jsonData =manger.downloadPage("promotion"+par, "promotion"+par,strConfig.hostName+"/aphone"+strConfig.demoTag+"/getGalleryList/type/promotion/idType/"+par+"/skey/YOUR_SKEY/v/"+strConfig.version+"/out.1.json");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return jsonData;
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
				// An empty result keeps the dialog open and swaps its text to a connection error
				// instead of dismissing it.
				if(result.length()>0){
					
					JSONObject json_data = new JSONObject(result);
					JSONArray jArray = json_data.getJSONArray("photos");
					int count=jArray.length();
	                String[]  imageUrls = new String[count];
	                
					// Each entry needs an "image" key; a missing one throws into the catch below
					// and leaves the dialog showing.
					for(int i=0;i<jArray.length();i++){
					    JSONObject  entry= jArray.getJSONObject(i);
					    imageUrls[i]=entry.getString("image");
					}
	                int pagerPosition=0;
	                pager = (ViewPager) findViewById(R.id.pager);
	                pager.setAdapter(new ImagePagerAdapter(imageUrls,ctx,"promotion"+par));
	                pager.setCurrentItem(pagerPosition);
					dialog.dismiss();
					
				}
				else {
					dialog.setTitle("Erreur de connexion");
					dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }


}

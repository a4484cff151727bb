/*
 * Shows a grid of promotions. onCreate starts SomeTask, which shows a progress dialog and posts
 * the Base64-encoded action "listPromotion" through Manger.downloadPage_post, cached as
 * promotion/promotion0.txt. Back on the UI thread it parses the "data" array into classPromotion
 * items and binds them to the GridView through promotionAdapter. A tap opens
 * PromotionDetailsActivity with the item's id and its image link minus "th_". promotionList is
 * shared by the task and the click handler and stays null until parsing starts, so earlier taps
 * throw and are caught.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import fenritec.appmodus.com.adapters.promotionAdapter;
import fenritec.appmodus.com.customviews.TitleView;
import fenritec.appmodus.com.models.classPromotion;

public class PromotionActivity extends Activity implements AdapterView.OnItemClickListener  {

	Context ctx = this;
	/**
	 * Kept so onDestroy can dismiss the task's dialog.
	 */
	SomeTask st;
	ArrayList<classPromotion> promotionList;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion);
		
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		TitleView titleView = (TitleView) findViewById(R.id.barTitre);
		titleView.setData(this);
		
		st = new SomeTask();
		st.execute();	
		
		GridView gridview = (GridView) findViewById(R.id.gridView1);
	    gridview.setOnItemClickListener(PromotionActivity.this);

	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		try{
			classPromotion clc = promotionList.get(position);
			Intent monIntent = new Intent(PromotionActivity.this, PromotionDetailsActivity.class);
			monIntent.putExtra("par",clc.getId());
			// Removes every "th_" in the link, so ".../new/th_a.jpg" becomes ".../new/a.jpg".
			monIntent.putExtra("lien",clc.getImage().replace("th_", ""));
			startActivity(monIntent);
		}catch (Exception ea) {
			ea.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		st.Dialog.dismiss();
		super.onDestroy();
	}

	private class SomeTask extends AsyncTask<Void, Void, String>{
		
		/**
		 * Built when the task object is created, with the activity as its context.
		 */
		private ProgressDialog Dialog = new ProgressDialog(PromotionActivity.this.ctx);
	    
		@Override 
		protected void onPreExecute(){
			Dialog.setMessage("Chargement en cours...");
			Dialog.show();
		}

		protected String doInBackground(Void... params) {
			 String  jsonData = "";
				try{ 
					
				  Manger mg = new Manger(ctx);
				  JSONObject jo = new JSONObject();
				  jo.put("action", "listPromotion");
				 
				// The body is {"action":"listPromotion"} encoded by encodeBase64_sansurl and sent
				// as the "query" form field. The cached copy is reused until its expiryTime runs
				// out.
				jsonData = mg.downloadPage_post("promotion", "promotion0", "http://shop.example/new/phone/",mg.encodeBase64_sansurl(jo.toString()));
				
					
				}catch (Exception e) { 
				      e.printStackTrace();

				  }  
				  // Stays "" when an exception was thrown, which onPostExecute reports as a
				  // connection error.
				  return jsonData ;
				  
				}

		@Override
		protected void onPostExecute(String result) {
		     try {
				  // An empty result means there was no cache and the fetch failed. The dialog then
				  // stays open and shows the error text instead of being closed.
				  if(result.length()>0) 
				  {

					  promotionList = new ArrayList<classPromotion>();
					   
					            JSONObject jao = new JSONObject(result);
					            JSONArray ja = jao.getJSONArray("data");
					            
					            classPromotion clp;
					            int count = ja.length();
	
					            for(int i = 0; i < count; i++){
					               
					            	JSONObject jo = ja.getJSONObject(i);
					            	
					            	// Each item needs titre, id and lien, and lien is prefixed
					            	// with the site's base address. A missing key throws, so no
					            	// adapter is set and the error text is shown.
					            	clp = new classPromotion(jo.getString("titre"), jo.getString("id"), "http://shop.example/new/"+jo.getString("lien"));
					            	
					            	promotionList.add(clp);
					            }
					            
					            promotionAdapter adapter = new promotionAdapter(ctx,promotionList,"promotion");
								GridView gridview = (GridView) findViewById(R.id.gridView1);
								gridview.setAdapter(adapter);
								
						        // The dialog is dismissed only here; on every error path it stays
						        // up until onDestroy dismisses it.
						        Dialog.dismiss(); 
						       
				  }else{
					  Dialog.setTitle("Erreur de connexion");
					  Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");					  
				  }    
			} catch (Exception ea) {
				Dialog.setTitle("Erreur de connexion");
				Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
				ea.printStackTrace();
			}
		}
		
		
	}

	
}

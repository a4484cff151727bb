/*
 * Shows a gallery's photos in a swipeable pager. onCreate reads the gallery id and type from the
 * launching intent and starts SomeTask. SomeTask fetches a JSON photo list through Manger while a
 * progress dialog is shown, then fills the pager with the "image" URLs. The dialog belongs to the
 * task, but onDestroy also dismisses it, so the task must be created in onCreate before the
 * activity can be destroyed.
 */
package fenritec.appmodus.com.gallerieImages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import fenritec.appmodus.com.adapters.ImagePagerAdapter;
import fenritec.appmodus.com.customviews.Title2View;

public class GalleriesActivity extends Activity {
	HackyViewPager pager;
	String par ="";
	String dataType ="";
	Context ctx = this;
	SomeTask st;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_galleries);
		// Lifts StrictMode thread checks on API 10 and above, so disk or network access on the
		// main thread is not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
			android.os.StrictMode.setThreadPolicy(policy);
		}
		par = "0";		
		dataType = "0";
		try{
			
		Intent i = getIntent();
		// Both values stay "0" only when reading the extras throws, for example when the intent
		// carries no extras bundle.
		par = i.getExtras().getString("id");
		dataType = i.getExtras().getString("dataType");
		}catch(Exception ea){}
		Title2View myTitle = (Title2View)findViewById(R.id.barTitre);
		myTitle.setData(this);
		st = new SomeTask();
		st.execute();
		
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed here because on a failed load the dialog is left open showing the error, and
		// it must not outlive the activity's window.
		st.Dialog.dismiss();
		super.onDestroy();
	}

	//Background Async Task that loads the gallery photo list
			private class SomeTask extends AsyncTask<Void, Void,String > {
				
				
		      // Shows the Progressdialog on UI thread
		      private ProgressDialog Dialog = new ProgressDialog(ctx);

		      @Override
		      protected void onPreExecute() {
		        Dialog.setMessage("Chargement en cours...");
		        Dialog.show();
		      }
		        
		      //Async Task to access the web
		      @Override
		      protected String doInBackground(Void... params)  {
		    	  String Content ="";
		    	  try{
		  		  Manger mg= new Manger(ctx);
				  // With par "12" and dataType "3", the request path contains
				  // "/getGalleryList/type/3/idType/12/" and the key is "gallery123", the same key
				  // later given to ImagePagerAdapter.
				  Content = mg.downloadPage("gallery"+par +dataType, "gallery" ,strConfig.hostName + strConfig.demoTag + "/getGalleryList/type/"+dataType+"/idType/"+ par+"/skey/SKEY_PLACEHOLDER/v/"+strConfig.version + "/out.1.json");
				  
		    	  }catch(Exception ea){
		    		  ea.printStackTrace();
		    	  }
		    	  // An empty result means the download failed, and onPostExecute then builds no
		    	  // pager and shows the error.
		    	  return Content;
		      }

		      @Override
		      protected void onPostExecute(String result) {
		        // NOTE: You can call UI Element here.
		    	  if(result.length()>0) {
		    	 // The dialog is dismissed only on a non-empty result; on failure the else branch
		    	 // turns it into an error message.
		    	 Dialog.dismiss();
		    	 try {
						JSONObject json = new JSONObject(result);
						JSONArray produits = null;
						produits = json.getJSONArray("photos");
						if (produits != null) {
							
							// Image URLs keep the order of the "photos" array; an empty array
							// yields a pager with no pages.
							String[] IMAGES= new String[produits.length()];
					    	int i=0;
								while(i< produits.length())
								{
								JSONObject e = produits.getJSONObject(i);
									 IMAGES[i] = e.getString("image");
								i++;	
								}
								int pagerPosition = 0;
			 					pager = (HackyViewPager) findViewById(R.id.pager);
			 					// Reuses the key built for the list download, so images are
			 					// grouped under the same gallery id and type.
			 					pager.setAdapter(new ImagePagerAdapter( IMAGES,ctx,"gallery"+par +dataType));
			 					pager.setCurrentItem(pagerPosition);
								
						}
					
						
					} catch (Exception e1) {
						e1.printStackTrace();
					}
		    	  } else {
		    		  // The progress dialog is reused as the error display and stays open until
		    		  // onDestroy dismisses it.
		    		  Dialog.setTitle("Erreur de connexion");
		    		  Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
		    	  }
		      }
	}
	
	
	
	
}

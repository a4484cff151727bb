/*
 * Handles the result of a SocialAuth login dialog. On success it copies the user's email,
 * location, full name, provider name and access key from strConfig.adapter into fields, then
 * starts SomeTask. SomeTask shows a progress dialog, removes the stored connect.txt and sends a
 * base64-encoded JSON registration through Manger. If text came back, it reads connect.txt and
 * opens a ProfileDialogs when its "data" object is present. Cancel and error only log.
 */
package fenritec.appmodus.com.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.strConfig;

import java.io.File;

import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;
import org.json.JSONObject;

import fenritec.appmodus.com.dialogs.ProfileDialogs;

public class ResponseListener implements DialogListener {
	private String			email				;
	private String			adresse				;
	private String			name				;
	private String    		psw					="";
	private String 			token				="";
	private String     		lien				="";
	private Context 		ctx					;
	private String 			providerName		="";
	private	String			site				="";
	
    public ResponseListener(Context c) {
    	ctx	=c;
    }
    
    @Override
    public void onComplete(Bundle values) {
    	Profile profileMap = strConfig.adapter.getUserProfile();
    	
    	email						= profileMap.getEmail();
    	adresse						= profileMap.getLocation();
    	// Joins first and last name with one space; a missing part appears as "null" in the text.
    	name						= profileMap.getFirstName()+" "+profileMap.getLastName();
    	providerName				= values.getString("provider");

    	token		= strConfig.adapter.getCurrentProvider().getAccessGrant().getKey();
    	
    	
    	
    	// The registration request runs on SomeTask's background thread, so onComplete returns at
    	// once.
    	SomeTask st=new SomeTask();st.execute();

    }
                                                                                                                                                    
    @Override
    public void onBack() {
    }
    
    @Override
    public void onCancel() {
        Log.i("Custom-UI", ">>er = cancel");
    }

    @Override
    public void onError(SocialAuthError er) {
        Log.i("Custom-UI", ">>er = " + er.getMessage());
    }

    private final class MessageListener implements
SocialAuthListener<Integer> {
        public void onExecute(Integer t) {
            Integer status = t;
            // Only statuses 200, 201 and 204 are logged; any other status is ignored.
            if (status.intValue() == 200 || status.intValue() == 201
                    || status.intValue() == 204)
                Log.i(">>", ">>i");
        }

		@Override
		public void onError(SocialAuthError arg0) {
			
			
		}

		@Override
		public void onExecute(String arg0, Integer arg1) {
			
			
		}

		
      
    }
    
    private class SomeTask extends AsyncTask<Void, Void, String> {
		/**
		 * Created along with the task from ctx and shown in onPreExecute before the background
		 * work starts.
		 */
		private ProgressDialog  Dialog=new ProgressDialog(ctx);

		@Override
		 protected void onPreExecute() {
			Dialog.setMessage("Chargement en cours...");
			Dialog.show();
		 }

		@Override

		protected String doInBackground(Void... params) {
			
			String txt		= "";
			
			try{

		    	/******************suppression de l'ancienne connexion**********************/
				String android_id									= Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID); 
				Manger  mg											= new Manger(ctx);
				File connectFile									= new File(Environment.getExternalStorageDirectory(),strConfig.name+"/"+"connect"+"/"+"connect.txt");

				// Deletes any connect.txt left under the app folder on external storage before the
				// new request.
				if(connectFile.exists())
					connectFile.delete();
				
				// Fields the social profile cannot supply are sent as empty strings or fixed
				// values, and the device ANDROID_ID is sent under "phone".
				JSONObject  jo										= new JSONObject();
				
				jo.put("action", "newSocial");
				jo.put("contact",name);
				jo.put("email",email);
				jo.put("adresse",adresse);
				jo.put("phone",android_id);
				jo.put("providerName",providerName);
				jo.put("activite","");
				jo.put("psw","fd");
				jo.put("lat",String.valueOf(0));
				jo.put("lng",String.valueOf(0));
				jo.put("nom","");
				jo.put("telephone","");
				jo.put("mobile","");
				jo.put("wilaya","16");
				jo.put("site","");
				jo.put("fax","");
				
				/*****************telecharger fiche************************/
				txt														= mg.downloadPage_post("connect", "connect", "http://api.example/new/phone/", mg.encodeBase64_sansurl(jo.toString()));

				
			}catch (Exception e){e.printStackTrace();}
			

			// Returns "" when any step above threw, which onPostExecute treats as a connection
			// failure.
			return txt;
		}

		@Override
		protected void onPostExecute(String result) {
				try {
			
					// A non-empty result leads to reading connect.txt; an empty one keeps the
					// progress dialog open and changes its title and message to a connection
					// error.
					if (result.length()>0){
						Manger  mg										= new Manger(ctx);
						
						 try{
							 
					    	   
							 	/**************lecture*************/
							 	String str 										= mg.readFile("connect", "connect.txt");
							 	 
							 		// Only a non-empty file whose JSON has a "data" object opens
							 		// the profile dialog; getJSONObject throws when "data" is
							 		// missing, and the catch below handles it.
							 		if (str!=null && str.length()>0){
							 		 JSONObject j					= new JSONObject(str);
							 		 JSONObject info				= j.getJSONObject("data");
							 		 
							 		if (info!=null){
							 				// Casts ctx to Activity, so a non-Activity context
							 				// throws here and the dialog is skipped, though the
							 				// progress dialog is still dismissed.
							 				ProfileDialogs prf		= new ProfileDialogs((Activity) ctx);
							 				prf.show();
							 		
							    	}
							    	
							 	}
							   }catch(Exception e){e.printStackTrace();}
						
						Dialog.dismiss();
					}else{
						Dialog.setTitle("Erreur de connexion");
						Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
					}
				
			} catch ( Exception ea) {ea.printStackTrace();	}

		}
		
	}
}

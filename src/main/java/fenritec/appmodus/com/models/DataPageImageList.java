/*
 * Loads the image-list screens for models or promotions in the background and returns them as
 * menuClass rows through a listener. getDataMenuImageList stores the callback and starts the task
 * that matches dataType. Each task shows a progress dialog, downloads its JSON page on a worker
 * thread, and builds one row per array entry on the UI thread. It then calls the listener and
 * closes the dialog. On a failed download or a parse error the dialog stays open with the error,
 * and the listener is not called.
 */
package fenritec.appmodus.com.models;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import fenritec.appmodus.com.classe.menuClass;

public class DataPageImageList {

	public interface OnDataMenuImageListListener {
		public void onDataMenuImageList(ArrayList<menuClass> Arr);
	}
	
	/**
	 * Overwritten on each call, so a task that finishes later uses whichever callback is stored at
	 * that moment.
	 */
	OnDataMenuImageListListener listener;
	
	Context ctx;

	public DataPageImageList(Context ctx) {
		super();
		this.ctx = ctx;
	}
	
	/**
	 * Accepts "getModelsList" or "getPromotionsList", the dataType values set in
	 * DataPageHome.getDataMenu; anything else starts nothing. It returns at once, and the results
	 * arrive later on the UI thread.
	 */
	public void getDataMenuImageList(OnDataMenuImageListListener callback,String dataType){
		
		this.listener=callback;
		
		if (dataType.equals("getModelsList")) {
			SomeTask_listModels st = new SomeTask_listModels();
			st.execute();	
		}
		if (dataType.equals("getPromotionsList")) {
			SomeTask_listpromo st = new SomeTask_listpromo();
			st.execute();	
		}
	}
	
	private class SomeTask_listpromo extends AsyncTask<Void, Void, String> {
        private ProgressDialog Dialog = new ProgressDialog(ctx);
        @Override
        protected void onPreExecute() {
            Dialog.setMessage("Chargement en cours..."); 
            Dialog.show();
        }
        @Override
        protected String doInBackground(Void... params) {
        	Manger mg = new Manger(ctx);
        	String s="";
			try {
				s = mg.downloadPage("promotion",
	        			"promotion",strConfig.hostName + strConfig.demoTag + "/getPromotionsList/skey/YOUR_SKEY/v/" + strConfig.version +"/out.1.json");
			} catch (Exception e) {
				e.printStackTrace();
			}
        	return s;
        }
        @Override
        protected void onPostExecute(String result) {
        	try {
        		ArrayList<menuClass> arr= new ArrayList<menuClass>();
        		// An empty download result means no rows are built and no callback is made; the
        		// dialog shows the error.
        		if (result.length()>0) {
					JSONObject jo = new JSONObject(result);
					JSONArray promotions = jo.getJSONArray("promotions");  
					int count = promotions.length();  
					// Every entry needs promotionName, image and idPromotion. A single missing
					// field throws to the outer catch, and the whole list is dropped.
					for (int i = 0; i < count; i++) {
						JSONObject oo = promotions.getJSONObject(i);   
						menuClass m1 = new menuClass();
							m1.setTitre1(oo.getString("promotionName"));
							m1.setImage(oo.getString("image"));
							m1.setId(oo.getString("idPromotion"));
							m1.setVueType("viewGallerie");
							m1.setDataType("promotion");
							m1.setIcone("icn_offers2_48");
							m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					listener.onDataMenuImageList(arr);	        		 
					Dialog.dismiss();
				} else {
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
	
	private class SomeTask_listModels extends AsyncTask<Void, Void, String> {
        private ProgressDialog Dialog = new ProgressDialog(ctx);
        @Override
        protected void onPreExecute() {
            Dialog.setMessage("Chargement en cours..."); 
            Dialog.show();
        }
        @Override
        protected String doInBackground(Void... params) {
        	Manger mg = new Manger(ctx);
        	String s="";
			try {
				// The names and URL are fixed and carry no id, so every call fetches the same
				// models page.
				s = mg.downloadPage("listmodel",
	        			"listmodel",strConfig.hostName + strConfig.demoTag + "/getModelsList/skey/YOUR_SKEY/v/" + strConfig.version +"/out.1.json");
			} catch (Exception e) {
				e.printStackTrace();
			}
        	return s;
        }
        @Override
        protected void onPostExecute(String result) {
        	try {        		
        		ArrayList<menuClass> arr= new ArrayList<menuClass>(); 
        		if (result.length()>0) {
					JSONObject jo = new JSONObject(result);
					JSONArray models = jo.getJSONArray("models");  
					int count = models.length();  
					for (int i = 0; i < count; i++) {
						JSONObject oo = models.getJSONObject(i);   
						// Model rows set only the title, image, id and "viewDetails", with no
						// dataType, icon or title color.
						menuClass m1 = new menuClass();
							m1.setTitre1(oo.getString("modelName"));
							m1.setImage(oo.getString("image"));
							m1.setId(oo.getString("idModel"));
							m1.setVueType("viewDetails");
						arr.add(m1);
					}
					listener.onDataMenuImageList(arr);	        		 
					Dialog.dismiss();
				} else {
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

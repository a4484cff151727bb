/*
 * Produces the rows for icon-list screens and passes them to a listener. getDataMenuIconList
 * stores the callback and the request id. It then either builds the region list at once or starts
 * a background task that shows a progress dialog, downloads a JSON page and turns its array into
 * menuClass rows on the UI thread. The rows point to further requests: region rows request
 * "getContactsList" from this class, and showroom rows request "getContactList" from
 * DataPageContact with a JSON position object.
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

public class DataPageIconList {

	public interface OnDataMenuIconListListener {
		public void onDataMenuIconList(ArrayList<menuClass> Arr);
	}
	
	/**
	 * Replaced on every call and read when a task finishes, so only the most recent callback
	 * receives results.
	 */
	OnDataMenuIconListListener listener;
	
	/**
	 * Holds the raw obj argument, a city id such as "16". The showroom task reads it both in its
	 * download URL and in each row's position object.
	 */
	String id = "";
	
	Context ctx;

	public DataPageIconList(Context ctx) {
		super();
		this.ctx = ctx;
	}
    	
	/**
	 * Unknown dataType values do nothing. For "getHomeCity" the listener is called synchronously
	 * before this method returns, and no dialog is shown. The other two types return at once and
	 * call back later on the UI thread.
	 */
	public void getDataMenuIconList(OnDataMenuIconListListener callback,String dataType,String obj){

		this.listener=callback;
		id = obj;

		if (dataType.equals("getPromotionsList")) {
			SomeTask_listpromo st = new SomeTask_listpromo();
			st.execute();	
		}
		if (dataType.equals("getContactsList")) {
			SomeTask_listShowRooms st = new SomeTask_listShowRooms();
			st.execute();	
		}
		if (dataType.equals("getHomeCity")) {
			
	        ArrayList<menuClass> arr= new ArrayList<menuClass>();
	        
        	// The two arrays are parallel, so the name at index i goes with the id at index i;
        	// "Région Ouest" gets id "31". They must keep the same length, because the loop runs
        	// over arrId and indexes arrCity with the same i.
        	String arrCity[] = {"Région Centre","Région Ouest","Région Est"};						        	        		        
	        String arrId[] = {"16","31","19"};						        	        
	        for (int i = 0; i < arrId.length; i++) {												
				menuClass m1 = new menuClass();
				m1.setTitre1(arrCity[i]);
				m1.setId(arrId[i]);
				m1.setVueType("viewIconList");
				// The dataType and id match the getContactsList branch above, which downloads the
				// showrooms for that id.
				m1.setDataType("getContactsList");
				m1.setIcone("icn_places_48");
				m1.setColorTitre1("#303030");
				m1.setBackgroundImageLocal("bg_pays");
				arr.add(m1);				
			}				    

			listener.onDataMenuIconList(arr);	 
			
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
        		if (result.length()>0) {
					JSONObject jo = new JSONObject(result);
					JSONArray promotions = jo.getJSONArray("promotions");  
					// A missing "promotions" key or a missing field in any entry throws into the
					// outer catch. The whole list is then dropped, the listener is not called, and
					// the dialog shows the error.
					int count = promotions.length();  
					for (int i = 0; i < count; i++) {
						JSONObject oo = promotions.getJSONObject(i);
						// These rows carry the name, id and offers icon but no image, unlike the
						// promotion rows built in DataPageImageList from the same page.
						menuClass m1 = new menuClass();
							m1.setTitre1(oo.getString("promotionName"));
							m1.setId(oo.getString("idPromotion"));
							m1.setVueType("viewGallerie");
							m1.setDataType("promotion");
							m1.setIcone("icn_offers2_48");
							m1.setColorTitre1("#303030");
						arr.add(m1);
					}					
					listener.onDataMenuIconList(arr);	        		 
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
	
	private class SomeTask_listShowRooms extends AsyncTask<Void, Void, String> {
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
				s = mg.downloadPage("listcontact",
	        			"listcontact" + id, strConfig.hostName + strConfig.demoTag + "/getContactsList/idCity/" + id +"/skey/YOUR_SKEY/v/" + strConfig.version +"/out.1.json");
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
					JSONArray contacts = jo.getJSONArray("contacts");  
					int count = contacts.length();  
					for (int i = 0; i < count; i++) {
						JSONObject oo = contacts.getJSONObject(i);
						
						// Records where this contact sits in the list, so DataPageContact can
						// fetch the same list again and pick the contact out by index. For id "16"
						// and the third entry this gives {"id":"16","pos":"2"}, with pos stored as
						// a string because that side reads it with getString.
						JSONObject objPos = new JSONObject();
						objPos.put("id", id);
						objPos.put("pos", String.valueOf(i));
						
						menuClass m1 = new menuClass();
							m1.setTitre1(oo.getString("name"));
							m1.setObj(oo);

							m1.setVueType("viewContact");
							m1.setIcone("icn_location_48");
							m1.setColorTitre1("#303030");
							
							
							m1.setDataType("getContactList");
							// objPos is set after oo, so objPos is the object the row keeps;
							// together with "getContactList" it forms the pair that
							// DataPageContact.getDataMenuImageList accepts.
							m1.setObj(objPos);
						arr.add(m1);
					}					
					listener.onDataMenuIconList(arr);	        		 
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
	
	/**
	 * Builds region rows from the "cities" array of the home page instead of the fixed list. Like
	 * the fixed regions, each row requests "getContactsList" for its idCity.
	 */
	private class SomeTask_cities extends AsyncTask<Void, Void, String> {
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
				s = mg.downloadPage("home",
						"home", strConfig.hostName + strConfig.demoTag + "/getHome/skey/YOUR_SKEY/v/" + strConfig.version +"/out.1.json");
			} catch (Exception e) {
				e.printStackTrace();
			}
        	return s;
        }
        @Override
        protected void onPostExecute(String result) {
        	try {
        		ArrayList<menuClass> arr= new ArrayList<menuClass>();
        		// A missing cityName or idCity in any entry throws to the outer catch and discards
        		// all rows.
        		if (result.length()>0) {
					JSONObject jo = new JSONObject(result);
					JSONArray cities = jo.getJSONArray("cities");  
					int count = cities.length();  
					for (int i = 0; i < count; i++) {
						JSONObject oo = cities.getJSONObject(i);   
						menuClass m1 = new menuClass();
							m1.setTitre1(oo.getString("cityName"));
							m1.setId(oo.getString("idCity"));
							m1.setVueType("viewIconList");
							m1.setDataType("getContactsList");
							m1.setIcone("icn_places_48");
							m1.setColorTitre1("#303030");
							m1.setBackgroundImageLocal("bg_pays");
						arr.add(m1);
					}
					listener.onDataMenuIconList(arr);	        		 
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

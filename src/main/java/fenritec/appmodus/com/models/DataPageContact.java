/*
 * Loads the contact details for one place and hands them to a listener as display rows.
 * getDataMenuImageList stores the callback, parses an id and pos from a JSON string, and starts
 * one of two background tasks chosen by dataType. Each task shows a progress dialog and downloads
 * a JSON page on a worker thread. Back on the UI thread, it turns the name, address, function,
 * phone, mobile and email fields into menuClass rows, all colored "#303030". The home variant
 * reads one top-level object, while the list variant picks one entry out of a "contacts" array by
 * index.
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

public class DataPageContact {

	/**
	 * Receives the built rows on the UI thread from onPostExecute. It is called at most once per
	 * started task, and not at all when the download or parsing fails.
	 */
	public interface OnDataPageContactListener {
		public void onDataPageContact(ArrayList<menuClass> Arr);
	}
	
	/**
	 * Set by each getDataMenuImageList call and read only when a task finishes. A second call made
	 * before the first task completes therefore sends both results to the newest callback.
	 */
	OnDataPageContactListener listener;
	
	/**
	 * Shared with the running task, which reads id in doInBackground and pos in onPostExecute, not
	 * when the task is created, so they must not change while it runs.
	 */
	String id = "";
	String pos = "";
	
	Context ctx;

	public DataPageContact(Context ctx) {
		super();
		this.ctx = ctx;
	}
	
	/**
	 * Expects objPos as a JSON object with string fields "id" and "pos", the shape built for
	 * showroom rows in DataPageIconList. dataType "getContactHome" or "getContactList" starts the
	 * matching task; any other value starts nothing, and the callback never fires.
	 * AsyncTask.execute must be called from the UI thread.
	 */
	public void getDataMenuImageList(OnDataPageContactListener callback,String dataType,String objPos){
		this.listener=callback;
		// Both default to "0" before parsing, so an unparsable objPos still leaves usable values.
		// For example, objPos {"id":"16"} sets id to "16", then getString("pos") throws and pos
		// stays "0".
		id = "0";
		pos = "0";
		try {
			JSONObject obj = new JSONObject(objPos);
			id = obj.getString("id");
			pos = obj.getString("pos");
		} catch (Exception e) {
		}
		if (dataType.equals("getContactHome")) {
			SomeTask_contactHome smt = new SomeTask_contactHome();
			smt.execute();
		}
		if (dataType.equals("getContactList")) {
			SomeTask_contactList smt = new SomeTask_contactList();
			smt.execute();
		}
	}
	
	private class SomeTask_contactHome extends AsyncTask<Void, Void, String> {
        /**
         * Created along with the task, shown in onPreExecute and dismissed only on success, so on
         * failure it stays open showing the error text.
         */
        private ProgressDialog Dialog = new ProgressDialog(ctx);
        @Override
        protected void onPreExecute() {
            Dialog.setMessage("Chargement en cours..."); 
            Dialog.show();
        }
        @Override
        protected String doInBackground(Void... params) {
        	// Runs on the worker thread. Any exception from the download is printed and swallowed,
        	// which leaves s as "" and makes onPostExecute report a connection error.
        	Manger mg = new Manger(ctx);
        	String s="";
			try {
				// Always the fixed "home" page; id and pos play no part in this variant.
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
        		// A failed download returns "", so no rows are built, the listener is not
        		// called and the dialog shows the error.
        		if (result.length()>0) {
					JSONObject jo = new JSONObject(result);
					// This inner try handles a missing field differently from a bad download.
					// getString throws, the rows built so far are dropped and the listener is not
					// called, but the dialog is still dismissed below without showing an error.
					try {String name = jo.getString("name");
					if (name.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(name);
						m1.setDataType("name");
						// Only the name and address rows carry coordinates, and both read the same
						// latitude and longitude pair.
						m1.setLat(jo.getString("latitude"));
						m1.setLng(jo.getString("longitude"));
						m1.setIcone("");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String address = jo.getString("address");
					if (address.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(address);
						m1.setDataType("address");
						m1.setLat(jo.getString("latitude"));
						m1.setLng(jo.getString("longitude"));
						m1.setIcone("icn_location");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					// The "function" field becomes a row of dataType "phone" with the phone icon.
					// A contact with both function and phone therefore yields two "phone" rows, in
					// that order.
					String telephone = jo.getString("function");
					if (telephone.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(telephone);
						m1.setDataType("phone");
						m1.setIcone("icn_telephone");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String phone = jo.getString("phone");
					if (phone.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(phone);
						m1.setDataType("phone");
						m1.setIcone("icn_telephone");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String mobile = jo.getString("mobile");
					if (mobile.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(mobile);
						m1.setDataType("mobile");
						m1.setIcone("icn_mobile");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String email = jo.getString("email");
					if (email.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(email);
						m1.setDataType("email");
						m1.setIcone("icn_mail");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					// The link is also stored as the row id, and both its vue type and data type
					// are "viewLienWeb".
					String fbLink = jo.getString("fbLink");
					if (fbLink.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(fbLink);
						m1.setId(fbLink);
						m1.setDataType("viewLienWeb");
						m1.setVueType("viewLienWeb");
						m1.setIcone("icn_facebook");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					listener.onDataPageContact(arr);	        		 
					
					} catch (Exception e) {
					}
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
	
	private class SomeTask_contactList extends AsyncTask<Void, Void, String> {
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
				// The second argument appends the id, so id "16" gives "listcontact16"; the names
				// and URL are the same as those used by the showroom list in DataPageIconList.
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
					// pos is a zero-based index into "contacts". A non-numeric pos or an
					// out-of-range index throws into the outer catch, which shows the error, and the
					// listener is not called. This variant builds no fbLink row.
					int count = Integer.valueOf(pos);  
					// For example, pos "2" reads the third contact of the city's list.
					JSONObject oo = contacts.getJSONObject(count);   
					String name = oo.getString("name");
					if (name.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(name);
						m1.setDataType("name");
						m1.setLat(oo.getString("latitude"));
						m1.setLng(oo.getString("longitude"));
						m1.setIcone("");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String address = oo.getString("address");
					if (address.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(address);
						m1.setDataType("address");
						m1.setLat(oo.getString("latitude"));
						m1.setLng(oo.getString("longitude"));
						m1.setIcone("icn_location");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String telephone = oo.getString("function");
					if (telephone.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(telephone);
						m1.setDataType("phone");
						m1.setIcone("icn_telephone");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String phone = oo.getString("phone");
					if (phone.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(phone);
						m1.setDataType("phone");
						m1.setIcone("icn_telephone");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String mobile = oo.getString("mobile");
					if (mobile.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(mobile);
						m1.setDataType("mobile");
						m1.setIcone("icn_mobile");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					String email = oo.getString("email");
					if (email.length()>0) {
						menuClass m1 = new menuClass();
						m1.setTitre1(email);
						m1.setDataType("email");
						m1.setIcone("icn_mail");
						m1.setColorTitre1("#303030");
						arr.add(m1);
					}
					// Unlike the home task, a missing field here reaches the outer catch, so the
					// error text is shown and the dialog stays open.
					listener.onDataPageContact(arr);	        		 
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

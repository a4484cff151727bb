/*
 * Registers a new contact with the server from a dialog form and, if the saved reply has a "data"
 * object, moves on to the profile dialog. onCreate sets up the window, replaces strConfig.adapter
 * with a fresh SocialAuthAdapter and prefills the email from a device account. The create button
 * starts RegisterTask, which shows a progress dialog and removes the stored connect/connect.txt
 * reply. It then builds a JSON request from the form, Base64-encodes it and posts it with
 * Manger.downloadPage_post. onPostExecute reads that file back and opens ProfileDialogs only when
 * it parses with a "data" object.
 */
package fenritec.appmodus.com.dialogs;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.io.File;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.json.JSONObject;

import fenritec.appmodus.com.utils.ResponseListener;

public class InscriptionDialogs extends Dialog implements
		android.view.View.OnClickListener {

	public Activity c;

	public InscriptionDialogs(Activity a) {
		super(a);
		this.c = a;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inscription_dialogs);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		strConfig.adapter = new SocialAuthAdapter(new ResponseListener(c));

		TextView txtCreer = (TextView) findViewById(R.id.btn_creer);
		txtCreer.setOnClickListener(this);

		TextView txtemail = (TextView) findViewById(R.id.txtemail);

		try {
			AccountManager accountManager = AccountManager.get(c);
			Account[] accounts = accountManager.getAccounts();
			// The last account name containing "@" wins; if there is none, the field keeps its
			// layout text.
			for (Account account : accounts) {

				if (account.name.contains("@")) {
					txtemail.setText(account.name);
				}

			}
		} catch (Exception ex) {
			Log.i("Exception", "Exception:" + ex);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_creer) {
			// An AsyncTask can execute only once, so each click needs a fresh task.
			RegisterTask st = new RegisterTask();
			st.execute();
		}
	}

	private class RegisterTask extends AsyncTask<Void, Void, String> {

		/**
		 * Built when the task is created in onClick, so it is bound to the activity c rather than
		 * to this dialog.
		 */
		private ProgressDialog progressDialog = new ProgressDialog(c);

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("Chargement en cours...");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			String jsonData = "";

			try {
				EditText txtemail = (EditText) findViewById(R.id.txtemail);
				EditText txtpsw = (EditText) findViewById(R.id.txtpsw1);
				EditText txtcontact = (EditText) findViewById(R.id.txtcontact);
				EditText txtactivite = (EditText) findViewById(R.id.txtactivite);

				// The device's ANDROID_ID is sent in the "phone" field.
				String android_id = Settings.Secure.getString(
						c.getContentResolver(),
						Settings.Secure.ANDROID_ID);

				Manger mg = new Manger(c);

				File file = new File(Environment.getExternalStorageDirectory(),
						strConfig.name + "/" + "connect/connect.txt");
				// Removing the old reply first keeps onPostExecute from reading a reply left by an
				// earlier request as if it came from this one.
				if (file.exists()) {
					file.delete();
				}
				JSONObject jo = new JSONObject();
				jo.put("action", "newContact");
				jo.put("contact", txtcontact.getText());
				jo.put("activite", txtactivite.getText().toString());
				jo.put("email", txtemail.getText());
				jo.put("adresse", "");
				jo.put("psw", txtpsw.getText().toString());
				jo.put("lat", String.valueOf(0));
				jo.put("lng", String.valueOf(0));
				jo.put("phone", android_id);

				jo.put("nom", "");
				jo.put("telephone", "");
				jo.put("mobile", "");
				jo.put("wilaya", "16");
				jo.put("site", "");
				jo.put("fax", "");

				// If any step above throws, the catch only prints it, and the task returns the
				// initial empty string.
				jsonData = mg.downloadPage_post("connect", "connect",
						"https://api.example/new/phone/",
						mg.encodeBase64_sansurl(jo.toString()));

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonData;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// A non-empty reply only lets the flow continue; whether the profile dialog opens
				// depends on the saved file.
				if (result.length() > 0) {
					Manger manger = new Manger(c);
					try {
						String str = manger.readFile("connect", "connect.txt");
						if (str != null && str.length() > 0) {

							// Throws if the saved response has no "data" object
							new JSONObject(str).getJSONObject("data");

							ProfileDialogs prf = new ProfileDialogs(c);
							prf.show();
							// This dismiss is the outer registration dialog's, not the progress
							// dialog's.
							dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Reached whether or not the profile dialog opened, so a reply without "data"
					// only closes the progress dialog.
					progressDialog.dismiss();
				} else {
					// On an empty reply the progress dialog stays on screen and shows this error
					// text in place of the loading message.
					progressDialog.setTitle("Erreur de connexion");
					progressDialog
							.setMessage("l'application ne parvient pas se connecter au serveur.");
				}

			} catch (Exception ea) {
				ea.printStackTrace();
			}

		}
	}
}

/*
 * Lets the user edit and send their profile. onCreate reads the saved server reply from
 * connect/connect.txt through Manger, keeps its data.email in the email field and prefills contact
 * and activity. The save button starts UpdateProfileTask. The task posts the form as a Base64 JSON
 * "udpProfil" request that carries the stored email, not a typed value, and closes the dialog when
 * the reply is non-empty. Before posting, the task removes the saved reply, and it writes the old
 * content back if the reply comes back empty.
 */
package fenritec.appmodus.com.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.io.File;

import org.json.JSONObject;

public class ProfileDialogs extends Dialog implements
		android.view.View.OnClickListener {

	public Activity c;
	/**
	 * Stays empty unless onCreate found saved data, and it is sent exactly as stored.
	 */
	public String email = "";

	public ProfileDialogs(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_dialogs);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView btn_enregistrer = (TextView) findViewById(R.id.btn_enregistrer);
		btn_enregistrer.setOnClickListener(this);

		Manger manger = new Manger(c);
		try {
			// A missing file, a missing "data" object or a missing key throws and is only printed;
			// values read before the failure are kept, so the email can be set while contact stays
			// blank.
			String str = manger.readFile("connect", "connect.txt");
			if (str != null && str.length() > 0) {

				JSONObject obj = new JSONObject(str).getJSONObject("data");
				email = obj.getString("email").toString();

				EditText txtcontact = (EditText) findViewById(R.id.txtcontact);
				EditText txtactivite = (EditText) findViewById(R.id.txtactivite);
				txtcontact.setText(obj.getString("contact").toString());
				txtactivite.setText(obj.getString("activite").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Only btn_enregistrer uses this listener, and each click needs a new task because an
		// AsyncTask runs only once.
		UpdateProfileTask st = new UpdateProfileTask();
		st.execute();

	}

	private class UpdateProfileTask extends AsyncTask<Void, Void, String> {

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
				EditText txtraison = (EditText) findViewById(R.id.txtraison);
				EditText txtmobile = (EditText) findViewById(R.id.txtmobile);
				EditText txttel = (EditText) findViewById(R.id.txttel);
				EditText txtsite = (EditText) findViewById(R.id.txtsite);
				EditText txtadresse = (EditText) findViewById(R.id.txtadresse);
				EditText txtwilaya = (EditText) findViewById(R.id.txtwilaya);

				EditText txtcontact = (EditText) findViewById(R.id.txtcontact);
				EditText txtactivite = (EditText) findViewById(R.id.txtactivite);

				String android_id = Settings.Secure.getString(
						c.getContentResolver(),
						Settings.Secure.ANDROID_ID);

				Manger mg = new Manger(c);

				File file = new File(Environment.getExternalStorageDirectory(),
						strConfig.name + "/" + "connect/connect.txt");
				// kept, to be stored again if the update fails
				String saved = null;
				if (file.exists()) {
					saved = mg.readFile("connect", "connect.txt");
					// The content is read before the delete; afterwards no file is left until the
					// request writes one or the restore below runs.
					file.delete();
				}
				JSONObject jo = new JSONObject();
				jo.put("action", "udpProfil");

				jo.put("activite", txtactivite.getText());
				jo.put("contact", txtcontact.getText());

				jo.put("email", email);
				jo.put("adresse", txtadresse.getText());
				jo.put("phone", android_id);

				jo.put("nom", txtraison.getText());
				jo.put("telephone", txttel.getText());
				jo.put("mobile", txtmobile.getText());
				jo.put("wilaya", txtwilaya.getText());
				jo.put("site", txtsite.getText());
				jo.put("fax", "");

				jsonData = mg.downloadPage_post("connect", "connect",
						"http://api.example/new/phone/",
						mg.encodeBase64_sansurl(jo.toString()));
				// For example, a failed connection returns "", so the old reply is written back
				// and the next ProfileDialogs can still prefill. If an exception occurs before
				// this line, nothing is restored.
				if (jsonData.length() == 0 && saved != null)
					mg.createFile("connect", "connect.txt", saved);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonData;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				if (result.length() > 0) {
					// Closes the profile dialog itself, then the progress dialog.
					dismiss();
					progressDialog.dismiss();
				} else {
					// On an empty reply the progress dialog stays open and shows this error in
					// place of the loading text.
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

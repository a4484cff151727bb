/*
 * Shows one product: onCreate reads the "catProduct" extra into par and starts SomeTask, which
 * downloads the product JSON in the background under a progress dialog. onPostExecute fills the
 * title, the image and the WebView with the product's HTML specifications. If the answer is empty
 * or a field is missing, the dialog stays up and shows a connection error.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import fenritec.appmodus.com.utils.images.ImageLoader;

public class ServiceDetailsActivity extends Activity {

	WebView oo;
	String par = "";

	Context ctx = this;
	SomeTask st;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_service_details);

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// The WebView is set up for zoomable, wide content with JavaScript before the task loads
		// anything into it.
		oo = ((WebView) findViewById(R.id.wvArticles));
		oo.getSettings().setBuiltInZoomControls(true);
		oo.getSettings().setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT > 8)
			oo.getSettings().setPluginState(WebSettings.PluginState.ON);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			oo.getSettings().setAllowContentAccess(true);
		}
		oo.getSettings().setJavaScriptEnabled(true);
		Intent thisIntent = getIntent();
		// Only catProduct is read here; the "par" extra sent with it is not used.
		par = thisIntent.getExtras().getString("catProduct");

		st = new SomeTask();
		st.execute();
	}

	@Override
	protected void onDestroy() {
		// st is assigned at the end of onCreate, so it is set here once onCreate has completed.
		st.Dialog.dismiss();
		super.onDestroy();
	}

	private class SomeTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog Dialog = new ProgressDialog(ctx);

		@Override
		protected void onPreExecute() {
			Dialog.setMessage("Chargement en cours...");
			Dialog.show();
		}

		protected String doInBackground(Void... params) {

			String jsonData = "";
			try {
				Manger mg = new Manger(ctx);
				jsonData = mg.downloadPage("services" + par, "services", strConfig.hostName + "/aphone" + strConfig.demoTag + "/getProduct/idProduct/" + par + "/skey/SKEY_PLACEHOLDER/v/" + strConfig.version + "/out.1.json");

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Empty when the download threw, which onPostExecute shows as a connection error.
			return jsonData;
		}

		protected void onPostExecute(String result) {

			try {
				if (result.length() > 0) {
					JSONObject jo = new JSONObject(result);

					TextView tvTitre2 = (TextView) findViewById(R.id.tvTitre2);
					tvTitre2.setText(jo.getString("productName"));
					// ImageLoader gets the same "services" + par key that is passed as the first
					// argument to downloadPage.
					ImageLoader imageLoader = new ImageLoader(ctx.getApplicationContext(), "services" + par);
					ImageView ivImage2 = (ImageView) findViewById(R.id.ivImage2);

					imageLoader.DisplayImage(jo.getString("image"), ivImage2, null, null);

					// Using hostName as the base URL lets relative links and image paths inside
					// the specification HTML resolve against the server.
					oo.loadDataWithBaseURL(strConfig.hostName, jo.getString("htmlSpecifications"), "text/html", "utf-8", null);
					Dialog.dismiss();

				} else {

					Dialog.setTitle("Erreur de connexion");
					Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
				}
			} catch (Exception ea) {
				// A malformed answer or a missing field throws JSONException and lands here with
				// the same message, so the screen may be partly filled.
				Dialog.setTitle("Erreur de connexion");
				Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
				ea.printStackTrace();
			}


		}
	}
}

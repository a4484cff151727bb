/*
 * Fetches contact details as JSON on a background task and shows them as a five-row list. onCreate
 * starts SomeTask, which shows a progress dialog and downloads through Manger on a worker thread.
 * In onPostExecute it then builds phone, mobile, email, address and city rows, each with a fixed
 * icon code and white color, for MenuAccueilAdapter. The dialog belongs to the task, and onDestroy
 * reaches into the task to close it.
 */
package fenritec.appmodus.com.contacts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ListView;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import org.json.JSONObject;

import fenritec.appmodus.com.adapters.MenuAccueilAdapter;
import fenritec.appmodus.com.models.classMenuAccueil;

public class ContactActivity extends Activity {
    Context ctx = this;
    /**
     * Kept so onDestroy can reach the task's dialog.
     */
    SomeTask st;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        st = new SomeTask();
        st.execute();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, so the dialog does not outlive the
        // activity's window.
        st.Dialog.dismiss();
        super.onDestroy();
    }

    private class SomeTask extends AsyncTask<Void, Void, String> {
        /**
         * Created along with the task object in onCreate, using the activity as its context.
         */
        private ProgressDialog Dialog = new ProgressDialog(ctx);

        // can use UI thread here
        protected void onPreExecute() {
            Dialog.setMessage("Chargement en cours...");
            Dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final Void... params) {
            // Starts empty so that a failed download returns "" and onPostExecute takes the error
            // branch.
            String jsonData = "";

            try {
                Manger mg = new Manger(ctx);
                // The URL is assembled from strConfig's host name, demo tag and version around a
                // fixed path.
                jsonData = mg.downloadPage("home", "home",
                        strConfig.hostName + "/aphone" + strConfig.demoTag
                                + "/getHome/skey/SKEY_PLACEHOLDER/v/"
                                + strConfig.version + "/out.1.json");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return jsonData;
        }

        protected void onPostExecute(final String result) {
            // can use UI thread here

            try {
                // If downloadPage returned null, length() throws here, and the catch below shows
                // the same connection error.
                if (result.length() > 0) {
                    ArrayList<classMenuAccueil> gb = new ArrayList<classMenuAccueil>();
                    JSONObject jo = new JSONObject(result);
                    // getString throws if any of the five keys is missing. Then no list is shown
                    // and the dialog shows the error.
                    gb.add(new classMenuAccueil(jo.getString("phone"),
                            "{fa-phone}", "#ffffff"));
                    gb.add(new classMenuAccueil(jo.getString("mobile"),
                            "{fa-mobile}", "#ffffff"));
                    gb.add(new classMenuAccueil(jo.getString("email"),
                            "{fa-envelope-o}", "#ffffff"));
                    gb.add(new classMenuAccueil(jo.getString("address"),
                            "{fa-map-marker}", "#ffffff"));
                    gb.add(new classMenuAccueil(jo.getString("city"),
                            "{fa-crosshairs}", "#ffffff"));

                    // The rows keep the insertion order: phone, mobile, email, address, city.
                    final ListView list = (ListView) findViewById(R.id.listView2);
                    MenuAccueilAdapter ad = new MenuAccueilAdapter(ctx, gb);
                    list.setAdapter(ad);

                    // The dialog is dismissed only on success. On an empty or unreadable result it
                    // stays up with the error text.
                    this.Dialog.dismiss();

                } else {
                    // Replaces the title and message on the dialog that is already showing.
                    Dialog.setTitle("Erreur de connexion");
                    Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
                }
            } catch (Exception ea) {
                // Reached when the JSON cannot be parsed, a key is missing, or building the list
                // fails.
                Dialog.setTitle("Erreur de connexion");
                Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
                ea.printStackTrace();
            }
        }
    }

}

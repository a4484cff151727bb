/*
 * Shows a grid of categories for the category id passed as the "par" extra, and lets the user
 * drill down through them. onCreate first tries a JSON copy stored on the device and uses it while
 * its timestamps say it is still valid. Otherwise, or if reading or parsing fails, SomeTask
 * downloads the data under a progress dialog and fills the grid in onPostExecute. Both paths leave
 * the parsed list in pp, which onItemClick indexes by grid position, so the click handler depends
 * on the adapter being built from that same list.
 */
package hyundai.appmodus.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import fenritec.appmodus.com.adapters.CategorieAdapter;
import fenritec.appmodus.com.models.classCategorie;
import fenritec.appmodus.com.parsers.ParseDataCategorie;

public class ServiceActivity extends Activity implements AdapterView.OnItemClickListener {
    GridView gridview;
    ArrayList<classCategorie> pp;
    /**
     * Starts as "-1" and is replaced in onCreate by the "par" extra. It names the stored files and
     * is part of the download URL.
     */
    String par = "-1";
    String jsonData = "", type;
    int nbEssaie = 0;
    Context ctx = this;
    SomeTask st;

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service);

        // StrictMode exists from API 9 on. permitAll lets the file read in onCreate, and any other
        // disk or network work, run on the UI thread without a policy violation.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        gridview = (GridView) findViewById(R.id.gridView1);
        gridview.setOnItemClickListener(this);
        Intent thisIntent = getIntent();
        // getExtras() is null for an intent with no extras, so this activity must be started with
        // a "par" string, as onItemClick does.
        par = thisIntent.getExtras().getString("par");
        try {

            // Whether this file exists decides between the stored-data path and an immediate
            // download.
            File file = new File(Environment.getExternalStorageDirectory(), strConfig.name + "/" + "listMarque" + par + "/" + "listMarque" + par + ".txt");
            if (file.exists()) {
                try {

                    Manger mg = new Manger(this);
                    jsonData = mg.readFile("services" + par, "services" + par + ".txt").toString();
                    JSONObject jo = new JSONObject(jsonData);


                    String requestTime = jo.getString("requestTime");
                    String expiryTime = jo.getString("expiryTime");

                    // Both fields are read as seconds, so expiry is the request time plus the
                    // lifetime. For example, requestTime 1000 and expiryTime 600 give 1600, and a
                    // current time of 1700 is past it, so the data is downloaded again.
                    Long dateEx = Long.parseLong(requestTime) + Long.parseLong(expiryTime);
                    // Multiplying milliseconds by 0.001 gives seconds, matching the unit of
                    // dateEx.
                    long currentTimestamp = (long) (System.currentTimeMillis() * 0.001);

                    if (currentTimestamp > dateEx) {


                        st = new SomeTask();
                        st.execute();

                    } else {
                        pp = new ArrayList<classCategorie>();
                        pp = ParseDataCategorie.getParseDataCategorie(jsonData, pp);
                        CategorieAdapter adp = new CategorieAdapter(this, pp, ("services" + par));
                        gridview.setAdapter(adp);

                    }
                } catch (Exception ea) {
                    // A failure while reading, parsing the timestamps or building the list falls
                    // back to a fresh download instead of leaving the grid empty.
                    ea.printStackTrace();
                    st = new SomeTask();
                    st.execute();
                }

            } else {


                st = new SomeTask();
                st.execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

        classCategorie clsSource = pp.get(position);

        // A value of 0 opens another instance of this activity with the category id as its new
        // "par", so nesting can go to any depth. Any other value opens the details screen for this
        // category.
        if (Integer.valueOf(clsSource.gethasProducts()).intValue() == 0) {
            // Parsing and then re-stringifying normalises the id, so "007" becomes "7". A
            // non-numeric id throws NumberFormatException here.
            int id = Integer.parseInt(clsSource.getidCategory());

            Intent monIntent = new Intent(this, ServiceActivity.class);
            monIntent.putExtra("par", String.valueOf(id));
            startActivity(monIntent);
        } else {

            Intent monIntent = new Intent(this, ServiceDetailsActivity.class);
            monIntent.putExtra("par", clsSource.getidParentCategory());
            monIntent.putExtra("catProduct", clsSource.getidCategory());
            startActivity(monIntent);
        }


    }

    @Override
    protected void onDestroy() {
        // Dismissing the progress dialog before the window goes away keeps it from leaking when
        // the activity closes during a download.
        if (st != null)
            st.Dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Downloads the category JSON off the UI thread while a progress dialog covers the screen. The
     * dialog uses the activity context so it can attach to this window.
     */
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
                jsonData = mg.downloadPage("services" + par, "services" + par, strConfig.hostName + "/aphone" + strConfig.demoTag + "/getCategoriesList/idCategory/" + par + "/skey/SKEY_PLACEHOLDER/v/" + strConfig.version + "/out.1.json");
                // Also stored in the outer field, because onPostExecute parses that field rather
                // than its result argument.
                ServiceActivity.this.jsonData = jsonData;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns "" when the download throws, which onPostExecute treats as a connection
            // failure.
            return jsonData;
        }

        protected void onPostExecute(String result) {

            if (result.length() > 0) {
                Dialog.dismiss();


                try {

                    pp = new ArrayList<classCategorie>();
                    pp = ParseDataCategorie.getParseDataCategorie(jsonData, pp);
                    CategorieAdapter adp = new CategorieAdapter(ctx, pp, "listMarque" + par);
                    gridview.setAdapter(adp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


            } else {
                // On failure the dialog stays open and shows the error text until the user leaves
                // the screen.
                Dialog.setTitle("Erreur de connexion");
                Dialog.setMessage("l'application ne parvient pas se connecter au serveur.");
            }


        }
    }
}

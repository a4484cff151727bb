/*
 * Shows the detail page of one model. onCreate stores the id extra in par, sets up the title bar
 * and starts SomeTask. The task shows a progress dialog, downloads the model JSON through
 * Manger.downloadPage on a worker thread, then fills the image, the title and a Menu2View of
 * sub-entries on the UI thread and dismisses the dialog. The string "listmodel" plus par is passed
 * to both Manger and ImageLoader.
 */
package fenritec.appmodus.com.menuDetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.TextView;

import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.customviews.Menu2View;
import fenritec.appmodus.com.customviews.Title2View;
import fenritec.appmodus.com.utils.images.ImageLoader;

public class MenuDetails1Activity extends Activity{

	String par = "";
	Context ctx = this;
	SomeTask st;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_details1);

		
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Intent thisIntent = getIntent();
		try
		{
			// Without extras the exception is caught and par stays empty.
			par = thisIntent.getExtras().getString("id");
		}catch(Exception e){}
		
		Title2View titleView = (Title2View) findViewById(R.id.barTitre);
		titleView.setData(this);
		
		st = new SomeTask();
		st.execute();
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The task's dialog is dismissed before the activity is torn down, so a dialog still
		// showing when the user leaves closes along with the window.
		st.Dialog.dismiss();
		super.onDestroy();
	}

	private class SomeTask extends AsyncTask<Void, Void, String> {
		/**
		 * Created when onCreate constructs the task, using the activity context, so the dialog
		 * belongs to this activity's window.
		 */
		private ProgressDialog Dialog = new ProgressDialog(ctx);

		@Override
		protected void onPreExecute() {

			Dialog.setMessage("Chargement en cours...");
			Dialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			
			String s = "";
			Manger mg = new Manger(ctx);
			try 
			{
				// The URL is built from strConfig.hostName, demoTag, the model id and
				// strConfig.version. Any failure is printed and s stays empty, which onPostExecute
				// treats as no data.
				s = mg.downloadPage("listmodel"+par,"listmodel"+par,strConfig.hostName + strConfig.demoTag + "/getModel/idModel/" + par +
						"/skey/YOUR_SKEY/v/"+strConfig.version+"/out.1.json");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return s;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			// An empty result skips all view setup but still reaches the dialog dismissal below.
			if(result.length() > 0)
			{
				ImageView ivImage = (ImageView) findViewById(R.id.id_img_details);
				ImageLoader imageLoader = new ImageLoader(ctx,"listmodel"+par);
				
				try 
				{
					JSONObject jo = new JSONObject(result);
					imageLoader.DisplayImage(jo.getString("image"), ivImage, null, null);
					Typeface type_titre = Typeface.createFromAsset(getAssets(),"roboto_thin.ttf");
					
					TextView txt_titre1 = (TextView) findViewById(R.id.txt_titre1);
					txt_titre1.setText(jo.getString("modelName"));
					txt_titre1.setTextSize(30);
					txt_titre1.setBackgroundColor(Color.parseColor("#60808080"));
					txt_titre1.setTypeface(type_titre);
					
					// Galleries and Nuancier use the model id with a gallery view type. Fiche Tech
					// and Tarif are added only when specifications or priceList is non-empty, and
					// take that field's value as their id for a PDF link view. With both present
					// the order is Galleries, Fiche Tech, Nuancier, Tarif. A missing key makes
					// getString throw and skips the menu.
					ArrayList<menuClass> arr = new ArrayList<menuClass>();
					menuClass m1 = new menuClass();

					m1.setTitre1("Galleries");
					m1.setIcone("{fa-picture-o}");
					m1.setColorIcone("#FFFFFF");
					m1.setId(par);
					m1.setDataType("modelgallery");
					m1.setVueType("viewGallerie");
					arr.add(m1);
					
					if(jo.getString("specifications").length() > 0)
					{
						menuClass m2 = new menuClass();
						m2.setTitre1("Fiche Tech");
						m2.setIcone("{fa-cogs}");
						m2.setColorIcone("#FFFFFF");
						m2.setId(jo.getString("specifications"));
						m2.setVueType("viewLienPDF");
						arr.add(m2);						
					}
					
					menuClass m3 = new menuClass();

					m3.setTitre1("Nuancier");
					m3.setIcone("{fa-shopping-cart}");
					m3.setColorIcone("#FFFFFF");
					m3.setId(par);
					m3.setDataType("modelcolors");
					m3.setVueType("viewGallerie");
					arr.add(m3);
					
					if(jo.getString("priceList").length() > 0)
					{
						menuClass m4 = new menuClass();
						m4.setTitre1("Tarif");
						m4.setIcone("{fa-cogs}");
						m4.setColorIcone("#FFFFFF");
						m4.setId(jo.getString("priceList"));
						m4.setVueType("viewLienPDF");
						arr.add(m4);						
					}
										
					Menu2View menuView = (Menu2View) findViewById(R.id.barMenu);
					menuView.setData(ctx, arr);
				}catch(JSONException e){e.printStackTrace();}
			}
			Dialog.dismiss();
		}
	}
	
}

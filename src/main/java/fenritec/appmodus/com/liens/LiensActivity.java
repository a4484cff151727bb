/*
 * Opens the URL from the "lien" extra in a WebView with built-in zoom, a wide viewport and
 * JavaScript enabled. Links clicked in the page load in the same WebView, each request asks for no
 * caching, and the cache is cleared after every finished page. The zoom listener methods and
 * envoiEmail act on the same WebView and on the article fields. envoiEmail sends the article text
 * through a chooser.
 */
package fenritec.appmodus.com.liens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import hyundai.appmodus.com.R;

import java.util.HashMap;
import java.util.Map;

import fenritec.appmodus.com.customviews.Title2View;

public class LiensActivity extends Activity implements ZoomButtonsController.OnZoomListener {

	WebView oo;
	String jsonData= "";
	String mCurrentPage = "";
	String page = "";
	String idArt="";	
	String HTMLArt = "";
	String titreArt;
	Context ctx = this;
@SuppressLint("NewApi")
@Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_liens);
       if (android.os.Build.VERSION.SDK_INT > 9) {
			android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
			android.os.StrictMode.setThreadPolicy(policy);
		}
			Title2View myTitle = (Title2View)findViewById(R.id.barTitre);
			myTitle.setData(this);
		  oo = ((WebView) findViewById(R.id.wvArticles))    ;	
			oo.getSettings().setBuiltInZoomControls(true);
			oo.getSettings().setUseWideViewPort(true);
			// Plugins are enabled only above API 8, where the setting is available.
			if (android.os.Build.VERSION.SDK_INT > 8){ 
	            oo.getSettings().setPluginState(WebSettings.PluginState.ON);}
			// Content URL access is set only from Honeycomb on, where this setting exists.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
				oo.getSettings().setAllowContentAccess(true);
			} 
			oo.getSettings().setJavaScriptEnabled(true);
			
			
			Intent i = getIntent();
			try {	
				String lien= i.getExtras().getString("lien");
				
			// A null link throws here and is caught below; an empty link loads nothing.
			if(lien.length()>0)
			{
				
				
				oo.setWebViewClient(new WebViewClient(){
					@Override
			        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			          // Loading the URL in this view and returning true keeps navigation inside
			          // the activity instead of handing links to another app.
			          view.loadUrl(url);   
			          return true;
			         }
					@Override
					public void onPageFinished(WebView view, String url) {
					    super.onPageFinished(view, url);
					    // Clearing with true also removes cached files on disk, so each visited
					    // page is fetched fresh.
					    view.clearCache(true);
					}	
				});
				
				// The two headers ask servers and proxies not to serve a cached copy of the first
				// page.
				Map<String, String> noCacheHeaders = new HashMap<String, String>(2);
				noCacheHeaders.put("Pragma", "no-cache");
				noCacheHeaders.put("Cache-Control", "no-cache");
				// Caps the application cache at one byte, so it effectively stores nothing.
				oo.getSettings().setAppCacheMaxSize(1);
				oo.loadUrl(lien, noCacheHeaders);			
				
		    }
			} catch (Exception ea) {
				ea.printStackTrace();		
			}
   }
@Override
public void onZoom(boolean zoomIn) {
		// Looks the WebView up again by id instead of using the oo field; both refer to the same
		// view.
		WebView mWebView = (WebView) findViewById(R.id.wvArticles);
	      if (zoomIn)
	    	  mWebView.zoomIn();
	      else
	    	  mWebView.zoomOut();

	  }

	  @Override
	  public void onVisibilityChanged(boolean visible) {

	  }

	  @Override
	  public void onResume() {
		 super.onResume();
		 }
	  
	  public void envoiEmail(View v){
		// Launch the Mail app to send an e-mail
		  Intent sendIntent = new Intent(Intent.ACTION_SEND);
		  sendIntent.putExtra(Intent.EXTRA_SUBJECT, titreArt);
		  // Html.fromHtml turns the article HTML into styled text, and toString keeps only its
		  // plain characters.
		  String toBeShared = Html.fromHtml(HTMLArt).toString();
		  // (?s) lets the dot match newlines so comments spanning lines are removed. The lazy
		  // match stops at the first closing marker, so "a<!--x-->b<!--y-->c" becomes "abc".
		  String sh = toBeShared.replaceAll("(?s)<!--.*?-->", "");
		  sendIntent.putExtra(Intent.EXTRA_TEXT, sh );
		  sendIntent.setType("text/plain");
		  startActivity(Intent.createChooser(sendIntent, "Choisissez un client de messagerie :"));
		  
	  }

}

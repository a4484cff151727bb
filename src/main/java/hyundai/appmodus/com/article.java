/*
 * Shows one article, either as a live web page or as HTML built from downloaded JSON, and lets the
 * user page through a list of articles and share the current one by email. onCreate loads the
 * "lien" extra directly when it is an http or https URL; otherwise SomeTask fetches the article
 * that idArt names. btn_svt and btn_pre move index through list, update idArt and titreArt, and
 * start a fresh SomeTask. onPostExecute stores the share text in HTMLArt, which envoiEmail reads,
 * and installs a WebViewClient that decides where link clicks go.
 */
package hyundai.appmodus.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import fenritec.appmodus.com.models.classList;

public class article extends Activity implements ZoomButtonsController.OnZoomListener {


	String jsonData = "";
	String titreArt;
	String mCurrentPage = "";
	/**
	 * HTMLArt holds the shareHtml field of the last loaded article and stays empty until a
	 * download succeeds.
	 */
	String page = "", idArt = "", HTMLArt = "";
	WebView oo;
	ArrayList<classList> list = null;

	/**
	 * Position of the current article in list, kept between 0 and size-1 by the navigation
	 * buttons.
	 */
	int index = 0;
	SomeTask st;
	JSONObject joFacebook;

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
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
		idArt = thisIntent.getExtras().getString("idArt");
		titreArt = thisIntent.getExtras().getString("titreArt");
		try {
			String lien = thisIntent.getExtras().getString("lien");
			// list and index are read before lien is checked, so an article opened from a URL can
			// still page through the list afterwards.
			list = (ArrayList<classList>) thisIntent.getSerializableExtra("list");
			index = Integer.valueOf(thisIntent.getExtras().getString("index"));
			// A null lien throws here and goes to the catch below, which starts the download
			// instead.
			if (lien.length() > 0 && isWebUrl(lien)) {

				// This client keeps every link inside the WebView and clears its cache when each
				// page finishes.
				oo.setWebViewClient(new WebViewClient() {

					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}

					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						view.clearCache(true);
					}

				});


				// The no-cache headers and the one-byte app cache size make the page request skip
				// cached copies.
				Map<String, String> noCacheHeaders = new HashMap<>(2);
				noCacheHeaders.put("Pragma", "no-cache");
				noCacheHeaders.put("Cache-Control", "no-cache");
				oo.getSettings().setAppCacheMaxSize(1);
				oo.loadUrl(lien, noCacheHeaders);
			} else {
				st = new SomeTask();
				st.execute();
			}

		} catch (Exception ea) {
			ea.printStackTrace();
			// If index is missing or not numeric, this parse fails again and no download starts.
			try {
				index = Integer.valueOf(thisIntent.getExtras().getString("index"));
				list = (ArrayList<classList>) thisIntent.getSerializableExtra("list");

				st = new SomeTask();
				st.execute();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	private static boolean isWebUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
	}

	public void onZoom(boolean zoomIn) {
		// Re-fetches the WebView by id and steps its zoom in or out.
		WebView oo = ((WebView) findViewById(R.id.wvArticles));
		if (zoomIn)
			oo.zoomIn();
		else
			oo.zoomOut();
	}

	/**
	 * Required by OnZoomListener; nothing needs to happen here.
	 */
	public void onVisibilityChanged(boolean visible) {
	}

	public void retour(View v) {
		finish();
	}

	public void envoiEmail(View v) {
		String subject = titreArt;
		String message = HTMLArt;
		message += "<br><br>https://play.google.com/store/apps/details?id=com.example.news";
		// fromHtml turns the HTML into plain text. The (?s) flag lets the regex remove comment
		// blocks that span several lines.
		message = Html.fromHtml(message).toString().replaceAll("(?s)<!--.*?-->", "");

		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, message);

		email.setType("text/plain");
		// will open email clients
		startActivity(Intent.createChooser(email, "Choisissez un client de messagerie :"));
	}


	/**
	 * Advances and clamps at the last item: with 3 articles and index 2, index becomes 3 and then
	 * 2 again, so the last article reloads. With an empty list, index becomes -1 and get throws,
	 * which is caught and nothing loads. With a null list only the counter moves and the same
	 * idArt is fetched again.
	 */
	public void btn_svt(View v) {
		try {
			index++;
			if (list != null) {

				if (index >= list.size())
					index = list.size() - 1;
				classList clsList = list.get(index);

				idArt = clsList.getArticleId();
				titreArt = clsList.getName();
			}
			st = new SomeTask();
			st.execute();
		} catch (Exception ea) {
			ea.printStackTrace();
		}
	}


	public void btn_pre(View v) {
		try {
			// Clamped at 0, so pressing back on the first article reloads it.
			index--;
			if (index < 0)
				index = 0;
			if (list != null) {
				classList clsList = list.get(index);

				idArt = clsList.getArticleId();
				titreArt = clsList.getName();
			}
			st = new SomeTask();
			st.execute();
		} catch (Exception ea) {
			ea.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (st != null)
			st.Dialog.dismiss();
		super.onDestroy();
	}

	private class SomeTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog Dialog = new ProgressDialog(article.this);

		@Override
		protected void onPreExecute() {
			Dialog.setMessage("Chargement en cours...");
			Dialog.show();
		}

		protected String doInBackground(Void... params) {

			String jsonData = "";
			try {
				Manger mg = new Manger(article.this);
				// The article id appears in both the storage name and the URL.
				jsonData = mg.downloadPage("article", "article" + idArt, "http://news.example/aphone/getSourceArticle/articleId/" + idArt + "/skey/SKEY_PLACEHOLDER/v/" + strConfig.version + "/out.1.json");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonData;
		}

		protected void onPostExecute(String result) {

			try {
				if (result.length() > 0) {
					JSONObject jo = new JSONObject(result);
					// The whole response is kept in joFacebook.
					joFacebook = jo;

					oo.loadDataWithBaseURL(null, jo.getString("html"),
							"text/html", "UTF-8", null);

					HTMLArt = jo.getString("shareHtml");
					// This client is installed after the HTML is loaded and decides what each
					// clicked link does.
					WebViewClient aa = new WebViewClient() {

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							boolean direct = true;
							if (url.startsWith("http://") || url.startsWith("https://")) {
								direct = true;
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							}

							if (url.startsWith("share://facebook"))
								direct = true;

							if (url.startsWith("share://email")) {
								direct = true;
								envoiEmail(view);
							}
							return direct;
						}

						// Checks every resource the page loads. A URL on one fixed host that
						// contains "click" also opens in an external viewer.
						public void onLoadResource(WebView view, String url) {
							if (url.startsWith("http://www.pixentic.com/")
									&& url.contains("click")) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse(url)));
							}
						}
					};

					oo.setWebViewClient(aa);

					Dialog.dismiss();

				} else {

					// An empty result means the download failed, so the dialog stays visible and
					// shows the error.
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

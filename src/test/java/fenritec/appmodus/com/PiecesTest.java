/*
 * Robolectric tests that run app pieces on the JVM: dialog fragments inside a small host activity,
 * custom views built from their layouts, URL formatting and gzip decoding against a local HTTP
 * server, ImageLoader's placeholder, storage and drawable paths, category parsing per language,
 * and two helpers. Dialogs are shown through show, which drains the main looper so the fragment's
 * dialog exists before it is fetched. Tests that change the static strConfig.lng restore it in
 * finally, as later tests read the same field.
 */
package fenritec.appmodus.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import hyundai.appmodus.com.AppTest;
import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.methods.HttpGet;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenritec.appmodus.com.adapters.promotionAdapter;
import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.customviews.ArticleListItemView;
import fenritec.appmodus.com.customviews.DateView;
import fenritec.appmodus.com.customviews.DividerView;
import fenritec.appmodus.com.customviews.EventCateItemView;
import fenritec.appmodus.com.customviews.HotelListItemView;
import fenritec.appmodus.com.customviews.HotelSearchItemView;
import fenritec.appmodus.com.customviews.SubTitleView;
import fenritec.appmodus.com.customviews.menu4View;
import fenritec.appmodus.com.dialogs.NoticeDialogFragment;
import fenritec.appmodus.com.dialogs.ReviewDialogFragment;
import fenritec.appmodus.com.dialogs.SigninDialogFragment;
import fenritec.appmodus.com.gallerieImages.SDK16;
import fenritec.appmodus.com.liens.PDFDownLoadActivity;
import fenritec.appmodus.com.models.classCategorie;
import fenritec.appmodus.com.models.classPromotion;
import fenritec.appmodus.com.parsers.ParseDataCategorie;
import fenritec.appmodus.com.services.AbstractWebService;
import fenritec.appmodus.com.utils.images.ImageLoader;

public class PiecesTest extends AppTest {

	/** A screen that hosts the dialog fragments and hears their answers. */
	public static class Host extends FragmentActivity implements NoticeDialogFragment.NoticeDialogListener,
			ReviewDialogFragment.ReviewDialogListener, SigninDialogFragment.SigninDialogListener {
		/**
		 * Holds the last callback's arguments as one string, so each test checks both which
		 * listener ran and what it received.
		 */
		String answer;

		public void onNoticeDialogPositiveClick(int type) {
			answer = "notice " + type;
		}

		public void onReviewDialogPositiveClick(float rating, String summary, String comment) {
			answer = rating + " " + summary + " " + comment;
		}

		public void onSigninDialogPositiveClick(String username, String passwd) {
			answer = username + " " + passwd;
		}
	}

	/**
	 * Idling the main looper runs the pending fragment transaction; without it getLatestDialog
	 * would not yet see this dialog.
	 */
	private static AlertDialog show(Host host, android.support.v4.app.DialogFragment fragment) {
		fragment.show(host.getSupportFragmentManager(), "dialog");
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void noticeDialogTakesIconAndTitleFromItsTypeAndAnswersItsHost() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// A null title makes the dialog take both its title and its icon from the type alone.
		AlertDialog info = show(host, NoticeDialogFragment.newInstance(NoticeDialogFragment.TYPE_INFO, null, "Message", "OK", null));
		assertEquals("Th\u00c3\u00b4ng tin", shadowOf(info).getTitle().toString());
		ImageView icon = (ImageView) info.findViewById(android.R.id.icon);
		// getCreatedFromResId tells which resource the drawable came from, so the icon is checked
		// by id rather than by pixels.
		assertEquals(R.drawable.ic_action_info, shadowOf(icon.getDrawable()).getCreatedFromResId());
		info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button hands the host the dialog's type, 6 for TYPE_INFO.
		assertEquals("notice 6", host.answer);

		// A given title wins over the type's own, while the icon still follows the type; the fifth
		// argument labels the negative button.
		AlertDialog error = show(host, NoticeDialogFragment.newInstance(NoticeDialogFragment.TYPE_ERROR_LEVEL_2, "Erreur", "Message", "OK", "Non"));
		assertEquals("Erreur", shadowOf(error).getTitle().toString());
		icon = (ImageView) error.findViewById(android.R.id.icon);
		assertEquals(R.drawable.ic_action_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("Non", error.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void reviewIsValidOnlyWithRatingSummaryAndComment() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		AlertDialog dialog = show(host, new ReviewDialogFragment());
		android.widget.Button valider = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		// Valider starts disabled and stays so until rating, summary and comment are all filled.
		assertFalse(valider.isEnabled());
		((EditText) dialog.findViewById(R.id.et_sumary)).setText("Bien");
		((EditText) dialog.findViewById(R.id.et_comment)).setText(" Très bon accueil ");
		assertFalse(valider.isEnabled());
		((RatingBar) dialog.findViewById(R.id.rb_rating)).setRating(4);
		// Rating 4 completes the three inputs and enables it.
		assertTrue(valider.isEnabled());
		((EditText) dialog.findViewById(R.id.et_sumary)).setText("  ");
		// A summary of only spaces counts as empty, so the check trims before testing.
		assertFalse(valider.isEnabled());
		((EditText) dialog.findViewById(R.id.et_sumary)).setText("Bien");
		valider.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The float rating prints as 4.0, and the comment reaches the host without its outer
		// spaces.
		assertEquals("4.0 Bien Très bon accueil", host.answer);
	}

	@Test
	public void signInHandsOnTheTrimmedUsernameAndPassword() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		AlertDialog dialog = show(host, new SigninDialogFragment());
		((EditText) dialog.findViewById(R.id.et_username)).setText(" amine ");
		((EditText) dialog.findViewById(R.id.et_password)).setText("secret");
		// The padded username arrives trimmed while the password is passed as typed.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("amine secret", host.answer);
	}

	@Test
	public void customViewsBuildFromTheirLayouts() {
		Host ctx = Robolectric.buildActivity(Host.class).setup().get();
		DateView date = new DateView(ctx);
		// Month 11 is shown and stored as 12, so the month argument comes out one higher; day and
		// year pass as given.
		date.setDate(5, 11, 2024);
		assertEquals("5 / 12 / 2024", date.getText().toString());
		assertEquals("2024-12-5", date.getDate());
		// Month 12 yields month 1 with the year left at 2024.
		date.setDate(1, 12, 2024);
		assertEquals("2024-1-1", date.getDate());

		// The titleText attribute in the attribute set becomes the title text.
		SubTitleView sub = new SubTitleView(ctx, Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, "Mon titre").build());
		assertEquals("Mon titre", ((TextView) sub.findViewById(R.id.txt_title_name)).getText().toString());

		DividerView divider = new DividerView(ctx);
		// A divider is 1 px high and painted with the divider colour.
		assertEquals(1, divider.getLayoutParams().height);
		assertEquals(ctx.getResources().getColor(R.color.divider), ((ColorDrawable) divider.getBackground()).getColor());

		ArticleListItemView article = new ArticleListItemView(ctx);
		article.setData(ctx, "Titre", "Sous-titre", "", "");
		assertEquals("Sous-titre", article.tvTitre2.getText().toString());
		// The remaining views are only checked for non-null fields, showing each found its
		// children in its layout.
		assertNotNull(article.tvImage);
		assertNotNull(article.tvImage2);
		HotelListItemView hotel = new HotelListItemView(ctx);
		assertNotNull(hotel.txtHotelListItemCityName);
		assertNotNull(hotel.imgHotelListItemIcon);
		HotelSearchItemView search = new HotelSearchItemView(ctx);
		assertNotNull(search.txtHotelStars);
		assertNotNull(search.imageHotel);
		EventCateItemView event = new EventCateItemView(ctx);
		assertNotNull(event.imgIcon);
		assertNotNull(event.txtName);

		menu4View menu = new menu4View(ctx);
		ArrayList<menuClass> arr = new ArrayList<menuClass>();
		menuClass m = new menuClass();
		m.setTitre1("Entrée");
		arr.add(m);
		menu.setData(ctx, arr);
		ListView list = (ListView) menu.findViewById(R.id.gridView1);
		// Asks the list's adapter directly for row 0 instead of laying the list out, and reads the
		// title from that row.
		assertEquals("Entrée", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt)).getText().toString());
	}

	/** A web service as the app would write one. */
	static class Service extends AbstractWebService {
		String url(String base, LinkedHashMap<String, Object> args) {
			// Exposes the inherited formatUrl to the test.
			return formatUrl(base, args);
		}

		String read(String url) throws Exception {
			// Reads the whole body as UTF-8, then closes the stream before the client.
			InputStream in = getInputStream(new HttpGet(url));
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			closeInputStream(in);
			closeHttpClient();
			return text;
		}
	}

	@Test
	public void webServiceFormatsUrlsAndDecodesGzipAnswers() throws Exception {
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("user_id", " 7 ");
		args.put("city_id", 16);
		// Each argument is appended after the existing query with &; " 7 " is trimmed to 7 and 16
		// becomes text, in insertion order since the map is a LinkedHashMap.
		assertEquals("http://h/s?a=1&user_id=7&city_id=16", new Service().url("http://h/s?a=1", args));

		// Port 0 lets the system pick a free port, read back below from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "réponse".getBytes(StandardCharsets.UTF_8);
			// Only /gzip compresses the body and says so in Content-Encoding; /plain sends the raw
			// bytes.
			if (exchange.getRequestURI().getPath().equals("/gzip")) {
				exchange.getResponseHeaders().set("Content-Encoding", "gzip");
				java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
				GZIPOutputStream gzip = new GZIPOutputStream(zipped);
				gzip.write(body);
				gzip.close();
				body = zipped.toByteArray();
			}
			// The length given is that of the bytes actually sent, compressed or not.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// Both paths must read back the same text, so getInputStream has to undo gzip when the
			// header announces it.
			assertEquals("réponse", new Service().read(base + "/gzip"));
			assertEquals("réponse", new Service().read(base + "/plain"));
		} finally {
			// Stopped in finally so a failed assertion still frees the port.
			server.stop(0);
		}
	}

	@Test
	public void imageLoaderShowsAPlaceholderThenTheImageKeptOnStorage() throws Exception {
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), "essai");
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		String url = "http://api.example/essai/photo3.png";
		loader.DisplayImage(url, view, null, null);
		// Before any download finishes, the view shows img_default.
		assertEquals(R.drawable.img_default, shadowOf(view.getDrawable()).getCreatedFromResId());
		await(() -> showsDownloadedImage(view));
		// The download lands under strConfig.name/essai with the URL's hashCode as file name, the
		// same path getBitmap builds.
		File kept = new File(Environment.getExternalStorageDirectory(), strConfig.name + "/essai/" + url.hashCode());
		assertTrue(kept.length() > 0);

		ImageView named = new ImageView(RuntimeEnvironment.getApplication());
		// A name with no http(s) prefix never downloads and shows the drawable of that name.
		loader.DisplayImage("icon_cafe", named, null, null);
		assertEquals(R.drawable.icon_cafe, shadowOf(named.getDrawable()).getCreatedFromResId());

		final ImageView downloaded = new ImageView(RuntimeEnvironment.getApplication());
		ArrayList<classPromotion> none = new ArrayList<classPromotion>();
		// promotionAdapter with an empty list is used only for its download of a second URL into
		// another view.
		new promotionAdapter(RuntimeEnvironment.getApplication(), none, "promotion").download("http://api.example/files/promo2.png", downloaded);
		await(() -> showsDownloadedImage(downloaded));
	}

	private static classCategorie parseOne(String category) {
		// Wraps one category object in the categories array the parser expects and returns the
		// first parsed entry.
		ArrayList<classCategorie> list = ParseDataCategorie.getParseDataCategorie("{\"categories\":[" + category + "]}", new ArrayList<classCategorie>());
		return list.get(0);
	}

	@Test
	public void categoriesTakeTheChosenLanguageElseTheirPlainName() {
		// The French name is set, the English one empty and the Arabic one null, so each language
		// takes a different branch.
		String names = "\"idCategory\":\"1\",\"categorylName\":\"Parts\",\"frName\":\"Pièces\",\"enName\":\"\",\"arName\":null,"
				+ "\"idRootCategory\":\"1\",\"rootCategoryName\":\"\",\"idParentCategory\":\"0\",\"parentCategoryName\":\"\",\"isRoot\":\"1\",\"hasProducts\":\"0\"";
		try {
			strConfig.lng = 0;
			classCategorie fr = parseOne("{" + names + ",\"image\":\"http://x/i.png\"}");
			// lng 0 picks frName.
			assertEquals("Pièces", fr.getcategorylName());
			assertEquals("http://x/i.png", fr.getImage());
			strConfig.lng = 1;
			// With lng 1 the empty enName gives way to categorylName, and a null image is
			// accepted.
			assertEquals("Parts", parseOne("{" + names + ",\"image\":null}").getcategorylName());
			strConfig.lng = 2;
			classCategorie ar = parseOne("{" + names + "}");
			// With lng 2 the null arName also falls back to categorylName, and an absent image
			// reads as "".
			assertEquals("Parts", ar.getcategorylName());
			assertEquals("", ar.getImage());
		} finally {
			// Restored because lng is static and read by other tests.
			strConfig.lng = 0;
		}
		// A category with only its id, or text that is not JSON, makes the parser return null
		// rather than a partial list.
		assertNull(ParseDataCategorie.getParseDataCategorie("{\"categories\":[{\"idCategory\":\"1\"}]}", new ArrayList<classCategorie>()));
		assertNull(ParseDataCategorie.getParseDataCategorie("pas du json", new ArrayList<classCategorie>()));
	}

	@Test
	public void helpersRunOnAnimationAndTellWhetherAPdfCanBeShown() {
		final boolean[] ran = {false};
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// The runnable only runs once the main looper is idled forward, here by 100 ms.
		SDK16.postOnAnimation(host.getWindow().getDecorView(), () -> ran[0] = true);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		assertTrue(ran[0]);

		// With no activity registered for viewing application/pdf, canDisplayPdf is false;
		// registering one turns it true.
		assertFalse(PDFDownLoadActivity.canDisplayPdf(RuntimeEnvironment.getApplication()));
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "pdf.viewer";
		viewer.activityInfo.name = "Viewer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
		assertTrue(PDFDownLoadActivity.canDisplayPdf(RuntimeEnvironment.getApplication()));
	}
}

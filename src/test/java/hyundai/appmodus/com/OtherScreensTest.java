/*
 * Robolectric tests that build the app's other screens (the map, the demo details, the category
 * menu, promotions, the catalogue, articles and contacts) and check what each shows and which
 * screen a tap starts. Screens that fill in later are polled with await until their adapter, text
 * or page appears. After a click, the test takes the next started Intent from the activity's
 * shadow and builds the target activity with it, so each step of a flow is checked on its own
 * activity. awaitArticle keeps the last page it saw in lastLoad, so repeated waits on one WebView
 * each need a fresh load. The last test writes saved answers before starting screens, to drive
 * them into the connection-error path.
 */
package hyundai.appmodus.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import fenritec.appmodus.com.contacts.ContactActivity;
import fenritec.appmodus.com.map.MapsActivity;
import fenritec.appmodus.com.menuDetails.MenuDetails2Activity;
import fenritec.appmodus.com.models.classList;

public class OtherScreensTest extends AppTest {

	/**
	 * Finds the TextView with this id under view and returns its text. A missing id makes
	 * findViewById return null, so the test fails with a NullPointerException instead of an
	 * assertion message.
	 */
	private static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void mapShowsAMarkerAt36And3() {
		MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
		// This map draws nothing and only records the markers and camera calls it is given, so the
		// test reads them back directly.
		GoogleMap map = ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(1, map.getMarkers().size());
		// A delta of 0 makes the double comparison exact, so 36.0 passes and 36.0001 fails.
		assertEquals(36, map.getMarkers().get(0).getPosition().latitude, 0);
		assertEquals(3, map.getMarkers().get(0).getPosition().longitude, 0);
		assertEquals(5, map.getCameraZoom(), 0);
	}

	@Test
	public void demoDetailsShowsAHeaderTenRowsAndThreePages() {
		MenuDetails2Activity details = Robolectric.buildActivity(MenuDetails2Activity.class).setup().get();
		LinearLayout rows = (LinearLayout) details.findViewById(R.id.ll_main);
		// There are 11 children: the header at index 0 and ten rows. The last row, at index 10,
		// reads "ééé 9", so the rows are numbered 0 to 9.
		assertEquals(11, rows.getChildCount());
		assertEquals("Header de ...", text(rows.getChildAt(0), R.id.txt));
		assertEquals("ééé 9", text(rows.getChildAt(10), R.id.txt));
		assertEquals(3, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void categoryMenuShowsNineCategoriesWithTheirIcons() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.gridView1);
		assertEquals(9, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a new row for position 8, the ninth and
		// last, without needing the list to be laid out or scrolled.
		android.view.View row = list.getAdapter().getView(8, null, list);
		assertEquals("Alimentaire", text(row, R.id.txt));
		ImageView icon = (ImageView) row.findViewById(R.id.img);
		// The drawable's shadow records the resource it was created from, which checks the icon
		// without comparing pixels.
		assertEquals(R.drawable.icon_alimentaire, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void promotionsGridOpensTheFullSizeImage() throws Exception {
		PromotionActivity promotions = Robolectric.buildActivity(PromotionActivity.class).setup().get();
		final GridView grid = (GridView) promotions.findViewById(R.id.gridView1);
		await(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Offre printemps", text(grid.getAdapter().getView(0, null, grid), R.id.name));

		// Clicks position 0 with id 0 and no view, so the click listener must work without a row
		// view.
		grid.performItemClick(null, 0, 0);
		// The started Intent is only recorded and not launched; the details screen is built from
		// it by hand on the next lines.
		Intent intent = shadowOf(promotions).getNextStartedActivity();
		assertEquals("http://shop.example/new/promo1.png", intent.getStringExtra("lien"));
		PromotionDetailsActivity details = Robolectric.buildActivity(PromotionDetailsActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
		assertEquals(1, pager.getAdapter().getCount());
		final ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
		await(() -> showsDownloadedImage(image));
	}

	@Test
	public void catalogueOpensSubcategoriesOrTheProduct() throws Exception {
		// A "par" value of "-1" asks for the root categories.
		ServiceActivity roots = Robolectric.buildActivity(ServiceActivity.class, new Intent().putExtra("par", "-1")).setup().get();
		final GridView grid = (GridView) roots.findViewById(R.id.gridView1);
		await(() -> grid.getAdapter() != null);
		assertEquals("Véhicules", text(grid.getAdapter().getView(0, null, grid), R.id.txt));

		grid.performItemClick(null, 0, 0);
		Intent sub = shadowOf(roots).getNextStartedActivity();
		// A category that has children opens another ServiceActivity one level down, not the
		// product screen.
		assertEquals(ServiceActivity.class.getName(), sub.getComponent().getClassName());
		ServiceActivity vehicles = Robolectric.buildActivity(ServiceActivity.class, sub).setup().get();
		final GridView grid2 = (GridView) vehicles.findViewById(R.id.gridView1);
		await(() -> grid2.getAdapter() != null);
		assertEquals(2, grid2.getAdapter().getCount());

		// Position 1 of the vehicles level is a product, so this click must lead to
		// ServiceDetailsActivity.
		grid2.performItemClick(null, 1, 1);
		Intent product = shadowOf(vehicles).getNextStartedActivity();
		assertEquals(ServiceDetailsActivity.class.getName(), product.getComponent().getClassName());
		final ServiceDetailsActivity details = Robolectric.buildActivity(ServiceDetailsActivity.class, product).setup().get();
		// The title is filled in after the product loads, so the test waits until it is non-empty
		// before comparing it.
		await(() -> text(details.getWindow().getDecorView(), R.id.tvTitre2).length() > 0);
		assertEquals("Berline 1.6", text(details.getWindow().getDecorView(), R.id.tvTitre2));
		WebView web = (WebView) details.findViewById(R.id.wvArticles);
		// The description is given to the WebView as HTML through loadDataWithBaseURL, not as a
		// URL.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("boîte automatique"));
	}

	@Test
	public void articleLoadsALinkOrDownloadsTheArticleAndWalksTheList() throws Exception {
		// With a non-empty "lien", the article screen loads that URL directly.
		article linked = Robolectric.buildActivity(article.class, new Intent().putExtra("lien", "http://news.example/page")
				.putExtra("index", "0")).setup().get();
		assertEquals("http://news.example/page", shadowOf((WebView) linked.findViewById(R.id.wvArticles)).getLastLoadedUrl());

		// Two articles with ids "1" and "2". Index "0" starts on Oran.
		ArrayList<classList> list = new ArrayList<classList>();
		list.add(new classList("Oran", "", "", "1", "", ""));
		list.add(new classList("Salon", "", "", "2", "", ""));
		Intent intent = new Intent().putExtra("idArt", "1").putExtra("titreArt", "Oran").putExtra("index", "0").putExtra("list", list);
		final article art = Robolectric.buildActivity(article.class, intent).setup().get();
		final WebView web = (WebView) art.findViewById(R.id.wvArticles);
		awaitArticle(web, "Nouveau showroom");
		// Trace: next goes to Salon. Next again at the end reloads Salon. Previous goes back to
		// Oran. Previous again at the start reloads Oran. Each await needs a new load, so pressing
		// at either end must still trigger a load.
		art.btn_svt(null);
		awaitArticle(web, "Salon de l'automobile");
		art.btn_svt(null);
		awaitArticle(web, "Salon de l'automobile");
		art.btn_pre(null);
		awaitArticle(web, "Nouveau showroom");
		art.btn_pre(null);
		awaitArticle(web, "Nouveau showroom");

		art.envoiEmail(null);
		// The started Intent wraps the email Intent in EXTRA_INTENT, as a chooser does.
		Intent email = shadowOf(art).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Oran", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Nouveau showroom à Oran"));
		art.retour(null);
		assertTrue(art.isFinishing());

		// putExtra changes the same intent, so this screen has both the idArt and an empty "lien".
		// It must download article "1" instead of loading the link.
		article empty = Robolectric.buildActivity(article.class, intent.putExtra("lien", "")).setup().get();
		awaitArticle((WebView) empty.findViewById(R.id.wvArticles), "Nouveau showroom");
	}

	/**
	 * The last load result seen by awaitArticle. It is compared by reference, so a new load of the
	 * same page still counts.
	 */
	private Object lastLoad;

	/** Waits for the next page the WebView loads, and checks it is that article. */
	private void awaitArticle(final WebView web, String title) throws InterruptedException {
		// Both checks use !=, which compares references, so the wait ends only when the shadow
		// holds a newer load result than the last one seen.
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL() != lastLoad);
		lastLoad = shadowOf(web).getLastLoadDataWithBaseURL();
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(title));
	}

	@Test
	public void contactInfoListsPhoneMobileEmailAddressAndCity() throws Exception {
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		final ListView list = (ListView) contact.findViewById(R.id.listView2);
		await(() -> list.getAdapter() != null);
		// Five rows: phone, mobile, email, address and city. Row 0 is the phone and row 4 the
		// city.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("+213 21 00 11 22", text(list.getAdapter().getView(0, null, list), R.id.txt));
		assertEquals("Alger", text(list.getAdapter().getView(4, null, list), R.id.txt));
	}

	@Test
	public void anAnswerLackingAKeyShowsTheConnectionError() throws Exception {
		// Prefix for the saved answers. requestTime is now in seconds and expiryTime is 3600, so
		// the screens are expected to read these files.
		String fresh = "{\"requestTime\":" + System.currentTimeMillis() / 1000 + ",\"expiryTime\":3600,";
		Manger manger = new Manger(null);
		// This home answer has phone, mobile, email and address but no city key. The contact
		// screen is expected to show the connection error and leave the list without an adapter.
		manger.createFile("home", "home.txt", fresh + "\"phone\":\"1\",\"mobile\":\"2\",\"email\":\"3\",\"address\":\"4\"}");
		assertTrue(new File(Environment.getExternalStorageDirectory(), strConfig.name + "/home/home.txt").exists());
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		awaitConnectionError();
		assertNull(((ListView) contact.findViewById(R.id.listView2)).getAdapter());

		// A promotions answer with only an error key must also end in the connection error.
		manger.createFile("promotion", "promotion0.txt", fresh + "\"error\":\"x\"}");
		Robolectric.buildActivity(PromotionActivity.class).setup();
		awaitConnectionError();

		// Position 99 is past the end of the contact list, which must give the connection error
		// instead of a crash.
		Intent outOfRange = new Intent().putExtra("obj", "{\"id\":\"16\",\"pos\":\"99\"}").putExtra("dataType", "getContactList");
		Robolectric.buildActivity(fenritec.appmodus.com.contacts.Contact1Activity.class, outOfRange).setup();
		awaitConnectionError();
	}
}

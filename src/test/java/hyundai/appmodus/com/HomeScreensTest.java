/*
 * Walks from the home grid into each screen it leads to, following the started Intents and
 * checking what every screen shows once the content server has answered. homeTap and tap click an
 * item and return the next started Intent, and open builds the activity that Intent names. Lists
 * and contact rows fill in only after a download, so the tests await their adapters or rows. Tests
 * that stop the server restart it in a finally block, because AppTest stops it only once after the
 * whole class. The PDF tests also rely on files stored under external storage.
 */
package hyundai.appmodus.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenritec.appmodus.com.classe.menuClass;
import fenritec.appmodus.com.contacts.Contact1Activity;
import fenritec.appmodus.com.gallerieImages.GalleriesActivity;
import fenritec.appmodus.com.liens.LiensActivity;
import fenritec.appmodus.com.liens.PDFDownLoadActivity;
import fenritec.appmodus.com.menu.Menu2Activity;
import fenritec.appmodus.com.menu.MenuList1Activity;
import fenritec.appmodus.com.menu.MenuList2Activity;
import fenritec.appmodus.com.menuDetails.MenuDetails1Activity;

public class HomeScreensTest extends AppTest {

	/** The Intent that a tap on the home's entry sends. */
	private static Intent homeTap(int position) {
		// A fresh home activity per call means each tap starts from an empty queue of started
		// Intents.
		Menu2Activity home = Robolectric.buildActivity(Menu2Activity.class).setup().get();
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		return shadowOf(home).getNextStartedActivity();
	}

	/** Starts the screen the Intent names, as Android would. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(Intent intent) throws Exception {
		// The class is loaded by name from the Intent's component, and the Intent itself is passed
		// on so the screen sees its extras.
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	private static Intent tap(Activity activity, AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String rowText(AdapterView<?> list, int position) {
		// A row view is made fresh through the adapter, with no recycled view, and its R.id.txt
		// text is read.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt)).getText().toString();
	}

	private static GoogleMap map(Contact1Activity activity) {
		// getMap is called on the fragment placed at R.id.fragment_map.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMap();
	}

	private static ArrayList<String> rows(Contact1Activity activity) {
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_main);
		ArrayList<String> texts = new ArrayList<String>();
		// Each child of ll_main is one contact row, whose text sits in its R.id.txt view.
		for (int i = 0; i < rows.getChildCount(); i++)
			texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt)).getText().toString());
		return texts;
	}

	@Test
	public void showRoomsListsRegionsThenTheCitysShowroomsThenOneContactPage() throws Exception {
		// Entry 0 opens the regions list with the "getHomeCity" data type, and three regions come
		// back.
		MenuList2Activity regions = open(homeTap(0));
		ListView list = (ListView) regions.findViewById(R.id.gridView1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Région Ouest", rowText(list, 1));

		// Region 1 opens a second list whose showrooms download, so its adapter is null at first.
		final MenuList2Activity showrooms = open(tap(regions, list, 1));
		final ListView list2 = (ListView) showrooms.findViewById(R.id.gridView1);
		await(() -> list2.getAdapter() != null);
		assertEquals(2, list2.getAdapter().getCount());
		assertEquals("Showroom Bir El Djir", rowText(list2, 1));

		// The chosen showroom opens a contact page whose rows appear only after its data arrives.
		final Contact1Activity contact = open(tap(showrooms, list2, 1));
		await(() -> rows(contact).size() > 0);
		// the second showroom of city 31, which has no mobile
		assertEquals("[Showroom Bir El Djir, Route de Canastel, Bir El Djir, Agent agréé, +213 41 40 50 60, bireldjir@api.example]", rows(contact).toString());
		// The page's first map marker sits at the showroom's coordinates.
		Marker marker = map(contact).getMarkers().get(0);
		assertEquals(35.72, marker.getPosition().latitude, 1e-9);
		assertEquals(-0.55, marker.getPosition().longitude, 1e-9);
	}

	@Test
	public void contactsPageListsTheHomeContactAndActsOnTaps() throws Exception {
		// Entry 3 opens the home contact page.
		final Contact1Activity contact = open(homeTap(3));
		await(() -> rows(contact).size() > 0);
		assertEquals("[Siège - Alger, 12 boulevard du Front de Mer, Alger, Direction commerciale, +213 21 00 11 22, "
				+ "+213 550 12 34 56, contact@api.example, http://news.example/page]", rows(contact).toString());
		assertEquals(36.7538, map(contact).getMarkers().get(0).getPosition().latitude, 1e-9);
		// The camera is set to zoom 7 on that contact.
		assertEquals(7, map(contact).getCameraZoom(), 0);

		LinearLayout rows = (LinearLayout) contact.findViewById(R.id.ll_main);
		// The tapped row's txt view starts the action. The email intent comes wrapped in a
		// chooser, so the ACTION_SEND intent is read from EXTRA_INTENT.
		rows.getChildAt(5).findViewById(R.id.txt).performClick();
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("contact@api.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		rows.getChildAt(4).findViewById(R.id.txt).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The tap starts ACTION_CALL directly, with a tel: URI built from the number.
		assertEquals("tel:0550123456", call.getDataString());

		rows.getChildAt(6).findViewById(R.id.txt).performClick();
		Intent link = shadowOf(contact).getNextStartedActivity();
		// A web link opens inside the app's LiensActivity, with the URL passed as "lien", and not
		// in an external browser.
		assertEquals(LiensActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("http://news.example/page", link.getStringExtra("lien"));
	}

	@Test
	public void contactPageDropsOnlyARowWithABadColour() throws Exception {
		// The test feeds rows straight to onDataPageContact, so the Intent's extras only need to
		// let the activity start.
		Intent intent = new Intent().putExtra("obj", "").putExtra("dataType", "none");
		Contact1Activity contact = Robolectric.buildActivity(Contact1Activity.class, intent).setup().get();
		ArrayList<menuClass> arr = new ArrayList<menuClass>();
		// Each title equals its colour, so the surviving row texts show which rows were kept. The
		// unparsable middle colour drops only its own row, and the others keep their order.
		for (String colour : new String[] {"#303030", "not a colour", "#303030"}) {
			menuClass m = new menuClass();
			m.setTitre1(colour);
			m.setColorTitre1(colour);
			arr.add(m);
		}
		contact.onDataPageContact(arr);
		assertEquals("[#303030, #303030]", rows(contact).toString());
	}

	@Test
	public void modelsListShowsTheServersModelsAndOpensOnesDetails() throws Exception {
		// Entry 1 opens the models list with the "getModelsList" data type.
		final MenuList1Activity models = open(homeTap(1));
		final ListView list = (ListView) models.findViewById(R.id.gridView1);
		await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Citadine", rowText(list, 0));
		final ImageView image = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.img);
		// The row image counts as downloaded only once it is a bitmap not created from a resource.
		await(() -> showsDownloadedImage(image));

		Intent details = tap(models, list, 0);
		assertEquals(MenuDetails1Activity.class.getName(), details.getComponent().getClassName());
		// The details screen gets the tapped model's id as a string extra.
		assertEquals("1", details.getStringExtra("id"));
	}

	@Test
	public void promotionsListOpensAPromotionsGallery() throws Exception {
		// Entry 2 opens the promotions list.
		final MenuList1Activity promotions = open(homeTap(2));
		final ListView list = (ListView) promotions.findViewById(R.id.gridView1);
		await(() -> list.getAdapter() != null);
		assertEquals("Entretien offert", rowText(list, 1));

		Intent gallery = tap(promotions, list, 1);
		assertEquals(GalleriesActivity.class.getName(), gallery.getComponent().getClassName());
		// A promotion opens the gallery with its id and the "promotion" data type.
		assertEquals("2", gallery.getStringExtra("id"));
		assertEquals("promotion", gallery.getStringExtra("dataType"));
	}

	@Test
	public void modelDetailsShowsNameImageAndSubmenuWithPdfEntriesOnlyWhenGiven() throws Exception {
		// Model 1 has a tariff PDF link and model 2 does not, so only model 1's submenu gains the
		// "Tarif" entry.
		final MenuDetails1Activity citadine = Robolectric.buildActivity(MenuDetails1Activity.class, new Intent().putExtra("id", "1")).setup().get();
		final GridView menu = (GridView) citadine.findViewById(R.id.gridView1);
		await(() -> menu.getAdapter() != null);
		TextView name = (TextView) citadine.findViewById(R.id.txt_titre1);
		assertEquals("Citadine", name.getText().toString());
		// The name view is given a typeface.
		assertTrue(name.getTypeface() != null);
		assertEquals("[Galleries, Fiche Tech, Nuancier, Tarif]", titles(menu).toString());

		// Entry 2 ("Nuancier") opens the colour gallery, and entry 3 ("Tarif") opens the PDF
		// download with the tariff's link.
		Intent gallery = tap(citadine, menu, 2);
		assertEquals(GalleriesActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("modelcolors", gallery.getStringExtra("dataType"));
		Intent pdf = tap(citadine, menu, 3);
		assertEquals(PDFDownLoadActivity.class.getName(), pdf.getComponent().getClassName());
		assertEquals("http://api.example/files/tarif1.pdf", pdf.getStringExtra("lien"));

		MenuDetails1Activity berline = Robolectric.buildActivity(MenuDetails1Activity.class, new Intent().putExtra("id", "2")).setup().get();
		final GridView menu2 = (GridView) berline.findViewById(R.id.gridView1);
		await(() -> menu2.getAdapter() != null);
		assertEquals("[Galleries, Fiche Tech, Nuancier]", titles(menu2).toString());
	}

	private static ArrayList<String> titles(GridView menu) {
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			titles.add(rowText(menu, i));
		return titles;
	}

	@Test
	public void withTheServerDownEachLoadingScreenShowsTheConnectionError() throws Exception {
		// Every loading screen is opened with the server down, and each one must turn its loading
		// dialog's title into the connection error.
		contentserver.ContentServer.stop();
		try {
			open(new Intent(RuntimeEnvironment.getApplication(), GalleriesActivity.class).putExtra("id", "1").putExtra("dataType", "modelgallery"));
			awaitConnectionError();
			for (String dataType : new String[] {"getModelsList", "getPromotionsList"}) {
				open(new Intent(RuntimeEnvironment.getApplication(), MenuList1Activity.class).putExtra("dataType", dataType).putExtra("bgImage", ""));
				awaitConnectionError();
			}
			for (String dataType : new String[] {"getContactsList", "getPromotionsList"}) {
				open(new Intent(RuntimeEnvironment.getApplication(), MenuList2Activity.class).putExtra("id", "16").putExtra("dataType", dataType).putExtra("bgImage", ""));
				awaitConnectionError();
			}
			for (String dataType : new String[] {"getContactHome", "getContactList"}) {
				open(new Intent(RuntimeEnvironment.getApplication(), Contact1Activity.class).putExtra("obj", "{\"id\":\"16\",\"pos\":\"0\"}").putExtra("dataType", dataType));
				awaitConnectionError();
			}
			open(new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class).putExtra("par", "-1"));
			awaitConnectionError();
		} finally {
			// The restart is needed so later tests in the class, and the class-level stop, find
			// the server running.
			contentserver.ContentServer.start();
		}
	}

	@Test
	public void galleryPagesThroughTheGallerysPhotos() throws Exception {
		Intent intent = new Intent().putExtra("id", "1").putExtra("dataType", "modelgallery");
		final GalleriesActivity gallery = Robolectric.buildActivity(GalleriesActivity.class, intent).setup().get();
		final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) gallery.findViewById(R.id.pager);
		await(() -> pager.getAdapter() != null);
		// Model 1's gallery holds three photos, one page each.
		assertEquals(3, pager.getAdapter().getCount());
	}

	@Test
	public void pdfIsStoredThenHandedToAViewerAndTheStoredCopyServesTheNextOpen() throws Exception {
		Intent intent = new Intent().putExtra("lien", "http://api.example/files/fiche1.pdf");
		final PDFDownLoadActivity first = Robolectric.buildActivity(PDFDownLoadActivity.class, intent).setup().get();
		// The activity finishes by itself once the download is stored and handed on.
		await(() -> first.isFinishing());
		// Files are stored under strConfig.name/pdf/ on external storage, keeping the last part of
		// the link as the file name.
		File stored = new File(Environment.getExternalStorageDirectory(), strConfig.name + "/pdf/fiche1.pdf");
		// The stored bytes start with the PDF header, which shows it is the file's content and not
		// an error page.
		assertTrue(new String(java.nio.file.Files.readAllBytes(stored.toPath())).startsWith("%PDF"));
		Intent viewer = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());

		// With the server stopped, only the stored copy can serve the second open.
		contentserver.ContentServer.stop();
		try {
			PDFDownLoadActivity second = Robolectric.buildActivity(PDFDownLoadActivity.class, intent).setup().get();
			// The stored copy is used at once, without a download, so the activity has already
			// finished when setup returns and needs no await.
			assertTrue(second.isFinishing());
			assertEquals(viewer.getData(), shadowOf(second).getNextStartedActivity().getData());
		} finally {
			contentserver.ContentServer.start();
		}
	}

	@Test
	public void aPdfThatFailsToDownloadIsNotKeptAndTheErrorShows() throws Exception {
		Intent intent = new Intent().putExtra("lien", "http://api.example/files/absent.pdf");
		PDFDownLoadActivity pdf = Robolectric.buildActivity(PDFDownLoadActivity.class, intent).setup().get();
		final TextView loading = (TextView) pdf.findViewById(R.id.txt);
		// A failed download marks the loading text view with an error, deletes the partial file
		// and starts no viewer.
		await(() -> loading.getError() != null);
		assertFalse(new File(Environment.getExternalStorageDirectory(), strConfig.name + "/pdf/absent.pdf").exists());
		assertEquals(null, shadowOf(pdf).getNextStartedActivity());
	}

	@Test
	public void modelDetailsLeftWhileLoadingClosesItsDialog() {
		// Only create() is run, so the loading dialog is up while the model is still loading.
		org.robolectric.android.controller.ActivityController<MenuDetails1Activity> details =
				Robolectric.buildActivity(MenuDetails1Activity.class, new Intent().putExtra("id", "1")).create();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Destroying the activity mid-load must dismiss its dialog.
		details.destroy();
		assertFalse(loading.isShowing());
	}

	@Test
	public void webLinkLoadsWithNoCacheHeaders() {
		LiensActivity liens = Robolectric.buildActivity(LiensActivity.class, new Intent().putExtra("lien", "http://news.example/page")).setup().get();
		WebView web = (WebView) liens.findViewById(R.id.wvArticles);
		assertEquals("http://news.example/page", shadowOf(web).getLastLoadedUrl());
		// The link is loaded with a Cache-Control: no-cache header.
		assertEquals("no-cache", shadowOf(web).getLastAdditionalHttpHeaders().get("Cache-Control"));
	}
}

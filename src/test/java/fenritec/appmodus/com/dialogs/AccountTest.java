/*
 * Drives the account dialogs that the promotions screen's sign-in icon opens, against the content
 * server that AppTest starts. Which dialog the icon opens depends on the saved
 * "connect/connect.txt" file. With no usable account it opens the sign-in dialog, and with a saved
 * "data" object it opens the profile. Server calls finish off the main thread, so each test uses
 * await to run the looper until the next dialog appears or closes. The last test covers the
 * session store that keeps the signed-in user's id.
 */
package fenritec.appmodus.com.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import hyundai.appmodus.com.AppTest;
import hyundai.appmodus.com.Manger;
import hyundai.appmodus.com.PromotionActivity;
import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.lang.reflect.Proxy;

import org.brickred.socialauth.AuthProvider;
import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.util.AccessGrant;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import fenritec.appmodus.com.global.GlobalStorage;
import fenritec.appmodus.com.global.PersistentStorage;
import fenritec.appmodus.com.models.UserModel;
import fenritec.appmodus.com.utils.ResponseListener;

public class AccountTest extends AppTest {

	/** Touches the sign-in icon of the promotions screen's title bar, and returns the dialog it opens. */
	private static Dialog touchAccountIcon() {
		// Each call builds a fresh promotions activity, so the dialog that opens reflects only the
		// saved file and the static state.
		PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().get();
		// A single ACTION_DOWN at 0,0 is enough to trigger the icon's touch handling, and no
		// ACTION_UP is sent.
		activity.findViewById(R.id.img2).dispatchTouchEvent(
				MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		return ShadowDialog.getLatestDialog();
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static String field(Dialog dialog, int id) {
		return ((EditText) dialog.findViewById(id)).getText().toString();
	}

	private static JSONObject savedAccount() throws Exception {
		// Manger is built with a null context here, and the test only uses its file reading; the
		// account fields sit under the file's "data" key.
		return new JSONObject(new Manger(null).readFile("connect", "connect.txt")).getJSONObject("data");
	}

	@Test
	public void signUpRegistersOnTheServerThenTheProfileShowsAndSavesTheAccount() throws Exception {
		final Dialog auth = touchAccountIcon();
		assertTrue(auth instanceof AuthDialogs);
		// Opening the sign-in dialog leaves a social-auth adapter in strConfig.adapter, which the
		// social sign-in test later replaces.
		assertTrue(strConfig.adapter != null);
		auth.findViewById(R.id.btn_creer).performClick();
		final Dialog signUp = ShadowDialog.getLatestDialog();
		assertTrue(signUp instanceof InscriptionDialogs);
		// Moving to sign-up closes the sign-in dialog instead of stacking it.
		assertFalse(auth.isShowing());

		type(signUp, R.id.txtemail, "amine@example.dz");
		type(signUp, R.id.txtpsw1, "secret");
		type(signUp, R.id.txtcontact, "Amine");
		type(signUp, R.id.txtactivite, "Garage");
		signUp.findViewById(R.id.btn_creer).performClick();
		// Registration goes through the server, so the profile dialog only shows up after the
		// looper has run the answer.
		await(() -> ShadowDialog.getLatestDialog() instanceof ProfileDialogs);
		Dialog profile = ShadowDialog.getLatestDialog();
		assertEquals("Amine", field(profile, R.id.txtcontact));
		assertEquals("Garage", field(profile, R.id.txtactivite));

		// signed in: the icon opens the profile, which saves the edits on the server
		final Dialog again = touchAccountIcon();
		// The sign-up saved the account file, so the same icon now skips the sign-in dialog.
		assertTrue(again instanceof ProfileDialogs);
		type(again, R.id.txtraison, "Garage Amine SARL");
		type(again, R.id.txtwilaya, "31");
		again.findViewById(R.id.btn_enregistrer).performClick();
		// The profile dialog closes only once the server has accepted the save. The file then
		// holds the sign-up email and contact merged with the edited name and wilaya.
		await(() -> !again.isShowing());
		JSONObject account = savedAccount();
		assertEquals("amine@example.dz", account.getString("email"));
		assertEquals("Garage Amine SARL", account.getString("nom"));
		assertEquals("31", account.getString("wilaya"));
		assertEquals("Amine", account.getString("contact"));
	}

	@Test
	public void aSavedFileWithoutDataGivesTheSignInDialog() {
		// A readable file with no "data" object still counts as signed out.
		new Manger(null).createFile("connect", "connect.txt", "{\"error\":\"x\"}");
		assertTrue(touchAccountIcon() instanceof AuthDialogs);
	}

	@Test
	public void aServerErrorLeavesTheProgressDialogWithItsErrorText() throws Exception {
		// The saved email is one the server rejects, so saving the profile fails.
		new Manger(null).createFile("connect", "connect.txt", "{\"data\":{\"email\":\"unknown@example.dz\",\"contact\":\"X\",\"activite\":\"Y\"}}");
		final Dialog profile = touchAccountIcon();
		assertTrue(profile instanceof ProfileDialogs);
		profile.findViewById(R.id.btn_enregistrer).performClick();
		final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// On failure the progress dialog stays open and its title becomes the error text. The
		// profile stays open, and the saved file keeps its old email.
		await(() -> "Erreur de connexion".equals(String.valueOf(org.robolectric.Shadows.shadowOf(progress).getTitle())));
		assertTrue(progress.isShowing());
		assertTrue(profile.isShowing());
		assertEquals("unknown@example.dz", savedAccount().getString("email"));
	}

	@Test
	public void socialButtonsReportThatNoProviderCanBeReached() {
		Dialog auth = touchAccountIcon();
		auth.findViewById(R.id.btn_fb).performClick();
		auth.findViewById(R.id.btn_ln).performClick();
		// Each social button logs one "Custom-UI" line, the second one naming LINKEDIN.
		assertEquals(2, ShadowLog.getLogsForTag("Custom-UI").size());
		assertTrue(ShadowLog.getLogsForTag("Custom-UI").get(1).msg.contains("LINKEDIN"));
	}

	@Test
	public void aCompletedSocialSignInRegistersTheProfileAndOpensIt() throws Exception {
		PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().get();
		ResponseListener listener = new ResponseListener(activity);
		final Profile profile = new Profile();
		profile.setEmail("lina@example.dz");
		profile.setFirstName("Lina");
		profile.setLastName("Haddad");
		profile.setLocation("Oran");
		// The proxy answers only getAccessGrant, with a fixed token pair, and returns null for
		// every other AuthProvider method.
		final AuthProvider provider = (AuthProvider) Proxy.newProxyInstance(AuthProvider.class.getClassLoader(),
				new Class<?>[] {AuthProvider.class}, (proxy, method, args) ->
						method.getName().equals("getAccessGrant") ? new AccessGrant("token", "secret") : null);
		// The adapter is overridden so that the listener reads the fixed profile and provider
		// instead of contacting a network.
		strConfig.adapter = new SocialAuthAdapter(listener) {
			@Override
			public Profile getUserProfile() {
				return profile;
			}

			@Override
			public AuthProvider getCurrentProvider() {
				return provider;
			}
		};
		Bundle values = new Bundle();
		values.putString("provider", "facebook");
		// Calling onComplete the way the social library does after a grant makes the listener
		// register the profile on the server and open it.
		listener.onComplete(values);
		await(() -> ShadowDialog.getLatestDialog() instanceof ProfileDialogs);
		// The contact field joins first and last name with a space: "Lina" and "Haddad" give "Lina
		// Haddad".
		assertEquals("Lina Haddad", field(ShadowDialog.getLatestDialog(), R.id.txtcontact));
		assertEquals("facebook", savedAccount().getString("providerName"));
	}

	@Test
	public void sessionKeepsTheSignedInUser() {
		// The application object is itself the GlobalStorage singleton, and -1 means no signed-in
		// user.
		GlobalStorage global = (GlobalStorage) RuntimeEnvironment.getApplication();
		assertEquals(global, GlobalStorage.getInstance());
		PersistentStorage storage = PersistentStorage.getInstance(global);
		assertEquals(-1, global.getCurrentUserId());

		// Storing a user through PersistentStorage also moves the global current id, here to 7.
		storage.setCurrentUser(new UserModel(7, "amine@example.dz", "amine", "", "", "Amine B.", "0550"));
		UserModel saved = storage.getCurrentUser();
		assertNotNull(saved);
		assertEquals("amine@example.dz", saved.getEmail());
		assertEquals("Amine B.", saved.getFullname());
		assertEquals(7, global.getCurrentUserId());

		// Setting the user directly on GlobalStorage replaces the id without going through
		// PersistentStorage.
		global.setCurrentUser(new UserModel(9, "", "", "", "", "", ""));
		assertEquals(9, global.getCurrentUserId());
	}
}

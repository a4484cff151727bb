/*
 * Tests Manger's download cache against the content server: pages are stored as JSON files under a
 * folder and file name, together with the time of their request. downloadPage serves a stored copy
 * until it expires, fetches a new one after that, and falls back to an expired copy, or to an
 * empty string, when the server fails. new_downloadPage answers from the file at once and
 * refreshes it in the background. The POST path and the Base64 and JSON helpers are checked as
 * well.
 */
package hyundai.appmodus.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

public class MangerTest extends AppTest {

	/**
	 * The home page URL; its stored copy is "home/home.txt".
	 */
	private static final String HOME = strConfig.hostName + "/getHome/skey/K/v/1/out.1.json";

	private final Manger manger = new Manger(RuntimeEnvironment.getApplication());

	private void store(String json) {
		manger.createFile("home", "home.txt", json);
	}

	private static long now() {
		// Seconds, the unit of the stored requestTime.
		return System.currentTimeMillis() / 1000;
	}

	@Test
	public void aDownloadIsStoredWithItsRequestTimeAndServedFromThereUntilItExpires() throws Exception {
		String first = manger.downloadPage("home", "home", HOME);
		assertEquals("Siège - Alger", new JSONObject(first).getString("name"));
		JSONObject stored = new JSONObject(manger.readFile("home", "home.txt"));
		// The stored copy gains a requestTime close to the time of the call.
		assertTrue(Math.abs(stored.getLong("requestTime") - now()) < 5);

		// within expiryTime the stored copy answers, even a changed one
		store(stored.put("name", "copie").toString());
		assertEquals("copie", new JSONObject(manger.downloadPage("home", "home", HOME)).getString("name"));

		// an expired copy is fetched again
		store(stored.put("requestTime", now() - 7200).toString());
		assertEquals("Siège - Alger", new JSONObject(manger.downloadPage("home", "home", HOME)).getString("name"));
	}

	@Test
	public void aFailingServerGivesTheStoredCopyOrNothing() throws Exception {
		String unknown = strConfig.hostName + "/getModel/idModel/99/out.1.json";
		// An id the server does not know, with no stored copy, yields an empty string.
		assertEquals("", manger.downloadPage("model", "m99", unknown));
		// requestTime 0 with expiryTime 1 is long expired, yet it still serves when the server
		// fails.
		manger.createFile("model", "m99.txt", "{\"requestTime\":0,\"expiryTime\":1,\"modelName\":\"ancien\"}");
		assertEquals("ancien", new JSONObject(manger.downloadPage("model", "m99", unknown)).getString("modelName"));

		ContentServer.stop();
		try {
			assertEquals("", manger.downloadPage("home", "home", HOME));
			store("{\"requestTime\":0,\"expiryTime\":1,\"name\":\"hors ligne\"}");
			assertEquals("hors ligne", new JSONObject(manger.downloadPage("home", "home", HOME)).getString("name"));
		} finally {
			ContentServer.start();
		}
	}

	@Test
	public void aPostSendsTheBase64FormAndStoresTheAnswer() throws Exception {
		String query = manger.encodeBase64_sansurl(new JSONObject().put("action", "listPromotion").toString());
		// The query is the JSON form in URL-safe Base64, posted to the shop URL, and the answer is
		// stored as "promotion/promotion0.txt".
		JSONObject answer = new JSONObject(manger.downloadPage_post("promotion", "promotion0", "http://shop.example/new/phone/", query));
		assertEquals(2, answer.getJSONArray("data").length());
		assertEquals("th_promo1.png", answer.getJSONArray("data").getJSONObject(0).getString("lien"));
		assertTrue(answer.has("requestTime"));
		// trim ignores whitespace that the read file may carry around the stored text.
		assertEquals(answer.toString(), manger.readFile("promotion", "promotion0.txt").trim());
	}

	@Test
	public void anExpiredOrMissingFileIsRefreshedInTheBackground() throws Exception {
		store("{\"requestTime\":0,\"expiryTime\":1,\"name\":\"ancien\"}");
		// The expired copy is returned at once, and awaitStoredHome then waits for the background
		// refresh.
		assertEquals("ancien", new JSONObject(manger.new_downloadPage("home", "home", HOME)).getString("name"));
		awaitStoredHome();
		new java.io.File(android.os.Environment.getExternalStorageDirectory(), strConfig.name + "/home/home.txt").delete();
		// With the file deleted there is nothing to return yet, so the call gives "", while the
		// refresh still writes the file.
		assertEquals("", manger.new_downloadPage("home", "home", HOME));
		awaitStoredHome();
	}

	private void awaitStoredHome() throws Exception {
		await(() -> {
			try {
				return new JSONObject(manger.readFile("home", "home.txt")).getString("name").equals("Siège - Alger");
			} catch (Exception e) {
				return false;
			}
		});
		// The refreshed file carries a fresh requestTime.
		assertTrue(Math.abs(new JSONObject(manger.readFile("home", "home.txt")).getLong("requestTime") - now()) < 5);
	}

	@Test
	public void base64HelpersAvoidUrlCharactersAndJsonIsChecked() {
		String text = "?>?~~~ é";
		String encoded = manger.encodeBase64_sansurl(text);
		assertEquals(encoded, Manger.getBase64(text));
		// The encoding must hold no '+', '/', '=' or line break.
		assertFalse(encoded.matches(".*[+/=\\n].*"));
		// Mapping '-', '.' and '_' back to '+', '/' and '=' gives standard Base64, which decodes
		// to the original UTF-8 text.
		String standard = encoded.replace('-', '+').replace('.', '/').replace('_', '=');
		assertEquals(text, new String(Base64.decode(standard, Base64.DEFAULT), StandardCharsets.UTF_8));

		assertTrue(manger.isJSONValid("{\"a\":1}"));
		// Only a JSON object passes: an array and HTML both fail.
		assertFalse(manger.isJSONValid("[1]"));
		assertFalse(manger.isJSONValid("<html>"));
	}
}

package hyundai.appmodus.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;

/**
 * Runs the app under Robolectric with the content server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ContentServer.start();
	}

	@AfterClass
	public static void stopServer() {
		ContentServer.stop();
	}

	/** True once the view shows a downloaded image, not a drawable of the app. */
	protected static boolean showsDownloadedImage(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
	}

	/** Waits until the screen's loading dialog, the latest one shown, tells of the connection error. */
	protected static void awaitConnectionError() throws InterruptedException {
		final Dialog loading = ShadowDialog.getLatestDialog();
		await(() -> "Erreur de connexion".equals(String.valueOf(shadowOf(loading).getTitle())));
	}

	/** Runs the main looper until the condition holds, or fails after 10 s. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}

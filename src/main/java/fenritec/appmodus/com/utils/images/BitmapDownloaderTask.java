/*
 * Runs as an AsyncTask: doInBackground fetches and decodes the first URL given to execute, and
 * onPostExecute, on the UI thread, sets the result through a weak reference.
 */
package fenritec.appmodus.com.utils.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image and sets it on its view, if the view is still there.
 */
public class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {

	/**
	 * Weak so a pending download does not keep a closed screen's view in memory.
	 */
	private final WeakReference<ImageView> imageViewReference;

	public BitmapDownloaderTask(ImageView imageView) {
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, network or decoding, ends as null, which onPostExecute ignores.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		ImageView imageView = imageViewReference.get();
		if (imageView != null && bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}

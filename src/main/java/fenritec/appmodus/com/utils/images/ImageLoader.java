/*
 * Two static pools are shared by every loader: an unbounded URL-to-bitmap map and three worker
 * threads. DisplayImage settles drawable names and memory hits at once; otherwise it shows
 * img_default and queues getBitmap, which reads the storage file or downloads into it, then posts
 * the bitmap to the main thread. Each loader's own view-to-URL map decides whether a view still
 * wants that bitmap.
 */
package fenritec.appmodus.com.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a placeholder, then the image: from memory, from the folder strConfig.name/fichier on
 * external storage, or downloaded there off the UI thread. A name that is no http(s) URL names a
 * drawable.
 */
public class ImageLoader {

	private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	// the URL each view waits for, so a recycled view shows only its last image
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Results are posted here because views may only be changed on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	Context ctx;
	File cacheDir;

	public ImageLoader(Context context, String fichier) {
		ctx = context;
		cacheDir = new File(Environment.getExternalStorageDirectory(), strConfig.name + "/" + fichier);
	}

	/**
	 * width and height are not used: every caller passes null.
	 */
	public void DisplayImage(final String url, final ImageView imageView, Integer width, Integer height) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			int idimg = ctx.getResources().getIdentifier(url, "drawable", strConfig.packageName);
			imageView.setImageResource(idimg != 0 ? idimg : R.drawable.img_default);
			return;
		}
		// Recorded before the memory check so a later call for another URL on the same view
		// replaces this one.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.img_default);
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bmp = getBitmap(url);
				if (bmp == null)
					return;
				memoryCache.put(url, bmp);
				handler.post(new Runnable() {
					public void run() {
						// Drops the bitmap if the view was rebound to another URL meanwhile; it
						// stays in the memory cache either way.
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		// The file is named by the URL's hashCode in decimal, so a URL hashing to -42 is stored as
		// "-42".
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (file.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bmp != null)
				return bmp;
		}
		try {
			cacheDir.mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = is.read(buffer)) > 0) {
				os.write(buffer, 0, n);
			}
			os.close();
			is.close();
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			// Removes any partial file so the next call downloads again instead of decoding a
			// broken one.
			file.delete();
			return null;
		}
	}
}

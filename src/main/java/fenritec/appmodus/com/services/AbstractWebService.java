/*
 * Base for web service classes: it builds request URLs from a base address and ordered parameters,
 * runs a request on a fresh AndroidHttpClient and hands back the response body, unpacking gzip
 * when the server says so. The client lives in a shared field and is closed only at the start of
 * the next request or by closeHttpClient, so a caller should finish reading one stream before
 * issuing another request.
 */
package fenritec.appmodus.com.services;

import android.net.http.AndroidHttpClient;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;

public abstract class AbstractWebService {

	public static final String	LOG_TAG							= "BaseService";

	public static final String	HOST_NAME						= "http://192.168.1.15/SmartTravelServer";

	protected static final String	PARAM_USER_ID					= "user_id";
	protected static final String	PARAM_CITY_ID					= "city_id";
	protected static final String	PARAM_TRIP_ID					= "trip_id";

	protected static final String	GZIP							= "gzip";

	protected static final String	USER_AGENT						= "Android";
	
	protected static final String	CONTENT_ENCODING_HEADER_NAME	= "Content-Encoding";
	protected static final String	ACCEPT_ENCODING_HEADER_NAME		= "Accept-Encoding";

	protected AndroidHttpClient					httpClient;

	/**
	 * Appends "&key=value" for each entry in insertion order, trimming each value's text and
	 * writing null as "null", so baseUrl must already hold the "?". Example: "a?x=1" with
	 * {user_id=5} gives "a?x=1&user_id=5".
	 */
	protected String formatUrl(String baseUrl, LinkedHashMap<String, Object> args) {
		StringBuilder url = new StringBuilder(baseUrl);

		for (String key : args.keySet()) {
			String value = String.valueOf(args.get(key)).trim();

			url.append("&" + key+"="+value);
		}

		return url.toString();

	}

	protected InputStream getInputStream(HttpUriRequest request) throws SocketTimeoutException, ConnectTimeoutException,
			ClientProtocolException, IOException {

		closeHttpClient();

		httpClient = AndroidHttpClient.newInstance(USER_AGENT);

		HttpResponse response = httpClient.execute(request);
		InputStream inputStream = response.getEntity().getContent();
		Header contentEncoding = response.getFirstHeader(CONTENT_ENCODING_HEADER_NAME);

		// Only a Content-Encoding of gzip, in any letter case, wraps the stream; without that
		// header the raw body is returned.
		if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {

			inputStream = new GZIPInputStream(inputStream);

		}

		return inputStream;
	}

	protected void closeInputStream(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				Log.e(LOG_TAG, e.getMessage());
			}
		}
	}

	protected void closeHttpClient() {
		if (httpClient != null) {
			httpClient.close();
		}
	}

}

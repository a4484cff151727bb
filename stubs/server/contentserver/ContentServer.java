/*
 * Stand-in for the app's content server, which can't be had here (shared/CONTENT-SERVER.md): a
 * small working replacement on 127.0.0.1 port 80, and port 443 with the certificate the build
 * makes in target/server.p12, answering from the catalogue file and the files beside it in data/,
 * and keeping accounts in memory. A password is taken over HTTPS only. The hosts file beside this
 * one points the app's hosts here.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentServer {

	private static HttpServer server;
	private static HttpsServer secure;

	private final File dir;
	private final JSONObject catalogue;
	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();

	ContentServer(File dir) throws Exception {
		this.dir = dir;
		catalogue = new JSONObject(new String(Files.readAllBytes(new File(dir, "catalogue.json").toPath()), StandardCharsets.UTF_8));
	}

	/** Starts the server on 127.0.0.1:80 and :443 with the data in stubs/server/data, once. */
	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		final ContentServer content = new ContentServer(new File("stubs/server/data"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/server.p12")) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer listener : new HttpServer[] {server, secure}) {
			listener.createContext("/", exchange -> {
				try {
					content.handle(exchange);
				} catch (Exception e) {
					send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				}
			});
			listener.setExecutor(Executors.newCachedThreadPool());
			listener.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			secure.stop(0);
			server = null;
		}
	}

	void handle(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		String[] segments = path.replaceAll("^/+|/+$", "").split("/+");
		if (exchange.getRequestMethod().equals("POST") && path.endsWith("/new/phone/")) {
			action(exchange);
			return;
		}
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].startsWith("get")) {
				Map<String, String> params = new HashMap<String, String>();
				for (int j = i + 1; j + 1 < segments.length; j += 2)
					params.put(segments[j], segments[j + 1]);
				JSONObject answer = content(segments[i], params);
				if (answer == null)
					send(exchange, 404, "text/plain", new byte[0]);
				else
					sendJson(exchange, answer);
				return;
			}
		}
		File file = new File(dir, "files/" + segments[segments.length - 1]);
		if (file.isFile()) {
			String name = file.getName();
			send(exchange, 200, name.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	/** The answer of one GET call, or null for an unknown call or id. */
	JSONObject content(String call, Map<String, String> params) throws Exception {
		JSONObject answer = new JSONObject();
		switch (call) {
		case "getHome":
			return catalogue.optJSONObject("home") == null ? null : copy(catalogue.getJSONObject("home"));
		case "getContactsList":
			JSONArray contacts = catalogue.getJSONObject("cities").optJSONArray(String.valueOf(params.get("idCity")));
			return contacts == null ? null : answer.put("contacts", contacts);
		case "getModelsList":
			return answer.put("models", pick(catalogue.getJSONArray("models"), "idModel", "modelName", "image"));
		case "getModel":
			JSONObject model = find(catalogue.getJSONArray("models"), "idModel", params.get("idModel"));
			return model == null ? null : copy(model);
		case "getPromotionsList":
			return answer.put("promotions", pick(catalogue.getJSONArray("promotions"), "idPromotion", "promotionName", "image"));
		case "getGalleryList":
			JSONObject galleries = catalogue.getJSONObject("galleries").optJSONObject(String.valueOf(params.get("type")));
			JSONArray images = galleries == null ? null : galleries.optJSONArray(String.valueOf(params.get("idType")));
			if (images == null)
				return null;
			JSONArray photos = new JSONArray();
			for (int i = 0; i < images.length(); i++)
				photos.put(new JSONObject().put("image", images.getString(i)));
			return answer.put("photos", photos);
		case "getCategoriesList":
			String id = params.get("idCategory");
			JSONArray all = catalogue.getJSONArray("categories");
			JSONArray categories = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject category = all.getJSONObject(i);
				if ("-1".equals(id) ? category.getString("isRoot").equals("1") : category.getString("idParentCategory").equals(id))
					categories.put(category);
			}
			return categories.length() == 0 ? null : answer.put("categories", categories);
		case "getProduct":
			JSONObject product = catalogue.getJSONObject("products").optJSONObject(String.valueOf(params.get("idProduct")));
			return product == null ? null : copy(product);
		case "getSourceArticle":
			JSONObject article = catalogue.getJSONObject("articles").optJSONObject(String.valueOf(params.get("articleId")));
			return article == null ? null : copy(article);
		default:
			return null;
		}
	}

	/** POST /new/phone/: the form field query holds the JSON request in the app's Base64. */
	void action(HttpExchange exchange) throws Exception {
		JSONObject request;
		try {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String query = null;
			for (String pair : form.split("&"))
				if (pair.startsWith("query="))
					query = URLDecoder.decode(pair.substring(6), "UTF-8");
			String base64 = query.replace('-', '+').replace('.', '/').replace('_', '=');
			request = new JSONObject(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(exchange, 400, "text/plain", new byte[0]);
			return;
		}
		String action = request.optString("action");
		if (request.optString("psw").length() > 0 && action.equals("newContact") && !(exchange instanceof HttpsExchange)) {
			send(exchange, 403, "text/plain", new byte[0]);
			return;
		}
		Object data;
		synchronized (accounts) {
			if (action.equals("listPromotion")) {
				data = catalogue.getJSONArray("shop");
			} else if (action.equals("newContact") || action.equals("newSocial")) {
				JSONObject account = fields(request);
				accounts.put(account.optString("email"), account);
				data = account;
			} else if (action.equals("udpProfil") && accounts.containsKey(request.optString("email"))) {
				JSONObject account = accounts.get(request.optString("email"));
				JSONObject changes = fields(request);
				for (Iterator<String> keys = changes.keys(); keys.hasNext();) {
					String key = keys.next();
					account.put(key, changes.get(key));
				}
				data = account;
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
		}
		sendJson(exchange, new JSONObject().put("data", data));
	}

	/** The account fields of a request: all but the action and the password. */
	private static JSONObject fields(JSONObject request) throws Exception {
		JSONObject account = copy(request);
		account.remove("action");
		account.remove("psw");
		return account;
	}

	private static JSONObject copy(JSONObject object) throws Exception {
		return new JSONObject(object.toString());
	}

	private static JSONObject find(JSONArray array, String key, String value) throws Exception {
		for (int i = 0; i < array.length(); i++)
			if (array.getJSONObject(i).getString(key).equals(value))
				return array.getJSONObject(i);
		return null;
	}

	private static JSONArray pick(JSONArray array, String... keys) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = new JSONObject();
			for (String key : keys)
				item.put(key, array.getJSONObject(i).get(key));
			list.put(item);
		}
		return list;
	}

	private void sendJson(HttpExchange exchange, JSONObject answer) throws Exception {
		answer.put("expiryTime", catalogue.getLong("expiryTime"));
		send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}
}

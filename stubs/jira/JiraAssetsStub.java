/*
 * Stand-in for the part of the Jira Assets REST API that JiraHttpUtil calls, for the tests and for
 * trying the library on this machine: an HTTPS server on 127.0.0.1:443 that computes its answers
 * from assets.json beside it. Run it alone with main; see the README.
 */
package jira;

import com.galsavan.global.util.ApEnv;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiraAssetsStub {
	private static final String dir = "stubs/jira/";
	private static final Pattern typesPath = Pattern.compile("v1/objectschema/([^/]+)/objecttypes");
	private static final Pattern attributesPath = Pattern.compile("v1/objecttype/([^/]+)/attributes");
	// AQL of the form: name = value, the value bare or in double quotes
	private static final Pattern aql = Pattern.compile("\\s*(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|(\\S+))\\s*");

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Jira Assets stand-in on https://127.0.0.1:443");
	}

	public static HttpsServer start() throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dir + "assets.json")), StandardCharsets.UTF_8));
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(dir + "stub.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/jsm/assets/workspace/", exchange -> answer(data, exchange));
		server.start();
		return server;
	}

	private static void answer(JSONObject data, HttpExchange exchange) throws IOException {
		// /jsm/assets/workspace/{workspace}/v1/...
		String[] path = exchange.getRequestURI().getPath().split("/", 6);
		int status = 200;
		Object body;
		Matcher m;
		// Any header but the exact jira.api.key value gets 401; real Jira checks the credentials
		// against its accounts rather than one configured string.
		if (!ApEnv.get("jira.api.key").equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			status = 401;
			body = error("Unauthorized");
		} else if (path.length < 6 || !path[4].equals(ApEnv.get("jira.workspace.id"))) {
			status = 404;
			body = error("No such workspace");
		} else if (path[5].equals("v1/objectschema/list")) {
			JSONArray schemas = data.getJSONArray("schemas");
			body = new JSONObject().put("total", schemas.length()).put("values", schemas);
		} else if ((m = typesPath.matcher(path[5])).matches() && !select(data, "schemas", "id", m.group(1)).isEmpty()) {
			body = select(data, "objectTypes", "objectSchemaId", m.group(1));
		} else if ((m = attributesPath.matcher(path[5])).matches() && !select(data, "objectTypes", "id", m.group(1)).isEmpty()) {
			body = select(data, "attributes", "objectTypeId", m.group(1));
		} else if (path[5].equals("v1/object/navlist/aql")) {
			try {
				String query = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("qlQuery");
				m = aql.matcher(query);
				// Only a single name = value comparison is read; real AQL also accepts operators
				// such as AND, OR and !=, which this stub answers with 400.
				if (!m.matches()) {
					throw new JSONException("Cannot read AQL: " + query);
				}
				JSONArray found = query(data, m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
				// All matches come back in one response; the real navlist endpoint pages its
				// results.
				body = new JSONObject().put("totalFilterCount", found.length()).put("objectEntries", found);
			} catch (JSONException e) {
				status = 400;
				body = error(e.getMessage());
			}
		} else {
			status = 404;
			body = error("Not found");
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static JSONArray query(JSONObject data, String name, String value) {
		JSONArray found = new JSONArray();
		for (Object o : data.getJSONArray("objects")) {
			JSONObject object = (JSONObject) o;
			String typeId = object.getString("objectTypeId");
			String actual;
			if (name.equals("objectTypeId")) {
				actual = typeId;
			} else if (name.equals("objectType")) {
				actual = select(data, "objectTypes", "id", typeId).getJSONObject(0).getString("name");
			} else {
				actual = object.getJSONObject("attributes").optString(name, null);
			}
			if (value.equals(actual)) {
				found.put(object);
			}
		}
		return found;
	}

	private static JSONArray select(JSONObject data, String list, String key, String value) {
		JSONArray found = new JSONArray();
		for (Object o : data.getJSONArray(list)) {
			if (value.equals(((JSONObject) o).getString(key))) {
				found.put(o);
			}
		}
		return found;
	}

	private static JSONObject error(String message) {
		return new JSONObject().put("errorMessages", new JSONArray().put(message));
	}
}

/*
 * Sends GET and POST requests to the Atlassian assets REST endpoints for the configured workspace.
 * The public methods take an action name, which getURL maps to a URL template with its
 * placeholders filled. The response is folded into one String: either the body on HTTP 200, or a
 * numeric code as text. Callers must tell the two apart.
 */
package com.galsavan.global.web.util;

import com.galsavan.global.util.ApEnv;

import org.apache.commons.validator.routines.UrlValidator;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class JiraHttpUtil {
	/**
	 * Read once at class load and sent as the whole Authorization header value, so it must already
	 * contain its scheme prefix.
	 */
	private static final String jiraKey =  ApEnv.get("jira.api.key");
	
	private static final String workSpaceId = ApEnv.get("jira.workspace.id");
	private static final String queryAssetList = "https://api.atlassian.com/jsm/assets/workspace/#{workspaceID}/v1/objectschema/list";
	private static final String queryAssetObject = "https://api.atlassian.com/jsm/assets/workspace/#{workspaceID}/v1/objectschema/#{assetID}/objecttypes";
	private static final String queryAssetAttribute = "https://api.atlassian.com/jsm/assets/workspace/#{workspaceID}/v1/objecttype/#{objectID}/attributes";
	private static final String queryObjectData = "https://api.atlassian.com/jsm/assets/workspace/#{workspaceID}/v1/object/navlist/aql";

	public static String get(String action, String inputID) throws Exception {
		try (CloseableHttpClient http = HttpClientBuilder.create().build()) {
			HttpResponse response = null;
			// Only https URLs pass validation. An unknown action makes getURL return "", which
			// fails here and leads to "999".
			String[] schemes = { "https" };
			UrlValidator urv = new UrlValidator(schemes, UrlValidator.ALLOW_LOCAL_URLS);
			String URL = getURL(action, inputID);
			System.out.println(URL);
			if (urv.isValid(URL)) {
				HttpGet request = new HttpGet(URL);
				request.setHeader("Authorization", jiraKey);
				response = http.execute(request);
				// A 200 body containing "errorMessages" is reported as "404", not passed through.
				if (response.getStatusLine().getStatusCode() == 200) {
					String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
					if (responseString.contains("errorMessages")) {
						return "404";
					} else {
						return responseString;
					}
				}
			}
			// A null response means the URL was rejected and nothing was sent. Otherwise the
			// non-200 status is returned as text, e.g. "500".
			if (response == null) {
				return "999";
			} else {
				return String.valueOf(response.getStatusLine().getStatusCode());
			}
		}
	}

	/**
	 * Builds the URL with a null ID, so it suits only queryAssetList and queryObjectData. The
	 * ID-based actions pass null to String.replace, which throws NullPointerException. The body is
	 * sent as JSON, and results follow the same codes as get.
	 */
	public static String post(String action, String body) throws Exception {
		try (CloseableHttpClient http = HttpClientBuilder.create().build()) {
			HttpResponse response = null;
			String[] schemes = { "https" };
			UrlValidator urv = new UrlValidator(schemes, UrlValidator.ALLOW_LOCAL_URLS);
			String URL = getURL(action, null);
			System.out.println(URL);
			if (urv.isValid(URL)) {
				HttpPost request = new HttpPost(URL);
				request.setHeader("Authorization", jiraKey);
				StringEntity json = new StringEntity(body, ContentType.APPLICATION_JSON);
				request.setEntity(json);
				response = http.execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
					if (responseString.contains("errorMessages")) {
						return "404";
					} else {
						return responseString;
					}
				}
			}
			if (response == null) {
				return "999";
			} else {
				return String.valueOf(response.getStatusLine().getStatusCode());
			}
		}
	}

	/**
	 * Maps an action name to its template. Unmatched names give "", which the callers'
	 * UrlValidator rejects.
	 */
	private static String getURL(String action, String inputID) {
		String result = "";
		switch (action) {
		case "queryAssetList":
			result = queryAssetList.replace("#{workspaceID}", workSpaceId);
			break;
		case "queryAssetObject":
			result = queryAssetObject.replace("#{assetID}", inputID).replace("#{workspaceID}", workSpaceId);
			break;
		case "queryAssetAttribute":
			result = queryAssetAttribute.replace("#{objectID}", inputID).replace("#{workspaceID}", workSpaceId);
			break;
		case "queryObjectData":
			result = queryObjectData.replace("#{workspaceID}", workSpaceId);
			break;
		}
		return result;
	}
}

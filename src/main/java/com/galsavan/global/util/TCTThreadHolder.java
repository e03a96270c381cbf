/*
 * Keeps one JSON user profile per thread. setProfile stores it, the getters read it back (an empty
 * JSONObject when none is set) or wrap it in UserProfile, and removeThread clears it.
 */
package com.galsavan.global.util;

import com.galsavan.global.vo.UserProfile;

import org.json.JSONObject;

public class TCTThreadHolder {
	private static final ThreadLocal<JSONObject> profileThreadHolder = new ThreadLocal<>();

	public static void removeThread() {
		profileThreadHolder.remove();
	}

	public static void setProfile(JSONObject profile) {
		profileThreadHolder.set(profile);
	}

	public static JSONObject getUserProfileJSONObject() {
		JSONObject userProfile = profileThreadHolder.get();
		// With no profile set, a fresh empty object is returned each call and is not stored, so
		// changes made to it are lost.
		if (userProfile == null) {
			userProfile = new JSONObject();
		}
		return userProfile;
	}

	public static UserProfile getUserProfile() {
		return new UserProfile(getUserProfileJSONObject());
	}

}

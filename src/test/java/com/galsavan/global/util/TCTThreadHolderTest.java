/*
 * Checks TCTThreadHolder's per-thread profile: another thread sees an empty object, the setting
 * thread sees it as JSON and as a profile, and removeThread empties it.
 */
package com.galsavan.global.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class TCTThreadHolderTest {
	@Test
	public void profileIsPerThreadUntilRemoved() throws Exception {
		TCTThreadHolder.setProfile(new JSONObject().put("user_id", "u1").put("user_name", "Ann"));
		JSONObject[] seenByOther = new JSONObject[1];
		Thread other = new Thread(() -> seenByOther[0] = TCTThreadHolder.getUserProfileJSONObject());
		other.start();
		// join also makes the other thread's write to the array visible here before the assertion.
		other.join();
		assertTrue(seenByOther[0].isEmpty());
		assertEquals("u1", TCTThreadHolder.getUserProfileJSONObject().getString("user_id"));
		assertEquals("Ann", TCTThreadHolder.getUserProfile().getUser_name());
		TCTThreadHolder.removeThread();
		assertTrue(TCTThreadHolder.getUserProfileJSONObject().isEmpty());
	}
}

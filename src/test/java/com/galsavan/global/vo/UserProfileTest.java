/*
 * Builds a UserProfile from JSON and checks its getters, including that a password encrypted here
 * with the aes.key setting and the same "AES" cipher TCTUtil.AESDecrypt uses comes back as plain
 * text from getDp.
 */
package com.galsavan.global.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galsavan.global.util.ApEnv;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;

public class UserProfileTest {
	@Test
	public void buildsFromJsonAndDecryptsPassword() throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ApEnv.get("aes.key").getBytes(StandardCharsets.UTF_8), "AES"));
		// The ciphertext is Base64-encoded to match the decode step in AESDecrypt, so this test
		// needs aes.key set to a valid AES key length.
		String password = Base64.getEncoder().encodeToString(cipher.doFinal("s3cret".getBytes(StandardCharsets.UTF_8)));
		UserProfile profile = new UserProfile(new JSONObject().put("company_id", "c1").put("user_id", "u1")
				.put("user_name", "Ann").put("user_role", "admin").put("email", "ann@example.com").put("mobile_phone", "0912")
				.put("status", "A").put("lang", "en").put("nickname", "x").put("password", password)
				.put("pwd_change_datetime", "2024-01-02 03:04:05"));
		assertEquals("s3cret", profile.getDp());
		assertEquals("2024-01-02 03:04:05", profile.getDwp_change_date());
		assertEquals("ann@example.com", profile.getEmail());
	}

	@Test
	public void missingOrUndecryptablePassword() {
		// The two failure cases differ: no password key gives null, while a value that does not
		// decrypt gives the empty string.
		assertNull(new UserProfile(new JSONObject()).getDp());
		assertEquals("", new UserProfile(new JSONObject().put("password", "AAAAAAAAAAAAAAAAAAAAAA==")).getDp());
	}
}

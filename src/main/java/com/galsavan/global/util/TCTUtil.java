/*
 * Turns Base64 AES ciphertext back into UTF-8 text, rereading the key from ApEnv's aes.key on each
 * call.
 */
package com.galsavan.global.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TCTUtil {
	/**
	 * Decrypts Base64 AES ciphertext with the key in the setting "aes.key". Returns "" if it does
	 * not decrypt.
	 */
	public static String AESDecrypt(String content) {
		String result = "";
		try {
			// The key's UTF-8 bytes must number 16, 24 or 32, or init throws; that and an unset
			// key also end in the empty result.
			SecretKeySpec key = new SecretKeySpec(ApEnv.get("aes.key").getBytes(StandardCharsets.UTF_8), "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			result = new String(cipher.doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

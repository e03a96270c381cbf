/*
 * Loads apenv.properties once, when the class is first initialized, and returns settings by key; a
 * missing file leaves every key null.
 */
package com.galsavan.global.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings, read once from apenv.properties on the classpath.
 */
public class ApEnv {
	private static final Properties env = new Properties();

	static {
		try (InputStream in = ApEnv.class.getClassLoader().getResourceAsStream("apenv.properties")) {
			env.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String get(String key) {
		return env.getProperty(key);
	}
}

/*
 * Gives callers one static call, needing no instance reference, that stops all Hazelcast members
 * in this JVM.
 */
package com.galsavan.global.util;

import com.hazelcast.core.Hazelcast;

public class CacheUtil {
	/**
	 * Shuts down every Hazelcast instance of this JVM.
	 */
	public static void shutdownHazelCast() {
		Hazelcast.shutdownAll();
	}
}

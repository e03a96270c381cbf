/*
 * Exercises JiraHttpUtil against the Jira Assets stub, started once for the class: each call must
 * return the stub's filtered JSON, failures must return the HTTP status as a string, and repeated
 * failing calls must not leave descriptors open.
 */
package com.galsavan.global.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.management.UnixOperatingSystemMXBean;
import com.sun.net.httpserver.HttpsServer;

import java.lang.management.ManagementFactory;

import jira.JiraAssetsStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JiraHttpUtilTest {
	private static HttpsServer stub;

	@BeforeClass
	public static void startStub() throws Exception {
		// The stub binds port 443, so these tests fail if that port is taken or this JVM may not
		// bind it.
		stub = JiraAssetsStub.start();
	}

	@AfterClass
	public static void stopStub() {
		stub.stop(0);
	}

	@Test
	public void callsTheAssetsApi() throws Exception {
		String schemas = JiraHttpUtil.get("queryAssetList", null);
		assertTrue(schemas, schemas.contains("IT Assets") && schemas.contains("Facilities"));
		String types = JiraHttpUtil.get("queryAssetObject", "1");
		assertTrue(types, types.contains("Laptop") && !types.contains("Room"));
		String attributes = JiraHttpUtil.get("queryAssetAttribute", "11");
		assertTrue(attributes, attributes.contains("Rack") && !attributes.contains("Owner"));
		String objects = JiraHttpUtil.post("queryObjectData", "{\"qlQuery\": \"objectType = Laptop\"}");
		assertTrue(objects, objects.contains("LT-002") && !objects.contains("SRV-01"));
	}

	@Test
	public void failuresGiveStatusCodes() throws Exception {
		assertEquals("404", JiraHttpUtil.get("queryAssetObject", "9"));
		assertEquals("999", JiraHttpUtil.get("unknownAction", null));
	}

	@Test
	public void closesItsConnections() throws Exception {
		// This cast works only on JVMs whose MXBean is the com.sun.management Unix type; elsewhere
		// it throws.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 3; i++) {
			assertEquals("404", JiraHttpUtil.get("queryAssetObject", "9"));
			// An empty JSON body has no qlQuery, so the stub answers 400.
			assertEquals("400", JiraHttpUtil.post("queryObjectData", "{}"));
		}
		// Descriptors of closed sockets can be released late, so this waits up to 50 × 100 ms for
		// the growth to drop below three, across six calls.
		for (int wait = 0; wait < 50 && os.getOpenFileDescriptorCount() - before >= 3; wait++) {
			Thread.sleep(100);
		}
		assertTrue(os.getOpenFileDescriptorCount() - before < 3);
	}
}

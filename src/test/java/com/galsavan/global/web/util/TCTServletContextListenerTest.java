/*
 * Starts a lone Hazelcast member with every discovery method off and bound to loopback, then
 * starts and stops an embedded Jetty context holding TCTServletContextListener, checking the
 * member runs before the stop and not after.
 */
package com.galsavan.global.web.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hazelcast.config.Config;
import com.hazelcast.config.JoinConfig;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

public class TCTServletContextListenerTest {
	@Test
	public void stoppingTheWebApplicationShutsDownHazelcast() throws Exception {
		Config config = new Config();
		// Phone-home is turned off so starting the member sends no usage data out.
		config.setProperty("hazelcast.phone.home.enabled", "false");
		JoinConfig join = config.getNetworkConfig().getJoin();
		join.getMulticastConfig().setEnabled(false);
		join.getTcpIpConfig().setEnabled(false);
		join.getAutoDetectionConfig().setEnabled(false);
		config.getNetworkConfig().getInterfaces().setEnabled(true).addInterface("127.0.0.1");
		HazelcastInstance member = Hazelcast.newHazelcastInstance(config);

		// Port 0 lets the system pick a free port, so the test cannot collide with a server
		// already running.
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.addEventListener(new TCTServletContextListener());
		server.setHandler(context);
		server.start();
		assertTrue(member.getLifecycleService().isRunning());
		server.stop();
		assertFalse(member.getLifecycleService().isRunning());
	}
}

/*
 * Stops the Hazelcast cache through CacheUtil when the servlet context is destroyed. Startup takes
 * no action.
 */
package com.galsavan.global.web.util;

import com.galsavan.global.util.CacheUtil;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class TCTServletContextListener implements ServletContextListener {

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		CacheUtil.shutdownHazelCast();
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {
	}
}

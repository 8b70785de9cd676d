/* Stand-in for the host, not the host: each site's front address, a setting. */
package com.fenvoza.contentcore.property.impl;

import java.util.HashMap;
import java.util.Map;

public class FrontAppContextAddr {
	private static final Map<Long, String> addresses = new HashMap<>();

	public static String getValue(long siteID, boolean flag) {
		return addresses.get(siteID);
	}

	public static void setValue(long siteID, String address) {
		addresses.put(siteID, address);
	}
}

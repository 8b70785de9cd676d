/* Stand-in for the host, not the host: the back-office site. */
package com.fenvoza.contentcore.bl;

public class SiteBL {
	private static long currentSite;

	public static long getCurrentSite() {
		return currentSite;
	}

	public static void setCurrentSite(long siteID) {
		currentSite = siteID;
	}
}

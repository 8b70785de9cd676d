/* Stand-in for the host, not the host: the default page size of a list, a setting. */
package com.fenvoza.contentcore.config;

public class DefaultListPageSize {
	public static int getValue() {
		return 20;
	}
}

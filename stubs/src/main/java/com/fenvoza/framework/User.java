/* Stand-in for the host, not the host: the back-office user. */
package com.fenvoza.framework;

public class User {
	private static String userName;

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String name) {
		userName = name;
	}
}

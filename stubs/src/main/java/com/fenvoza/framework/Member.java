/* Stand-in for the host, not the host: the front-end member's session. */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

public class Member {
	private static long uid;
	private static final Mapx<String, Object> values = new Mapx<>();

	public static void login(long memberID) {
		uid = memberID;
	}

	public static void logout() {
		uid = 0;
		values.clear();
	}

	public static boolean isLogin() {
		return uid > 0;
	}

	public static long getUID() {
		return uid;
	}

	public static Object getValue(String key) {
		return values.get(key);
	}

	public static void setValue(String key, Object value) {
		values.put(key, value);
	}
}

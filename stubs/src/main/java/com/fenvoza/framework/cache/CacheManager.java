/* Stand-in for the host, not the host: an in-memory cache. */
package com.fenvoza.framework.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
	private static final Map<String, Object> cache = new HashMap<>();

	public static void set(String provider, String type, Object key, Object value) {
		cache.put(provider + "." + type + "." + key, value);
	}

	public static Object get(String provider, String type, Object key) {
		return cache.get(provider + "." + type + "." + key);
	}

	public static void clear() {
		cache.clear();
	}
}

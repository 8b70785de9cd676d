/* Stand-in for the host, not the host: numbers by type, each the next of its type. */
package com.fenvoza.platform.util;

import java.util.HashMap;
import java.util.Map;

public class NoUtil {
	private static final Map<String, Long> numbers = new HashMap<>();

	public static synchronized long getMaxID(String type) {
		return numbers.merge(type, 1L, Long::sum);
	}
}

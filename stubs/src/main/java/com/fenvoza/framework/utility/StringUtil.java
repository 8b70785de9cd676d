/* Stand-in for the host, not the host: string helpers. */
package com.fenvoza.framework.utility;

import java.util.regex.Pattern;

public class StringUtil {
	public static boolean isNull(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	public static boolean isNotEmpty(String str) {
		return !isNull(str);
	}

	public static String[] splitEx(String str, String separator) {
		return str.split(Pattern.quote(separator));
	}

	public static boolean isDigit(String str) {
		return str != null && str.matches("[0-9]+");
	}
}

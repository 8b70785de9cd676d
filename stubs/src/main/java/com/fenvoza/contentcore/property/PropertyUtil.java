/* Stand-in for the host, not the host: properties stored one key=value a line. */
package com.fenvoza.contentcore.property;

import com.fenvoza.framework.collection.Mapx;

import java.util.Map;

public class PropertyUtil {
	public static Mapx<String, String> parse(String text) {
		Mapx<String, String> map = new Mapx<>();
		if (text != null) {
			for (String line : text.split("\n")) {
				int i = line.indexOf('=');
				if (i > 0) {
					map.put(line.substring(0, i), line.substring(i + 1));
				}
			}
		}
		return map;
	}

	public static String toString(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		map.forEach((key, value) -> {
			if (value != null) {
				sb.append(key).append('=').append(value).append('\n');
			}
		});
		return sb.toString();
	}
}

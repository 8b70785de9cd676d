/* Stand-in for the host, not the host: the options of a select. */
package com.fenvoza.framework.utility;

import java.util.Map;

public class HtmlUtil {
	public static String mapxToOptions(Map<?, ?> map, String tag, String checkedValue, boolean flag) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			String key = String.valueOf(e.getKey());
			sb.append('<').append(tag).append(" value=\"").append(key).append('"');
			sb.append(key.equals(checkedValue) ? " selected>" : ">");
			sb.append(e.getValue()).append("</").append(tag).append('>');
		}
		return sb.toString();
	}
}

/* Stand-in for the host, not the host: puts the texts in place of @{Key} values. */
package com.fenvoza.framework.i18n;

import java.util.Map;

public class LangUtil {
	public static void decode(Map<String, Object> map) {
		for (Map.Entry<String, Object> e : map.entrySet()) {
			String v = String.valueOf(e.getValue());
			if (v.startsWith("@{") && v.endsWith("}")) {
				e.setValue(Lang.get(v.substring(2, v.length() - 1)));
			}
		}
	}
}

/* Stand-in for the host, not the host: an ordered map. */
package com.fenvoza.framework.collection;

import java.util.LinkedHashMap;

public class Mapx<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;

	public String getString(K key) {
		V value = get(key);
		return value == null ? null : value.toString();
	}
}

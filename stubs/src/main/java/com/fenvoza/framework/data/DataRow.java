/* Stand-in for the host, not the host: a row, its columns found whatever their case. */
package com.fenvoza.framework.data;

import java.util.TreeMap;

public class DataRow extends TreeMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public DataRow() {
		super(String.CASE_INSENSITIVE_ORDER);
	}
}

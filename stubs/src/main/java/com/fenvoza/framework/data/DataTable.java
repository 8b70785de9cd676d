/* Stand-in for the host, not the host: rows of a query. */
package com.fenvoza.framework.data;

import java.util.ArrayList;
import java.util.Comparator;

public class DataTable extends ArrayList<DataRow> {
	private static final long serialVersionUID = 1L;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sort(String column) {
		sort(Comparator.comparing(row -> (Comparable) row.get(column)));
	}
}

/* Stand-in for the host, not the host: the rows of a schema class. */
package com.fenvoza.framework.orm;

import com.fenvoza.framework.data.DataTable;

import java.util.ArrayList;

public class DAOSet<T extends DAO<T>> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public DataTable toDataTable() {
		DataTable dt = new DataTable();
		for (T dao : this) {
			dt.add(dao.row);
		}
		return dt;
	}
}

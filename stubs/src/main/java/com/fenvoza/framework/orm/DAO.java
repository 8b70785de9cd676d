/* Stand-in for the host, not the host: base of the schema classes; a class's name is its table's. */
package com.fenvoza.framework.orm;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.Q;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DAO<T extends DAO<T>> {
	DataRow row = new DataRow();

	protected String getString(String column) {
		return (String) row.get(column);
	}

	protected long getLong(String column) {
		Object value = row.get(column);
		return value == null ? 0 : ((Number) value).longValue();
	}

	protected void set(String column, Object value) {
		row.put(column, value);
	}

	private String table() {
		return getClass().getSimpleName();
	}

	/** the rows whose columns equal every value that was set */
	public DAOSet<T> query() {
		Q q = new Q(" where 1=1");
		row.forEach((column, value) -> q.and().eq(column, value));
		return query(q);
	}

	@SuppressWarnings("unchecked")
	public DAOSet<T> query(Q q) {
		DAOSet<T> set = new DAOSet<>();
		for (DataRow r : new Q("select * from " + table() + q.getSQL(), q.getParams()).executeDataTable()) {
			try {
				T dao = (T) getClass().getDeclaredConstructor().newInstance();
				dao.row = r;
				set.add(dao);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return set;
	}

	public void insert() {
		new Q("insert into " + table() + " (" + String.join(",", row.keySet()) + ") values ("
				+ String.join(",", Collections.nCopies(row.size(), "?")) + ")", row.values().toArray()).executeNoQuery();
	}

	public void update() {
		List<Object> params = new ArrayList<>(row.values());
		params.add(row.get("ID"));
		new Q("update " + table() + " set " + String.join("=?,", row.keySet()) + "=? where ID=?", params.toArray())
				.executeNoQuery();
	}

	public void delete() {
		new Q("delete from " + table() + " where ID=?", row.get("ID")).executeNoQuery();
	}
}

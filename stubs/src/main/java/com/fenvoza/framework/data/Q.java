/* Stand-in for the host, not the host: SQL text with positional parameters, run on H2. */
package com.fenvoza.framework.data;

import com.fenvoza.framework.utility.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Q {
	private static Connection connection;
	private final StringBuilder sql;
	private final List<Object> params = new ArrayList<>();

	public Q() {
		this("");
	}

	public Q(String sql, Object... params) {
		this.sql = new StringBuilder();
		append(sql, params);
	}

	public static Connection getConnection() {
		return connection;
	}

	public static void setConnection(Connection conn) {
		connection = conn;
	}

	public String getSQL() {
		return sql.toString();
	}

	public Object[] getParams() {
		return params.toArray();
	}

	public Q append(String sql, Object... params) {
		this.sql.append(sql);
		this.params.addAll(Arrays.asList(params));
		return this;
	}

	public Q where() {
		return append(" where");
	}

	public Q and() {
		return append(" and");
	}

	public Q not() {
		return append(" not");
	}

	public Q eq(String column, Object value) {
		return append(" " + column + "=?", value);
	}

	public Q ne(String column, Object value) {
		return append(" " + column + "<>?", value);
	}

	public Q like(String column, Object value) {
		return append(" " + column + " like ?", "%" + value + "%");
	}

	public Q likeRight(String column, Object value) {
		return append(" " + column + " like ?", value + "%");
	}

	public Q in(String column, Object values) {
		Collection<?> list = values instanceof Collection ? (Collection<?>) values
				: Arrays.asList(StringUtil.splitEx(values.toString(), ","));
		return append(" " + column + " in (" + String.join(",", Collections.nCopies(list.size(), "?")) + ")",
				list.toArray());
	}

	private PreparedStatement prepare() throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql.toString());
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		return ps;
	}

	public DataTable executeDataTable() {
		try (PreparedStatement ps = prepare(); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			DataTable dt = new DataTable();
			while (rs.next()) {
				DataRow row = new DataRow();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				}
				dt.add(row);
			}
			return dt;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public int executeInt() {
		try (PreparedStatement ps = prepare(); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public int executeNoQuery() {
		try (PreparedStatement ps = prepare()) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}

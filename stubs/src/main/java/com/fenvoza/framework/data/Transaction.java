/* Stand-in for the host, not the host: DAO operations committed together. */
package com.fenvoza.framework.data;

import com.fenvoza.framework.orm.DAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Transaction {
	private record Operation(DAO<?> dao, int type) {
	}

	private final List<Operation> operations = new ArrayList<>();

	/** type 1 inserts, 2 updates, 3 deletes */
	public void add(DAO<?> dao, int type) {
		operations.add(new Operation(dao, type));
	}

	public void commit() throws SQLException {
		Connection conn = Q.getConnection();
		conn.setAutoCommit(false);
		try {
			for (Operation op : operations) {
				if (op.type == 1) {
					op.dao.insert();
				} else if (op.type == 2) {
					op.dao.update();
				} else {
					op.dao.delete();
				}
			}
			conn.commit();
		} catch (RuntimeException e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(true);
		}
	}
}

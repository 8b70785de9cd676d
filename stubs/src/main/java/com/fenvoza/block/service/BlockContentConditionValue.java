/* Stand-in for the host, not the host: one word group of a stored condition list. */
package com.fenvoza.block.service;

public class BlockContentConditionValue {
	private final String column;
	private final String operator;
	private final Object value;
	private final int type;

	public BlockContentConditionValue(String column, String operator, Object value, int type) {
		this.column = column;
		this.operator = operator;
		this.value = value;
		this.type = type;
	}

	public String getColumn() {
		return column;
	}

	public String getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}

	public int getType() {
		return type;
	}
}

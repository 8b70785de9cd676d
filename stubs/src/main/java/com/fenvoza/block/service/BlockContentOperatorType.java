/* Stand-in for the host, not the host: the kinds of a condition list's entries. */
package com.fenvoza.block.service;

public class BlockContentOperatorType {
	public static final int Condition = 0;
	/** "and" or "or" between two conditions */
	public static final int ColumnGroup = 1;
	/** "(", ")", and "and" or "or" between two groups */
	public static final int Group = 2;

	public static boolean isColumnGroup(int type) {
		return type == ColumnGroup;
	}

	public static boolean isGroup(int type) {
		return type == Group;
	}
}

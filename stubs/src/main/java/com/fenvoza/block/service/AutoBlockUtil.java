/*
 * Stand-in for the host, not the host: parses a stored condition list, words separated by blanks, such
 * as "( MemberType = Member and DefaultMemberLevel >= 2 ) or ( DefaultMemberScore > 100 )".
 */
package com.fenvoza.block.service;

import java.util.ArrayList;
import java.util.List;

public class AutoBlockUtil {
	public static List<BlockContentConditionValue> getConditions(String text) {
		List<BlockContentConditionValue> list = new ArrayList<>();
		if (text == null || text.isBlank()) {
			return list;
		}
		String[] words = text.trim().split("\\s+");
		for (int i = 0; i < words.length; i++) {
			String word = words[i];
			if ("(".equals(word) || ")".equals(word)) {
				list.add(new BlockContentConditionValue(null, word, null, BlockContentOperatorType.Group));
			} else if ("and".equals(word) || "or".equals(word)) {
				list.add(new BlockContentConditionValue(null, word, null, ")".equals(words[i - 1])
						? BlockContentOperatorType.Group : BlockContentOperatorType.ColumnGroup));
			} else {
				list.add(new BlockContentConditionValue(word, words[i + 1], words[i + 2],
						BlockContentOperatorType.Condition));
				i += 2;
			}
		}
		return list;
	}
}

/*
 * Evaluates and renders browse-privilege conditions parsed from block content. isTrue walks a flat
 * list of condition entries, asks the BrowsePrivConditionService singleton for the registered item
 * of each column, and combines the getResult values into at most two parenthesised groups.
 * getCondition and getAllCondition turn the same content into template values and textarea
 * templates for the editing UI. When no conditions are saved, they use the registered items
 * instead. Both build their operator selects with getOperatorHtml.
 */
package com.fenvoza.browsepriv;

import com.fenvoza.block.service.AutoBlockUtil;
import com.fenvoza.block.service.BlockContentConditionValue;
import com.fenvoza.block.service.BlockContentOperatorType;
import com.fenvoza.browsepriv.item.MemberTypeCondition;
import com.fenvoza.browsepriv.service.BrowsePrivConditionService;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.i18n.LangUtil;
import com.fenvoza.framework.utility.HtmlUtil;
import com.fenvoza.framework.utility.StringUtil;

import java.util.Iterator;
import java.util.List;

public class BrowsePrivUtil {
	/**
	 * Reads the list as tokens: "(" and ")" markers, "and"/"or" joiners, and condition entries.
	 * Results before a later "(" build group1 and the rest build group2, while the entry right
	 * after a ")" supplies the operator joining the groups. Example: ( A and B ) or ( C ) with A
	 * true, B false and C true gives group1 false, group2 true and groupOperator or, so the method
	 * returns true.
	 */
	public static boolean isTrue(List<BlockContentConditionValue> conditions,
			long memberID, long siteID) {
		// No conditions means no restriction, so access is granted.
		if ((conditions == null) || (conditions.size() <= 0)) {
			return true;
		}
		// When isNomalType accepts the list, none of the other conditions is evaluated.
		if (isNomalType(conditions)) {
			return true;
		}
		boolean group1 = false;
		boolean group2 = false;
		boolean isgroup2 = false;

		String prevOperator = ""; //$NON-NLS-1$
		String groupOperator = ""; //$NON-NLS-1$
		for (int i = 0; i < conditions.size(); i++) {
			BlockContentConditionValue conditionValue = conditions.get(i);
			String operator = conditionValue.getOperator();
			String name = conditionValue.getColumn();
			if (operator.equals("(")) { //$NON-NLS-1$
				// A "(" at index 0 opens the first group; any later "(" switches evaluation to
				// group2.
				if (i > 0) {
					isgroup2 = true;
				}
				prevOperator = operator;
				continue;
			}
			if (")".equals(operator)) { //$NON-NLS-1$
				prevOperator = operator;
				continue;
			}

			// The entry after a ")" is not evaluated; its operator becomes the group joiner, and
			// prevOperator stays ")".
			if (")".equals(prevOperator)) { //$NON-NLS-1$
				groupOperator = conditionValue.getOperator();
				continue;
			}

			if (("and".equals(operator)) || ("or".equals(operator))) { //$NON-NLS-1$ //$NON-NLS-2$
				prevOperator = operator;
				continue;
			}

			IBrowsePrivCondition condition = BrowsePrivConditionService
					.getInstance().get(name);
			// A condition that no registered item evaluates counts as not met.
			if (condition == null) {
				// After an "or" the running group value is kept, because a false operand cannot
				// change it; otherwise the group becomes false.
				if (!"or".equals(prevOperator)) { //$NON-NLS-1$
					if (isgroup2) {
						group2 = false;
					} else {
						group1 = false;
					}
				}
				continue;
			}
			if (!isgroup2) {
				if (StringUtil.isNotEmpty(prevOperator)) {
					if ("and".equals(prevOperator)) { //$NON-NLS-1$
						// With "and", the && short-circuits, so getResult is not called once the
						// group is already false; a condition after "(" or at the start just takes
						// its own result.
						group1 = (group1) && (condition.getResult(conditionValue,
								memberID, siteID));
					} else if ("or".equals(prevOperator)) { //$NON-NLS-1$
						group1 = (group1) || (condition.getResult(conditionValue,
								memberID, siteID));
					} else
						group1 = condition.getResult(conditionValue, memberID,
								siteID);
				} else
					group1 = condition.getResult(conditionValue, memberID,
							siteID);
			} else if (StringUtil.isNotEmpty(prevOperator)) {
				if ("and".equals(prevOperator)) { //$NON-NLS-1$
					group2 = (group2) && (condition.getResult(conditionValue,
							memberID, siteID));
				} else if ("or".equals(prevOperator)) { //$NON-NLS-1$
					group2 = (group2) || (condition.getResult(conditionValue,
							memberID, siteID));
				} else
					group2 = condition.getResult(conditionValue, memberID,
							siteID);
			} else {
				group2 = condition.getResult(conditionValue, memberID, siteID);
			}
		}

		// Without a group operator only group1 decides; a group operator other than and/or denies
		// access.
		if (StringUtil.isNotEmpty(groupOperator)) {
			if ("and".equals(groupOperator)) { //$NON-NLS-1$
				return (group1) && (group2);
			}
			if ("or".equals(groupOperator)) { //$NON-NLS-1$
				return (group1) || (group2);
			}
			return false;
		}
		return group1;
	}

	/**
	 * Only the first MemberType entry is checked; a non-empty list without one returns false, and
	 * a null or empty list returns true.
	 */
	public static boolean isNomalType(
			List<BlockContentConditionValue> conditions) {
		if ((conditions == null) || (conditions.size() <= 0)) {
			return true;
		}
		Iterator<BlockContentConditionValue> iterator = conditions.iterator();
		while (iterator.hasNext()) {
			BlockContentConditionValue conditionValue = iterator.next();
			String name = conditionValue.getColumn();
			if ((StringUtil.isNotNull(name)) && (name.equals("MemberType"))) //$NON-NLS-1$
				return MemberTypeCondition.isNomal(conditionValue);
		}

		return false;
	}

	/**
	 * Builds template values ColumnN, ColumnNOperator and ColumnNValue per slot, plus group
	 * joiners and ConditionColumnCount, which is the number of registered items. Saved conditions
	 * are laid out from the content; otherwise every registered item gets an empty slot.
	 */
	public static Mapx<String, Object> getCondition(String content, long siteID) {
		List<BlockContentConditionValue> conditions = AutoBlockUtil
				.getConditions(content);
		Mapx<String, Object> map = new Mapx<String, Object>();
		map.put("ConditionColumnCount", Integer.valueOf(BrowsePrivConditionService.getInstance().size())); //$NON-NLS-1$
		if ((conditions != null) && (conditions.size() > 0)) {
			// The two counters always hold the same value; a slot is used only for a column with a
			// registered item, so unknown columns leave no gap.
			int columnGroupCount = 1;
			int columnCount = 1;
			for (int i = 0; i < conditions.size(); i++) {
				BlockContentConditionValue condition = conditions.get(i);
				if (StringUtil.isNotNull(condition.getColumn())) {
					IBrowsePrivCondition conditionItem = BrowsePrivConditionService
							.getInstance().get(condition.getColumn());
					if (conditionItem != null) {
						String columnKey = new StringBuilder("Column").append( //$NON-NLS-1$
								columnCount).toString();
						String columnValue = condition.getColumn();
						String operatorKey = new StringBuilder(
								"Column").append(columnCount).append("Operator") //$NON-NLS-1$ //$NON-NLS-2$
								.toString();
						String operatorValue = getOperatorHtml(
								condition.getOperator(), conditionItem);
						String valueKey = new StringBuilder("Column").append( //$NON-NLS-1$
								columnCount).append("Value").toString(); //$NON-NLS-1$
						String value = conditionItem.getValueHtml(
								(String) condition.getValue(), siteID);
						map.put(columnKey, columnValue);

						map.put(operatorKey, operatorValue);

						map.put(valueKey, value);
						columnCount++;
						columnGroupCount++;
					}
				} else if (BlockContentOperatorType.isColumnGroup(condition
						.getType())) {
					map.put(new StringBuilder("Column").append( //$NON-NLS-1$
							columnGroupCount).append("Group").toString(),
							condition.getOperator());
				} else if (BlockContentOperatorType.isGroup(condition.getType())) {
					// Only and/or become the top-level Group, but any group entry after the first
					// still moves the counters.
					if (("and".equals(condition.getOperator())) || ("or" //$NON-NLS-1$ //$NON-NLS-2$
							.equals(condition.getOperator()))) {
						map.put("Group", condition.getOperator()); //$NON-NLS-1$
					}
					// 第二组条件从第4列开始
					if (i != 0) {
						columnGroupCount = 4;
						columnCount = 4;
					}
				}
			}
			return map;
		}

		// The index advances even for a null item, so that item's slot is simply absent from the
		// map.
		int i = 0;
		for (IBrowsePrivCondition conditionItem : BrowsePrivConditionService
				.getInstance().getAll()) {
			if (conditionItem != null) {
				String column = conditionItem.getExtendItemID();
				String columnKey = new StringBuilder("Column").append(i + 1) //$NON-NLS-1$
						.toString();
				String operatorKey = new StringBuilder("Column").append(i + 1) //$NON-NLS-1$
						.append("Operator").toString(); //$NON-NLS-1$
				String operatorValue = getOperatorHtml("", conditionItem); //$NON-NLS-1$
				String valueKey = new StringBuilder("Column").append(i + 1) //$NON-NLS-1$
						.append("Value").toString(); //$NON-NLS-1$
				String value = conditionItem.getValueHtml("", siteID); //$NON-NLS-1$
				map.put(columnKey, column);

				map.put(operatorKey, operatorValue);

				map.put(valueKey, value);
			}
			i++;
		}
		int size = BrowsePrivConditionService.getInstance().size();
		// Pads to six slots with blank columns and plain text inputs: for example, size 4 adds
		// Column5 and Column6, while two or fewer items, or six or more, get no padding.
		if ((size > 2) && (size < 6)) {
			for (i = 0; i < 6 - size; i++) {
				String columnKey = new StringBuilder("Column").append(i + size + 1) //$NON-NLS-1$
						.toString();
				String columnValue = ""; //$NON-NLS-1$
				String operatorKey = new StringBuilder("Column").append(i + size + 1) //$NON-NLS-1$
						.append("Operator").toString(); //$NON-NLS-1$
				String operatorValue = "<input type=\"text\">"; //$NON-NLS-1$
				String valueKey = new StringBuilder("Column").append(i + size + 1) //$NON-NLS-1$
						.append("Value").toString(); //$NON-NLS-1$
				String value = "<input type=\"text\">"; //$NON-NLS-1$
				map.put(columnKey, columnValue);

				map.put(operatorKey, operatorValue);

				map.put(valueKey, value);
			}
		}

		// All default joiners are and; slots 1 and 4 start the two groups, so they get no joiner.
		map.put("ColumnGroup2", "and"); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("ColumnGroup3", "and"); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("ColumnGroup5", "and"); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("ColumnGroup6", "and"); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("Group", "and"); //$NON-NLS-1$ //$NON-NLS-2$
		return map;
	}

	/**
	 * For each registered item, emits two textareas with ids <id>_operator_tpl and <id>_value_tpl,
	 * holding the operator select and the value html with single quotes turned into double quotes.
	 * Saved conditions are indexed by column, and a later duplicate replaces an earlier one.
	 */
	public static String getAllCondition(String content, long siteID) {
		List<BlockContentConditionValue> conditions = AutoBlockUtil
				.getConditions(content);
		Mapx<String, BlockContentConditionValue> map = new Mapx<String, BlockContentConditionValue>();
		if ((conditions != null) && (conditions.size() > 0)) {
			for (int i = 0; i < conditions.size(); i++) {
				BlockContentConditionValue condition = conditions.get(i);
				if (!StringUtil.isNotNull(condition.getColumn()))
					continue;
				map.put(condition.getColumn(), condition);
			}

		}

		StringBuilder allCondition = new StringBuilder();
		for (IBrowsePrivCondition conditionItem : BrowsePrivConditionService
				.getInstance().getAll()) {
			if (conditionItem != null) {
				String column = conditionItem.getExtendItemID();
				String operatorKey = new StringBuilder(String.valueOf(column))
						.append("_operator").toString(); //$NON-NLS-1$
				String valueKey = new StringBuilder(String.valueOf(column))
						.append("_value").toString(); //$NON-NLS-1$
				String operatorValue = ""; //$NON-NLS-1$
				String value = ""; //$NON-NLS-1$
				if (map.get(column) != null) {
					operatorValue = getOperatorHtml(
							"", conditionItem).replaceAll("'", "\""); //$NON-NLS-1$ //$NON-NLS-2$
					value = conditionItem.getValueHtml("", siteID) //$NON-NLS-1$
							.replaceAll("'", "\""); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					operatorValue = getOperatorHtml("",conditionItem) //$NON-NLS-1$
							.replaceAll("'", "\""); //$NON-NLS-1$ //$NON-NLS-2$
					value = conditionItem.getValueHtml("", siteID) //$NON-NLS-1$
							.replaceAll("'", "\""); //$NON-NLS-1$ //$NON-NLS-2$
				}

				StringBuilder stb = new StringBuilder();
				stb.append("<textarea id='"); //$NON-NLS-1$
				stb.append(operatorKey);
				stb.append("_tpl'"); //$NON-NLS-1$
				stb.append(">"); //$NON-NLS-1$
				stb.append(operatorValue);
				stb.append("</textarea>"); //$NON-NLS-1$
				stb.append("<textarea id='"); //$NON-NLS-1$
				stb.append(valueKey);
				stb.append("_tpl'"); //$NON-NLS-1$
				stb.append(">"); //$NON-NLS-1$
				stb.append(value);
				stb.append("</textarea>"); //$NON-NLS-1$

				allCondition.append(stb.toString());
			}
		}
		return allCondition.toString();
	}

	/**
	 * Builds a select named <id>_operator from the item's operator map after LangUtil.decode has
	 * been applied to it; the given value is preselected, or "=" when value is null or empty.
	 */
	public static String getOperatorHtml(String value,
			IBrowsePrivCondition condition) {
		StringBuilder stb = new StringBuilder();
		stb.append(new StringBuilder("<select name=\"").append(condition //$NON-NLS-1$
				.getExtendItemID()).append("_operator\" style=\"width:80px\" >") //$NON-NLS-1$
				.toString());
		Mapx<String, Object> operatorMapx = condition.getOperatorMapx();
		LangUtil.decode(operatorMapx);
		if (StringUtil.isNotNull(value))
			stb.append(HtmlUtil.mapxToOptions(operatorMapx, "option", value, //$NON-NLS-1$
					true));
		else {
			stb.append(HtmlUtil.mapxToOptions(operatorMapx, "option", "=", //$NON-NLS-1$ //$NON-NLS-2$
					true));
		}
		stb.append("</select>"); //$NON-NLS-1$
		return stb.toString();
	}
}

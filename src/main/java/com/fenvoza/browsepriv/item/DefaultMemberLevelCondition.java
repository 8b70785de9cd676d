/*
 * Browse-privilege condition on the member's Default-type level. The editor takes operator labels
 * from getOperatorMapx and a select whose options getValueMapx builds from the site's Default
 * levels. getResult then compares the member's level with the stored value using the chosen
 * operator.
 */
package com.fenvoza.browsepriv.item;

import com.fenvoza.block.service.BlockContentConditionValue;
import com.fenvoza.browsepriv.IBrowsePrivCondition;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.i18n.LangUtil;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.HtmlUtil;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.member.util.MemberLevelUtil;
import com.fenvoza.schema.ZCMemberLevel;

public class DefaultMemberLevelCondition implements IBrowsePrivCondition {
	public static final String ID = "DefaultMemberLevel";
	public static final String NAME = "@{Member.Level}";
	public static final String EQUAL = "=";
	public static final String GREATER = ">";
	public static final String LESS = "<";
	public static final String GREATER_EQUAL = ">=";
	public static final String LESS_EQUAL = "<=";
	/**
	 * Shared by all instances and refilled with the same five entries on each getOperatorMapx
	 * call.
	 */
	private static Mapx<String, Object> operatorMapx = new Mapx<String, Object>();

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return NAME;
	}

	public Mapx<String, Object> getOperatorMapx() {
		operatorMapx.put(EQUAL, "@{Article.Equal}");
		operatorMapx.put(GREATER, "@{Article.GreaterThan}");
		operatorMapx.put(LESS, "@{Article.LessThan}");
		operatorMapx.put(GREATER_EQUAL, "@{Article.GreaterThanOrEqual}");
		operatorMapx.put(LESS_EQUAL, "@{Article.LessThanOrEqual}");
		return operatorMapx;
	}

	public Mapx<String, Object> getValueMapx(long siteID) {
		Mapx<String, Object> mapx = new Mapx<String, Object>();
		// A non-positive site ID or a site without Default levels gives an empty map.
		if (siteID <= 0) {
			return mapx;
		}
		DAOSet<ZCMemberLevel> levelSet = MemberLevelUtil.getLevelsByType(
				siteID, "Default");
		if (ObjectUtil.empty(levelSet) || levelSet.size() <= 0) {
			return mapx;
		}
		DataTable dt = levelSet.toDataTable();
		// Levels are ordered by MinScore and keyed by 1-based position, so three levels give keys
		// "1", "2" and "3" with their names as labels.
		dt.sort("MinScore");
		int i = 0;
		for (DataRow row : dt) {
			i++;
			mapx.put(String.valueOf(i), row.get("Name"));
		}
		LangUtil.decode(mapx);
		return mapx;
	}

	public String getValueHtml(String value, long siteID) {
		StringBuilder stb = new StringBuilder();
		stb.append("<select")
		.append(" name=\"DefaultMemberLevel_value\" id=\"DefaultMemberLevel_value\" style=\"width:100px\" >");
		Mapx<String, Object> mapx = getValueMapx(siteID);
		LangUtil.decode(mapx);
		// A non-empty value preselects the matching option.
		if (StringUtil.isNotNull(value)) {
			stb.append(HtmlUtil.mapxToOptions(mapx, "option", value, true));
		} else {
			stb.append(HtmlUtil.mapxToOptions(mapx, "option", EQUAL, true));
		}
		stb.append("</select>");
		return stb.toString();
	}

	public boolean isOrder() {
		return false;
	}

	public boolean isOnlyOrder() {
		return false;
	}

	public BlockContentConditionValue getRealCondition(BlockContentConditionValue condition){
		return condition;
	}

	public boolean getResult(BlockContentConditionValue condition,
			long memberID, long siteID) {
		long level = MemberLevelUtil.getMemberLevel(memberID, siteID,
				"Default");
		String operator = condition.getOperator();
		// The stored value must parse as a long, or Long.valueOf throws NumberFormatException.
		// With level 3, operator ">=" and value "2" the result is true; an unrecognized operator
		// gives false.
		long value = Long.valueOf((String) condition.getValue());
		if (EQUAL.equals(operator)) {
			if (level == value) {
				return true;
			} else {
				return false;
			}
		} else if (GREATER.equals(operator)) {
			if (level > value) {
				return true;
			} else {
				return false;
			}
		} else if (LESS.equals(operator)) {
			if (level < value) {
				return true;
			} else {
				return false;
			}
		} else if (GREATER_EQUAL.equals(operator)) {
			if (level >= value) {
				return true;
			} else {
				return false;
			}
		} else if (LESS_EQUAL.equals(operator)) {
			if (level <= value) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}

/*
 * Browse-privilege condition on the member's Default score. The editor shows the operator list
 * from getOperatorMapx and a free text input for the threshold. getResult compares the member's
 * score with that threshold using the chosen operator.
 */
package com.fenvoza.browsepriv.item;

import com.fenvoza.block.service.BlockContentConditionValue;
import com.fenvoza.browsepriv.IBrowsePrivCondition;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.member.bl.MemberScoreBL;

/**
 * 访问权限依据会员默认积分条件的计算器
 */
public class DefaultMemberScoreCondition implements IBrowsePrivCondition {
	public static final String ID = "DefaultMemberScore";
	public static final String NAME = "@{Browsepriv.MemberDefaultIgergral}";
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

	/**
	 * There are no preset values, because the threshold is typed into the text field from
	 * getValueHtml.
	 */
	public Mapx<String, Object> getValueMapx(long siteID) {
		Mapx<String, Object> mapx = new Mapx<String, Object>();
		return mapx;
	}

	public String getValueHtml(String value, long siteID) {
		return "<input type=\"text\" name=\"DefaultMemberScore_value\" id=\"DefaultMemberScore_value\" value=\""
				+ value + "\">";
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
		long score = MemberScoreBL.getScore(memberID,
				"Default");
		String operator = condition.getOperator();
		// The threshold must parse as a long, or Long.valueOf throws. With score 150, operator "<"
		// and threshold "100" the result is false; an unrecognized operator gives false.
		long scoreCondition = Long.valueOf((String) condition.getValue());
		if (EQUAL.equals(operator)) {
			if (score == scoreCondition) {
				return true;
			} else {
				return false;
			}
		} else if (GREATER.equals(operator)) {
			if (score > scoreCondition) {
				return true;
			} else {
				return false;
			}
		} else if (LESS.equals(operator)) {
			if (score < scoreCondition) {
				return true;
			} else {
				return false;
			}
		} else if (GREATER_EQUAL.equals(operator)) {
			if (score >= scoreCondition) {
				return true;
			} else {
				return false;
			}
		} else if (LESS_EQUAL.equals(operator)) {
			if (score <= scoreCondition) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}

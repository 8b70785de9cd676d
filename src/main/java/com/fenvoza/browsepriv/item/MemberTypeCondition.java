/*
 * Supplies the MemberType browse condition: one operator, =, and two values, Normal and Member,
 * given as language keys for the condition editor, which getValueHtml turns into a select.
 * getResult decides one parsed condition for a visitor: Normal holds for anyone, and Member holds
 * only for a positive member ID. No method keeps state, and the siteID parameters are passed along
 * but never read.
 */
package com.fenvoza.browsepriv.item;

import com.fenvoza.block.service.BlockContentConditionValue;
import com.fenvoza.browsepriv.IBrowsePrivCondition;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.i18n.LangUtil;
import com.fenvoza.framework.utility.HtmlUtil;
import com.fenvoza.framework.utility.StringUtil;

/**
 * Browse condition on the member type: Normal is every visitor, guests included, and Member is a
 * logged-in member. A group whose MemberType is Normal is a tourist group.
 */
public class MemberTypeCondition implements IBrowsePrivCondition {
	/**
	 * The column word stored in condition text, as in ( MemberType = Member ); the condition
	 * service lists this item first, ahead of the level and score items.
	 */
	public static final String ID = "MemberType";
	public static final String NAME = "@{Browsepriv.MemberType}";
	public static final String EQUAL = "=";
	public static final String NORMAL = "Normal";
	public static final String MEMBER = "Member";

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return NAME;
	}

	public Mapx<String, Object> getOperatorMapx() {
		Mapx<String, Object> mapx = new Mapx<String, Object>();
		mapx.put(EQUAL, "@{Article.Equal}");
		return mapx;
	}

	/**
	 * Keys are the words that condition text stores, and values are language keys; siteID plays no
	 * part.
	 */
	public Mapx<String, Object> getValueMapx(long siteID) {
		Mapx<String, Object> mapx = new Mapx<String, Object>();
		mapx.put(NORMAL, "@{Browsepriv.Normal}");
		mapx.put(MEMBER, "@{Browsepriv.Member}");
		return mapx;
	}

	/**
	 * The select's name, MemberType_value, is the name the editor's template textarea
	 * MemberType_value_tpl is built from.
	 */
	public String getValueHtml(String value, long siteID) {
		StringBuilder stb = new StringBuilder();
		stb.append("<select")
		.append(" name=\"MemberType_value\" id=\"MemberType_value\" style=\"width:100px\" >");
		Mapx<String, Object> mapx = getValueMapx(siteID);
		LangUtil.decode(mapx);
		// With no stored value, Normal, the every-visitor choice, is preselected.
		if (StringUtil.isNotNull(value)) {
			stb.append(HtmlUtil.mapxToOptions(mapx, "option", value, true));
		} else {
			stb.append(HtmlUtil.mapxToOptions(mapx, "option", NORMAL, true));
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
		// && binds tighter than ||, so this reads Normal or (Member and logged in), and the
		// operator is never read. Member with memberID 0 gives false, Normal with 0 gives true,
		// and any other value gives false.
		return isNomal(condition) || MEMBER.equals(condition.getValue()) && memberID > 0;
	}

	public static boolean isNomal(BlockContentConditionValue condition) {
		return NORMAL.equals(condition.getValue());
	}
}

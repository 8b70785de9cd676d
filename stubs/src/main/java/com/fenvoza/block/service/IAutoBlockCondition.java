/* Stand-in for the host, not the host: a condition that a condition list can name. */
package com.fenvoza.block.service;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

public interface IAutoBlockCondition extends IExtendItem {
	Mapx<String, Object> getOperatorMapx();

	Mapx<String, Object> getValueMapx(long siteID);

	String getValueHtml(String value, long siteID);

	boolean isOrder();

	boolean isOnlyOrder();

	BlockContentConditionValue getRealCondition(BlockContentConditionValue condition);
}

/*
 * Adds a member- and site-aware check that BrowsePrivUtil.isTrue calls for each condition entry.
 */
package com.fenvoza.browsepriv;

import com.fenvoza.block.service.BlockContentConditionValue;
import com.fenvoza.block.service.IAutoBlockCondition;

public interface IBrowsePrivCondition extends IAutoBlockCondition {
	public boolean getResult(
			BlockContentConditionValue conditionValue, long memberID, long siteID);
}

/* Stand-in for the host, not the host: adds conditions to a content-list tag's query. */
package com.fenvoza.contentcore;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.AbstractTag;

public interface ITagCatalogConditionProvider extends IExtendItem {
	boolean pass(AbstractExecuteContext context, AbstractTag tag);

	void addCondition(AbstractExecuteContext context, AbstractTag tag, Q q);
}

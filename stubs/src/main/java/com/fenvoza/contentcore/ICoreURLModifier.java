/* Stand-in for the host, not the host: changes the links that the host builds. */
package com.fenvoza.contentcore;

import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCContent;

public interface ICoreURLModifier extends IExtendItem {
	void setPrefix(AbstractExecuteContext context);

	String modify(ZCCatalog catalog, String prefix, String platformID);

	String modify(ZCContent content, String prefix, String platformID);

	String modifyResource(AbstractExecuteContext context, String path);

	boolean pass(ZCCatalog catalog);

	boolean passResource(AbstractExecuteContext context, String path);
}

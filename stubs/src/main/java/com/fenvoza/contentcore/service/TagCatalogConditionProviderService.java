/* Stand-in for the host, not the host: the content-list tag's condition providers. */
package com.fenvoza.contentcore.service;

import com.fenvoza.contentcore.ITagCatalogConditionProvider;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCCatalog;

import java.util.ArrayList;
import java.util.List;

public class TagCatalogConditionProviderService extends AbstractExtendService<ITagCatalogConditionProvider> {
	/** the IDs in catalogID, else the catalog of that alias, else of that name, else the context's */
	public static List<Long> getCatalogID(AbstractExecuteContext context, String catalogID, String catalogAlias,
			String catalog) {
		List<Long> ids = new ArrayList<>();
		if (StringUtil.isNotNull(catalogID)) {
			for (String id : StringUtil.splitEx(catalogID, ",")) {
				ids.add(Long.valueOf(id.trim()));
			}
		} else if (StringUtil.isNotNull(catalogAlias) || StringUtil.isNotNull(catalog)) {
			Q q = new Q(" where SiteID=?", context.evalLong("Site.ID")).and();
			q = StringUtil.isNotNull(catalogAlias) ? q.eq("Alias", catalogAlias) : q.eq("Name", catalog);
			for (ZCCatalog c : new ZCCatalog().query(q)) {
				ids.add(c.getID());
			}
		} else if (context.eval("Catalog.ID") != null) {
			ids.add(context.evalLong("Catalog.ID"));
		}
		return ids;
	}
}

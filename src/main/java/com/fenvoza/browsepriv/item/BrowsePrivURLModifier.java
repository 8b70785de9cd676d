/*
 * Rewrites catalog and content URLs to the browse-privilege view pages named in BrowsePrivPlugin,
 * passing the record ID as the ID query parameter. pass reports whether a catalog keeps its normal
 * URL, which holds when it has no CatalogBrowsePriv IDs. Resource paths pass through unchanged.
 */
package com.fenvoza.browsepriv.item;

import com.fenvoza.browsepriv.BrowsePrivPlugin;
import com.fenvoza.browsepriv.bl.BrowsePrivBL;
import com.fenvoza.contentcore.ICoreURLModifier;
import com.fenvoza.contentcore.property.impl.FrontAppContextAddr;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCContent;

/**
 * 栏目列表页访问权限自定义URL修改器
 */
public class BrowsePrivURLModifier implements ICoreURLModifier {
	public static final String ID = "com.fenvoza.browsepriv.impl.BrowsePrivURLModifier";


	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "@{Browsepriv.BrowsePrivUrlModify}";
	}

	public void setPrefix(AbstractExecuteContext context) {
	}

	public String modify(ZCCatalog catalog, String prefix, String platformID) {
		// The incoming prefix is replaced by the site's front-app context address, so catalog 12
		// becomes that address plus CatalogPrivViewURL plus "?ID=12".
		prefix = FrontAppContextAddr.getValue(catalog.getSiteID(), false);
		return prefix + BrowsePrivPlugin.CatalogPrivViewURL + "?ID=" + catalog.getID();
	}

	public String modify(ZCContent content, String prefix, String platformID) {
		prefix = FrontAppContextAddr.getValue(content.getSiteID(), false);
		return prefix + BrowsePrivPlugin.ContentPrivViewURL + "?ID=" + content.getID();
	}

	public String modifyResource(AbstractExecuteContext context, String path) {
		return path;
	}

	/**
	 * A missing catalog passes. Otherwise getCatalogBrowsePriv may also prune stale group IDs and
	 * save the catalog.
	 */
	public boolean pass(ZCCatalog catalog) {
		if(ObjectUtil.empty(catalog)){
			return true;
		}
		String priv= BrowsePrivBL.getCatalogBrowsePriv(catalog);
		return StringUtil.isNull(priv);
	}

	public boolean passResource(AbstractExecuteContext context, String path) {
		return true;
	}

}

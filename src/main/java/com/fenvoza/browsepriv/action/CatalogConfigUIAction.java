/*
 * Extension action that is always usable and, when run, includes the browsepriv
 * catalogConfigExtend.zhtml fragment in the catalog configuration page.
 */
package com.fenvoza.browsepriv.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;

/**
 * @Title: CatalogConfigUIAction
 * @Description 配置栏目页
 */
public class CatalogConfigUIAction extends ZhtmlExtendAction {
	public boolean isUsable() {
		return true;
	}

	@Override
	public void execute(ZhtmlContext context) throws ExtendException {
		context.include("browsepriv/catalogConfigExtend.zhtml");
	}

}

/*
 * Includes the browse-privilege fragment in the content edit page, then resolves the content ID
 * from the ContentID, ID or ArticleID request parameters, in that order.
 */
package com.fenvoza.browsepriv.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;
import com.fenvoza.framework.utility.StringUtil;

/**
 * 内容编辑页添加权限配置区域
 */
public class ContentEditExtendUIAction extends ZhtmlExtendAction {

	@Override
	public boolean isUsable() {
		return true;
	}

	@Override
	public void execute(ZhtmlContext context) throws ExtendException {
		context.include("browsepriv/contentEditExtend.zhtml");
		String contentID = context.getRequest().getString("ContentID");
		// 未传ContentID时取ID参数
		if (StringUtil.isNull(contentID)) {
			contentID = context.getRequest().getString("ID");
		}
		// 仍为空时取ArticleID参数
		if (StringUtil.isNull(contentID)) {
			contentID = context.getRequest().getString("ArticleID");
		}
		// The resolved value is written back as ContentID, and it may still be empty if none of
		// the three parameters was sent.
		context.getRequest().put("ContentID", contentID);
	}
}

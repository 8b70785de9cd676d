/*
 * Holds the registered browse-privilege condition items; getInstance returns the instance that
 * findInstance looks up for this class.
 */
package com.fenvoza.browsepriv.service;

import com.fenvoza.browsepriv.IBrowsePrivCondition;
import com.fenvoza.framework.extend.AbstractExtendService;

/**
 * 浏览权限条件扩展服务
 */
public class BrowsePrivConditionService extends AbstractExtendService<IBrowsePrivCondition> {
	public static BrowsePrivConditionService getInstance() {
		return findInstance(BrowsePrivConditionService.class);
	}
}

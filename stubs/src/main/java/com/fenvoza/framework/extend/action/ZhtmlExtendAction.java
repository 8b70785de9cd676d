/* Stand-in for the host, not the host: an action that extends a page. */
package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.extend.ExtendAction;
import com.fenvoza.framework.extend.ExtendException;

public abstract class ZhtmlExtendAction extends ExtendAction {
	public abstract void execute(ZhtmlContext context) throws ExtendException;
}

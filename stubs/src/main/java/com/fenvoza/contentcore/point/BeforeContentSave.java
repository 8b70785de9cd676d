/* Stand-in for the host, not the host: run before a content is saved, in its transaction. */
package com.fenvoza.contentcore.point;

import com.fenvoza.contentcore.IContent;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.ExtendAction;

public abstract class BeforeContentSave extends ExtendAction {
	public static final String ID = "BeforeContentSave";

	public abstract void execute(Transaction tran, IContent content);
}

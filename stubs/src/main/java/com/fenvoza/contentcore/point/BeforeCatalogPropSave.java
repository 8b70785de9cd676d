/* Stand-in for the host, not the host: run before a catalog's properties are saved, in its transaction. */
package com.fenvoza.contentcore.point;

import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.ExtendAction;
import com.fenvoza.schema.ZCCatalog;

public abstract class BeforeCatalogPropSave extends ExtendAction {
	public static final String ID = "BeforeCatalogPropSave";

	public abstract void execute(Transaction tran, ZCCatalog catalog);
}

package com.fenvoza.browsepriv;

import com.fenvoza.platform.privilege.AbstractMenuPriv;

public class BrowsePrivPriv extends AbstractMenuPriv {
	public static final String MenuID = "BrowsePrivGroupManage"; //$NON-NLS-1$
	public static final String Add = "BrowsePrivGroupManage.Add"; //$NON-NLS-1$
	public static final String Delete = "BrowsePrivGroupManage.Delete"; //$NON-NLS-1$

	/**
	 * Registers the BrowsePrivGroupManage menu with Add and Delete items. The item IDs repeat the
	 * Add and Delete constants as literals, so renaming one means changing both places.
	 */
	public BrowsePrivPriv() {
		super("BrowsePrivGroupManage", null); //$NON-NLS-1$
		addItem("BrowsePrivGroupManage.Add", "@{Common.Add}"); //$NON-NLS-1$ //$NON-NLS-2$
		addItem("BrowsePrivGroupManage.Delete", "@{Common.Delete}"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

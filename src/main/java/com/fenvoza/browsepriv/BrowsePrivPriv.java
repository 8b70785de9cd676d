package com.fenvoza.browsepriv;

import com.fenvoza.platform.privilege.AbstractMenuPriv;

public class BrowsePrivPriv extends AbstractMenuPriv {
	public static final String MenuID = "BrowsePrivGroupManage"; //$NON-NLS-1$
	public static final String Add = "BrowsePrivGroupManage.Add"; //$NON-NLS-1$
	public static final String Delete = "BrowsePrivGroupManage.Delete"; //$NON-NLS-1$

	/**
	 * Registers the BrowsePrivGroupManage menu with Add and Delete items.
	 */
	public BrowsePrivPriv() {
		super(MenuID, null);
		addItem(Add, "@{Common.Add}"); //$NON-NLS-1$
		addItem(Delete, "@{Common.Delete}"); //$NON-NLS-1$
	}
}

/*
 * Declares the catalog property holding browse-privilege group IDs; any value validates and the
 * default is empty.
 */
package com.fenvoza.browsepriv.item;

import com.fenvoza.contentcore.property.AbstractProperty;

/**
 * 栏目访问权限属性
 */
public class CatalogBrowsePrivProperty extends AbstractProperty {

	/**
	 * The same key that BrowsePrivBL.getCatalogBrowsePriv reads from the catalog's config
	 * properties.
	 */
	public static final String propertyID = "CatalogBrowsePriv";

	public boolean validate(String value) {
		return true;
	}

	public String defaultValue() {
		return "";
	}

	public String getContentType() {
		return null;
	}

	public int getUseType() {
		return 2;
	}

	public String getExtendItemID() {
		return propertyID;
	}

	public String getExtendItemName() {
		return "@{Browsepriv.CatalogPrivDis}";
	}

}

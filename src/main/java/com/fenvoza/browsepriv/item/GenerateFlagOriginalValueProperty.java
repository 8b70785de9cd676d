/*
 * Declares a property named GenerateFlagOriginalValue. Any value validates, the default is empty,
 * and getUseType returns 2, as for the catalog browse-privilege property.
 */
package com.fenvoza.browsepriv.item;

import com.fenvoza.contentcore.property.AbstractProperty;

/**
 * 生成标记原始值属性
 */
public class GenerateFlagOriginalValueProperty extends AbstractProperty {

	/**
	 * Serves both as the property ID and as the extension item ID.
	 */
	public static final String propertyID = "GenerateFlagOriginalValue";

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
		return "@{Browsepriv.GenerateFlagOriginalValue}";
	}

}

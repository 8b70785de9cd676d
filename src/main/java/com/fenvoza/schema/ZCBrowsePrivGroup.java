/*
 * Row object for a browse-privilege group: its ID, its site, and its Conditions text, read back as
 * a string.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

/**
 * 浏览权限组表：ID, SiteID, Conditions
 */
public class ZCBrowsePrivGroup extends DAO<ZCBrowsePrivGroup> {
	public long getID() {
		return getLong("ID");
	}

	public void setSiteID(long siteID) {
		set("SiteID", siteID);
	}

	public String getConditions() {
		return getString("Conditions");
	}
}

/*
 * Row object for the content browse-privilege table, tying one content to its site, type, catalog
 * and privilege groups. Each setter writes one named column through the inherited set, and each
 * getter reads one back. PrivGroupIDs is stored wrapped in commas, as ",2,3," for groups 2 and 3
 * in the tests.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * 内容浏览权限表：ID, SiteID, ContentID, ContentType, CatalogID, CatalogInnerCode, PrivGroupIDs,
 * AddUser, AddTime
 */
public class ZCBrowsePriv extends DAO<ZCBrowsePriv> {
	public void setID(long id) {
		set("ID", id);
	}

	public void setSiteID(long siteID) {
		set("SiteID", siteID);
	}

	public void setContentID(long contentID) {
		set("ContentID", contentID);
	}

	public void setContentType(String contentType) {
		set("ContentType", contentType);
	}

	public long getCatalogID() {
		return getLong("CatalogID");
	}

	public void setCatalogID(long catalogID) {
		set("CatalogID", catalogID);
	}

	/**
	 * The catalog's inner code is copied here, such as "000001" for catalog 1 in the test data.
	 */
	public void setCatalogInnerCode(String catalogInnerCode) {
		set("CatalogInnerCode", catalogInnerCode);
	}

	public String getPrivGroupIDs() {
		return getString("PrivGroupIDs");
	}

	public void setPrivGroupIDs(String privGroupIDs) {
		set("PrivGroupIDs", privGroupIDs);
	}

	public void setAddUser(String addUser) {
		set("AddUser", addUser);
	}

	public void setAddTime(Date addTime) {
		set("AddTime", addTime);
	}
}

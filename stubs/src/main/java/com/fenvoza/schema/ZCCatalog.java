/* Stand-in for the host, not the host: the host's catalog table. */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZCCatalog extends DAO<ZCCatalog> {
	public long getID() {
		return getLong("ID");
	}

	public long getSiteID() {
		return getLong("SiteID");
	}

	public String getInnerCode() {
		return getString("InnerCode");
	}

	public String getGenerateFlag() {
		return getString("GenerateFlag");
	}

	public void setGenerateFlag(String generateFlag) {
		set("GenerateFlag", generateFlag);
	}

	public long getListPageSize() {
		return getLong("ListPageSize");
	}

	public String getConfigProps() {
		return getString("ConfigProps");
	}

	public void setConfigProps(String configProps) {
		set("ConfigProps", configProps);
	}
}

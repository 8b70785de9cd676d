/* Stand-in for the host, not the host: the host's content table; props are the edit form's values. */
package com.fenvoza.schema;

import com.fenvoza.contentcore.IContent;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.orm.DAO;

public class ZCContent extends DAO<ZCContent> implements IContent {
	private final Mapx<String, Object> props = new Mapx<>();

	public long getID() {
		return getLong("ID");
	}

	public long getSiteID() {
		return getLong("SiteID");
	}

	public long getCatalogID() {
		return getLong("CatalogID");
	}

	public String getContentTypeID() {
		return getString("ContentTypeID");
	}

	public Object getProp(String name) {
		return props.get(name);
	}

	public void setProp(String name, Object value) {
		props.put(name, value);
	}
}

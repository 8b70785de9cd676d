/* Stand-in for the host, not the host: a content item and the values of its edit form. */
package com.fenvoza.contentcore;

public interface IContent {
	long getID();

	long getCatalogID();

	String getContentTypeID();

	Object getProp(String name);
}

/* Stand-in for the host, not the host: an item registered into an extend service. */
package com.fenvoza.framework.extend;

public interface IExtendItem {
	String getExtendItemID();

	String getExtendItemName();
}

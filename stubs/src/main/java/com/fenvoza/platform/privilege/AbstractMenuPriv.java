/* Stand-in for the host, not the host: a menu's privilege and its items. */
package com.fenvoza.platform.privilege;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

public abstract class AbstractMenuPriv implements IExtendItem {
	private final String menuID;
	private final String name;
	private final Mapx<String, String> items = new Mapx<>();

	public AbstractMenuPriv(String menuID, String name) {
		this.menuID = menuID;
		this.name = name;
	}

	public void addItem(String id, String name) {
		items.put(id, name);
	}

	public Mapx<String, String> getItems() {
		return items;
	}

	public String getExtendItemID() {
		return menuID;
	}

	public String getExtendItemName() {
		return name;
	}
}

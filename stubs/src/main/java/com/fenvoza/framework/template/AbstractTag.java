/* Stand-in for the host, not the host: a template tag and its attributes. */
package com.fenvoza.framework.template;

import com.fenvoza.framework.collection.Mapx;

public abstract class AbstractTag {
	private final Mapx<String, String> attributes = new Mapx<>();

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}
}

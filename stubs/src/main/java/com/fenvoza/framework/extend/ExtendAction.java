/* Stand-in for the host, not the host: an action run at an extend point. */
package com.fenvoza.framework.extend;

public abstract class ExtendAction {
	public abstract boolean isUsable();
}

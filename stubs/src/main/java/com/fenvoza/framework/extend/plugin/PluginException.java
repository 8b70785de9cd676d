/* Stand-in for the host, not the host: a plug-in that can't be loaded, started or stopped. */
package com.fenvoza.framework.extend.plugin;

public class PluginException extends Exception {
	private static final long serialVersionUID = 1L;

	public PluginException(Throwable cause) {
		super(cause);
	}
}

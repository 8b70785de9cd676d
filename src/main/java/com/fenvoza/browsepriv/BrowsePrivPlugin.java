/*
 * Plugin entry point that publishes the plugin ID and the catalog and content view paths; start
 * and stop are empty, so loading the plugin sets up no state.
 */
package com.fenvoza.browsepriv;

import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.extend.plugin.PluginException;

public class BrowsePrivPlugin extends AbstractPlugin {
	public static final String ID = "com.fenvoza.browsepriv"; //$NON-NLS-1$
	public static final String CatalogPrivViewURL = "browsepriv/catalog"; //$NON-NLS-1$
	public static final String ContentPrivViewURL = "browsepriv/content"; //$NON-NLS-1$

	public void start() throws PluginException {
	}

	public void stop() throws PluginException {
	}
}

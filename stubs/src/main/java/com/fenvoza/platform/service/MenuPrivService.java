/* Stand-in for the host, not the host: the menu privileges. */
package com.fenvoza.platform.service;

import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.platform.privilege.AbstractMenuPriv;

public class MenuPrivService extends AbstractExtendService<AbstractMenuPriv> {
}

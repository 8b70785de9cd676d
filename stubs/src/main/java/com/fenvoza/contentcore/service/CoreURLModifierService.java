/* Stand-in for the host, not the host: the URL modifiers. */
package com.fenvoza.contentcore.service;

import com.fenvoza.contentcore.ICoreURLModifier;
import com.fenvoza.framework.extend.AbstractExtendService;

public class CoreURLModifierService extends AbstractExtendService<ICoreURLModifier> {
}

/* Stand-in for the host, not the host: the properties of a catalog's configuration. */
package com.fenvoza.contentcore.service;

import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.framework.extend.AbstractExtendService;

public class CatalogPropertyService extends AbstractExtendService<AbstractProperty> {
}

/* Stand-in for the host, not the host: catalogs read through the cache. */
package com.fenvoza.contentcore.util;

import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.schema.ZCCatalog;

public class CatalogUtil {
	public static ZCCatalog getDAO(long id) {
		ZCCatalog catalog = (ZCCatalog) CacheManager.get("ContentCoreCache", "Catalog", id);
		if (catalog == null) {
			DAOSet<ZCCatalog> set = new ZCCatalog().query(new Q(" where ID=?", id));
			if (set.isEmpty()) {
				return null;
			}
			catalog = set.get(0);
			CacheManager.set("ContentCoreCache", "Catalog", id, catalog);
		}
		return catalog;
	}
}

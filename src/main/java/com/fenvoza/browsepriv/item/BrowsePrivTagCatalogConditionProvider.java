/*
 * Adds browse-privilege filtering to a content list tag's query. It resolves the tag's catalog
 * attributes to IDs and drops catalogs that BrowsePrivBL.checkCatalogPriv refuses. It then narrows
 * the query by catalog and level, or forces an empty result with page size 20 when nothing is
 * allowed. After that it excludes content whose privilege row names none of the member's groups.
 * Finally it takes the page size from the catalog when paging is on without an explicit size.
 */
package com.fenvoza.browsepriv.item;

import com.fenvoza.browsepriv.bl.BrowsePrivBL;
import com.fenvoza.contentcore.ITagCatalogConditionProvider;
import com.fenvoza.contentcore.config.DefaultListPageSize;
import com.fenvoza.contentcore.service.TagCatalogConditionProviderService;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.AbstractTag;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCCatalog;

import java.util.List;

public class BrowsePrivTagCatalogConditionProvider implements
		ITagCatalogConditionProvider {
	public static final String ID = "BrowsePirvCatalogConditon";
	public static final String NAME = "@{Browsepriv.PrivViewConditon}";

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return NAME;
	}

	public boolean pass(AbstractExecuteContext context, AbstractTag tag) {
		// Returns false only when IsPrivView evaluates to the string "true"; any other value,
		// including null, gives true.
		return !"true".equals(context.eval("IsPrivView"));
	}

	public void addCondition(AbstractExecuteContext context, AbstractTag tag,
			Q qb) {
		String catalogID = tag.getAttribute("catalogid");
		String catalogAlias = tag.getAttribute("catalogalias");
		String catalog = tag.getAttribute("catalog");
		String level = ObjectUtil.empty(tag.getAttribute("level")) ? "Current"
				: tag.getAttribute("level");
		long siteID = context.evalLong("Site.ID");
		ZCCatalog schema = null;
		List<Long> catalogids = TagCatalogConditionProviderService
				.getCatalogID(context, catalogID, catalogAlias, catalog);
		if (!ObjectUtil.empty(catalogids)) {
			// 根据catalogid取唯一的栏目，如果有多个并集
			if (catalogids.size() != 1) {
				// Walks backwards so that removing index i leaves the unvisited lower indexes in
				// place.
				for (int i = catalogids.size() - 1; i >= 0; i--) {
					ZCCatalog catalogDAO = CatalogUtil.getDAO(catalogids
							.get(i));
					if (ObjectUtil.empty(catalogDAO)) {
						catalogids.remove(i);
						continue;
					}
					if (!BrowsePrivBL.checkCatalogPriv(catalogDAO)) {
						catalogids.remove(i);
					}
				}
				// If every catalog was removed, " and 1=2 " makes the query match no rows.
				if (!ObjectUtil.notEmpty(catalogids) || catalogids.size() <= 0) {
					qb.append(" and 1=2 ");
					context.setPageSize(20);
					return;
				} else {
					// With several catalogs the level attribute is ignored, and the first
					// remaining catalog only supplies the list page size.
					schema = CatalogUtil.getDAO(catalogids.get(0));
					qb.and().in("a.CatalogID", catalogids);
				}
			} else {
				// If the single entry is empty, schema stays null and checkCatalogPriv(null)
				// returns false, so the list comes out empty.
				if (ObjectUtil.notEmpty(catalogids.get(0))) {
					schema = CatalogUtil.getDAO(catalogids.get(0));
					if (schema == null) {
						throw new TemplateRuntimeException(
								Lang.get("Contentcore.CatalogNoAssign"), tag);
					}
				}
				if (!BrowsePrivBL.checkCatalogPriv(schema)) {
					qb.append(" and 1=2 ");
					context.setPageSize(20);
					return;
				} else {
					// Child keeps the inner-code likeRight match but excludes the catalog itself,
					// and CurrentAndChild keeps only the likeRight match. Any other level adds no
					// catalog filter.
					if ("Child".equalsIgnoreCase(level)) {
						qb.and().ne("a.CatalogID", schema.getID()).and()
						.likeRight("a.CatalogInnerCode",
								schema.getInnerCode());
					} else if ("Current".equalsIgnoreCase(level)) {
						qb.and().eq("a.CatalogID", schema.getID());
					} else if ("CurrentAndChild".equalsIgnoreCase(level)) {
						qb.and().likeRight("a.CatalogInnerCode",
								schema.getInnerCode());
					}
				}
			}
		} else {
			// Without catalog IDs only the Root level is accepted, and no catalog filter is added.
			if (!level.equalsIgnoreCase("Root")) {
				throw new TemplateRuntimeException(
						Lang.get("Contentcore.CatalogNoAssign"), tag);
			}
		}
		// 验证权限
		String memberPriv = BrowsePrivBL.getMemberPriv(siteID);
		// When the member has group IDs, the subquery collects this site's ZCBrowsePriv content
		// IDs whose PrivGroupIDs fail every NOT LIKE test built from those IDs, and those contents
		// are left out. A null value adds no exclusion.
		if (StringUtil.isNotNull(memberPriv)) {
			qb.append(
					" and a.id not in (select ContentID from ZCBrowsePriv where SiteID=? ",
					new Object[] { siteID });
			String[] privs = memberPriv.split(",");
			for (String priv : privs) {
				qb.and().not().like("PrivGroupIDs", priv);
			}
			qb.append(" )");
		}
		if (schema != null) {
			// The catalog's page size applies only to paged lists without their own pagesize
			// attribute.
			if ("true".equals(context.getCurrentTag().getAttribute("page"))
					&& ObjectUtil.empty(tag.getAttribute("pagesize"))) {
				int listPageSize = (int) schema.getListPageSize();
				// A list page size of 0 or less falls back to the site default.
				if (listPageSize > 0) {
					context.setPageSize(listPageSize);
				} else {
					context.setPageSize(DefaultListPageSize.getValue());
				}
			}
		}
	}

}

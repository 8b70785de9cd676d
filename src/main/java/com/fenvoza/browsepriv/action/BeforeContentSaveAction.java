/*
 * Before content is saved, writes its BrowsePrivGroups into the matching ZCBrowsePriv record,
 * found by current site, content ID and content type. Group IDs the catalog's own
 * CatalogBrowsePriv does not contain are replaced by the catalog's value. A missing record is
 * created only when groups are set. An existing record is updated, or deleted when the groups are
 * empty.
 */
package com.fenvoza.browsepriv.action;

import com.fenvoza.contentcore.IContent;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.point.BeforeContentSave;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.User;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.schema.ZCBrowsePriv;
import com.fenvoza.schema.ZCCatalog;

import java.util.Date;

/**
 * @Title: BeforeContentSaveAction
 * @Description 文章属性中设置浏览权限信息
 */
@SuppressWarnings("unchecked")
public class BeforeContentSaveAction extends BeforeContentSave {

	public void execute(Transaction tran, IContent content) {
		if (content == null)
			return;
		String privs = (String) content.getProp("BrowsePrivGroups"); // 内容的浏览权限
		ZCCatalog catalog = null;
		long catalogID = content.getCatalogID();
		if (StringUtil.isNotNull(privs)) {// 设置了内容浏览权限
			catalog = CatalogUtil.getDAO(catalogID);
			if (catalog != null) {
				Mapx<String, String> map = PropertyUtil.parse(catalog.getConfigProps());// 获取栏目的配置属性
				if (!ObjectUtil.empty(map) && map.size() > 0) {
					String catalogPriv = map.getString("CatalogBrowsePriv");
					if (StringUtil.isNotNull(catalogPriv)) { // 栏目配置了浏览权限
						catalogPriv = new StringBuilder(",").append(catalogPriv).append(",").toString();
						// The check is a comma-wrapped substring match: catalog "1,2,3" accepts
						// content "2" or "1,2" (",1,2," is found in ",1,2,3,"), but content "5" is
						// replaced by "1,2,3".
						if (catalogPriv.indexOf(new StringBuilder(",").append(privs).append(",").toString()) < 0) {
							privs = map.getString("CatalogBrowsePriv");
						}
					}
				}
			}
		}
		ZCBrowsePriv priv = new ZCBrowsePriv();
		priv.setSiteID(SiteBL.getCurrentSite());
		priv.setContentID(content.getID());
		priv.setContentType(content.getContentTypeID());
		DAOSet<ZCBrowsePriv> privSet = priv.query();
		// Only the first matching record is ever updated or deleted; the insert, update and delete
		// paths queue the record with codes 1, 2 and 3.
		if ((privSet == null) || (privSet.size() <= 0)) {// 不存在权限
			if (StringUtil.isNull(privs)) // 新建文章,权限未设置
				return;
			priv.setID(NoUtil.getMaxID("ZCBrowsePrivID"));
			priv.setSiteID(SiteBL.getCurrentSite());
			priv.setPrivGroupIDs(new StringBuilder(",").append(privs).append(",").toString());
			// Catalog fields default to 0 and "0" and are overwritten only when the catalog DAO
			// was loaded.
			priv.setCatalogID(0L);
			priv.setCatalogInnerCode("0");
			if (catalog != null) {// 栏目存在时记录栏目信息
				priv.setCatalogID(catalogID);
				priv.setCatalogInnerCode(catalog.getInnerCode());
			}
			priv.setAddUser(User.getUserName());
			priv.setAddTime(new Date());
			tran.add(priv, 1);
		} else {
			if (StringUtil.isNotNull(privs)) { // 存在权限,更新权限
				privSet.get(0)
						.setPrivGroupIDs(new StringBuilder(",").append(privs).append(",").toString());
				tran.add(privSet.get(0), 2);
			} else { // 权限为空,删除权限
				tran.add(privSet.get(0), 3);
			}

		}
	}

	public boolean isUsable() {
		return true;
	}
}

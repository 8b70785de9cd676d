/*
 * Decides whether the logged-in member may browse a catalog or a content item on a site.
 * Browse-privilege groups (ZCBrowsePrivGroup) carry conditions, and getMemberPriv evaluates them
 * and caches the comma-separated IDs of the matching groups under BROWSEPRIVKEY in the member's
 * values. Catalog restrictions come from the CatalogBrowsePriv entry in the catalog's config
 * properties, and content restrictions come from a ZCBrowsePriv row. Both are compared with the
 * member's group IDs by comma-delimited substring search. checkIsTouristPriv lets a restriction
 * through when a listed group satisfies BrowsePrivUtil.isNomalType, and getCatalogBrowsePriv
 * prunes group IDs that no longer exist.
 */
package com.fenvoza.browsepriv.bl;

import com.fenvoza.block.service.AutoBlockUtil;
import com.fenvoza.block.service.BlockContentConditionValue;
import com.fenvoza.browsepriv.BrowsePrivUtil;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.Member;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCBrowsePriv;
import com.fenvoza.schema.ZCBrowsePrivGroup;
import com.fenvoza.schema.ZCCatalog;

import java.util.List;

public class BrowsePrivBL {

	public static final String BROWSEPRIVKEY = "BrowsePriv";

	/***
     * 检测用户是否有权限，如果有权限弹出有权限用户组的ID串
     * @param SiteID
     * @return
     */
	public static String getMemberPriv(long SiteID) {
		if (!Member.isLogin()) {
			return null;
		}
		// Groups are evaluated only when no value is cached yet for this member.
		String priv = (String) Member.getValue(BROWSEPRIVKEY);
		if (StringUtil.isNull(priv)) {
			ZCBrowsePrivGroup privDAO = new ZCBrowsePrivGroup();
			privDAO.setSiteID(SiteID);
			DAOSet<ZCBrowsePrivGroup> set = privDAO.query();
			if (set == null || set.size() <= 0) {
				return null;
			} else {
				StringBuilder privs = new StringBuilder();
				for (ZCBrowsePrivGroup schema : set) {
					// A group matches when its stored conditions, parsed by AutoBlockUtil, hold
					// for the current member on this site.
					if (BrowsePrivUtil.isTrue(
							AutoBlockUtil.getConditions(schema.getConditions()),
							Member.getUID(), SiteID))

					{
						// Builds a list like "3,7" with commas only between IDs. A member who
						// matches no group gets an empty string, which is still cached and
						// returned.
						privs.append(privs.length() > 0 ? "," : "");
						privs.append(schema.getID());
					}
				}
				String memberPriv = privs.toString();
				Member.setValue(BROWSEPRIVKEY, memberPriv);
				return memberPriv;
			}
		} else {
			return priv;
		}
	}

	/***
     * 验证栏目权限，添回真表示可以浏览
     * @param schema
     * @return
     */
	public static boolean checkCatalogPriv(ZCCatalog schema) {
		if (ObjectUtil.empty(schema)) {
			return false;
		}
		// getCatalogBrowsePriv may rewrite and save the catalog while reading it, and no IDs means
		// the catalog is unrestricted.
		String priv = getCatalogBrowsePriv(schema);
		if (StringUtil.isNull(priv)) {
			return true;
		}
		//如果是游客权限则不验证
		if(checkIsTouristPriv(priv)){
			return true;
		}
		// A member who is not logged in, or whose site has no groups, is refused a restricted
		// catalog.
		String memberPriv = getMemberPriv(schema.getSiteID());
		if (StringUtil.isNull(memberPriv)) {
			return false;
		}
		String[] memberPrivs = memberPriv.split(",");
		// Both sides are wrapped in commas so IDs match whole. With priv "12,30" and member group
		// "3", ",3," is not found in ",12,30,", while member group "30" matches.
		priv = new StringBuilder(",").append(priv).append(",").toString();
		for (String s : memberPrivs) {
			if (priv.indexOf(new StringBuilder(",").append(s).append(",")
					.toString()) >= 0) {
				return true;
			}
		}
		return false;
	}

	/***
     * 验证文章权限，添回真表示可以浏览
     * @param contentID
     * @param siteID
     * @param contentType
     * @return
     */
	public static boolean checkContentPriv(long contentID, long siteID,
			String contentType, long catalogID) {
		// Non-positive IDs or an empty content type deny access outright.
		if (!(contentID > 0 && siteID > 0 && !StringUtil
				.isNull(contentType))) {
			return false;
		}
		ZCBrowsePriv schemaDAO = new ZCBrowsePriv();
		DAOSet<ZCBrowsePriv> set = schemaDAO.query(new Q(
				" where ContentID=? and SiteID=? and ContentType=?",
				new Object[] { contentID, siteID, contentType }));
		// Without a caller-supplied catalog, the catalog of the first privilege row is used. Only
		// the first row of the set is ever read.
		if(catalogID == 0 && !ObjectUtil.empty(set) && set.size() > 0){
			catalogID =set.get(0).getCatalogID();
		}
		ZCCatalog schema = CatalogUtil.getDAO(catalogID);
		if (!ObjectUtil.empty(set) && set.size() > 0) {
			String priv = set.get(0).getPrivGroupIDs();
			if (StringUtil.isNull(priv)) {
				// A content row with no group IDs inherits the catalog's restriction.
				return checkCatalogPriv(schema);
			}
			String memberPriv = (String) Member.getValue(BROWSEPRIVKEY);
			if (StringUtil.isNull(memberPriv)) {
				memberPriv = getMemberPriv(siteID);
			}
			// Without member groups, only a tourist-style restriction lets the content through.
			if (StringUtil.isNull(memberPriv)) {
				if(checkIsTouristPriv(priv)){
					return  true;
				}
				return false;
			}
			String[] memberPrivs = memberPriv.split(",");
			priv = new StringBuilder(",").append(priv).append(",").toString();
			for (String s : memberPrivs) {
				if (priv.indexOf(new StringBuilder(",").append(s).append(",")
						.toString()) >= 0) {
					return true;
				}
			}
			// No member group matched, so access falls back to the tourist check on the stored
			// IDs.
			return checkIsTouristPriv(set.get(0).getPrivGroupIDs());
		} else {
			// With no privilege row for this content, the catalog's rule decides.
			return checkCatalogPriv(schema);
		}
	}

	/**
	 * Returns true only when the content has a ZCBrowsePriv row and checkIsTouristPriv accepts its
	 * group IDs or, if those are empty, the catalog's CatalogBrowsePriv IDs. A missing row, a zero
	 * catalog or no IDs at all give false.
	 */
	public static boolean getContentIsNeedPriv(long contentID, long siteID,
			String contentType, long catalogID) {
		if (!(contentID > 0 && siteID > 0 && !StringUtil
				.isNull(contentType))) {
			return false;
		}
		ZCBrowsePriv schemaDAO = new ZCBrowsePriv();
		DAOSet<ZCBrowsePriv> set = schemaDAO.query(new Q(
				" where ContentID=? and SiteID=? and ContentType=?",
				new Object[] { contentID, siteID, contentType }));
		if (!ObjectUtil.empty(set) && set.size() > 0) {
			String priv = set.get(0).getPrivGroupIDs();
			if (StringUtil.isNull(priv)) {
				if (catalogID == 0) {
					catalogID = set.get(0).getCatalogID();
				}
				if (catalogID == 0) {
					return false;
				}
				ZCCatalog schema = CatalogUtil.getDAO(catalogID);
				priv = getCatalogBrowsePriv(schema);
				if (StringUtil.isNull(priv)) {
					return false;
				} else {
					return checkIsTouristPriv(priv);
				}
			} else {
				return checkIsTouristPriv(priv);
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns the catalog's CatalogBrowsePriv IDs, keeping only digit IDs that exist in
	 * ZCBrowsePrivGroup (one count query per ID). Returns null when the catalog, its properties or
	 * the entry is missing.
	 */
	public static String getCatalogBrowsePriv(ZCCatalog catalog) {
		if(ObjectUtil.empty(catalog)){
			return null;
		}
		Mapx<String, String> map = PropertyUtil.parse(catalog.getConfigProps());
		if (!(!ObjectUtil.empty(map) && map.size() > 0)) {
			return null;
		}
		String privIDs = map.getString("CatalogBrowsePriv");
		if (StringUtil.isNull(privIDs)) {
			return null;
		}
		String[] privIDArr = StringUtil.splitEx(privIDs, ",");
		
	    StringBuilder sb = new StringBuilder();
		int erroridcount = 0;
		if (!(ObjectUtil.notEmpty(privIDArr) && privIDArr.length > 0)) {
			return null;
		}
		for (String id : privIDArr) {
			// Non-digit entries are dropped from the result but are not counted, so they alone
			// never trigger the save below.
			if (StringUtil.isNotEmpty(id) && StringUtil.isDigit(id)) {
				int count = new Q("select count(1) from ZCBrowsePrivGroup where ID=?", new Object[]{id}).executeInt();
				if (count > 0) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(id);
				} else {
					erroridcount++;
				}
			} 
		}
		
		String newPrivIDs = sb.toString();
		
		// Only when some numeric ID names a deleted group is the pruned list written back. For
		// "4,9" with group 9 gone, the property becomes "4"; if nothing remains it is set to null.
		// The saved catalog then replaces the cached one in ContentCoreCache.
		if(erroridcount > 0){
			/** 更新处理 */
			if(StringUtil.isNotEmpty(newPrivIDs)){
				map.put("CatalogBrowsePriv", newPrivIDs);
			} else {
				map.put("CatalogBrowsePriv", null);
			}
			
			catalog.setConfigProps(PropertyUtil.toString(map));
			catalog.update();
			CacheManager.set("ContentCoreCache", "Catalog",catalog.getID(), catalog);
		}
		return newPrivIDs;
	}

	/***
     * 判断是否显示权限设置项
     * @return
     */
	public static boolean isShowPirvSet(long siteID) {
		// True when the site has at least one browse-privilege group; a non-positive site ID gives
		// false.
		if (siteID <= 0) {
			return false;
		}
		int n = new Q(
				"select count(*) from ZCBrowsePrivGroup where SiteID=?",
				new Object[] { siteID }).executeInt();
		if (n > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true for an empty ID list, when none of the listed groups exist, or when any listed
	 * group satisfies BrowsePrivUtil.isNomalType. It returns false only if every found group fails
	 * that check.
	 */
	public static boolean checkIsTouristPriv(String privGroupIDs){
		if(StringUtil.isNull(privGroupIDs)){
			return true;
		}
		// A value starting with a comma has its first and last characters stripped, so ",3,5,"
		// becomes "3,5" before the IN query.
		if(privGroupIDs.startsWith(",")){
			privGroupIDs = privGroupIDs.substring(1, privGroupIDs.length() - 1);
		}
		ZCBrowsePrivGroup privDAO = new ZCBrowsePrivGroup();
		DAOSet<ZCBrowsePrivGroup> set = privDAO.query(new Q().where().in("ID",
				privGroupIDs));
		if(ObjectUtil.empty(set) || set.size() <=0){
			return true;
		}
		for(ZCBrowsePrivGroup priv :set){
			List<BlockContentConditionValue> conditions = AutoBlockUtil.getConditions(priv.getConditions());
			if(BrowsePrivUtil.isNomalType(conditions)){
				return true;
			}
		}
		return false;
	}

}

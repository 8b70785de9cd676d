/*
 * Stand-in for the host, not the host: the program's start. It opens the stand-in's database, loads the
 * plug-in through its descriptor, puts a little data in, and does with the plug-in what the host does,
 * printing each result.
 */
package com.fenvoza.host;

import com.fenvoza.browsepriv.bl.BrowsePrivBL;
import com.fenvoza.browsepriv.service.BrowsePrivConditionService;
import com.fenvoza.contentcore.ICoreURLModifier;
import com.fenvoza.contentcore.ITagCatalogConditionProvider;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.point.BeforeCatalogPropSave;
import com.fenvoza.contentcore.point.BeforeContentSave;
import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.contentcore.property.impl.FrontAppContextAddr;
import com.fenvoza.contentcore.service.CatalogPropertyService;
import com.fenvoza.contentcore.service.CoreURLModifierService;
import com.fenvoza.contentcore.service.TagCatalogConditionProviderService;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.Member;
import com.fenvoza.framework.User;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.ExtendAction;
import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;
import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.extend.plugin.PluginManager;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.AbstractTag;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCContent;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;

public class HostExample {
	public static final long SiteID = 1;
	public static final long MemberID = 7;

	/** opens a new database, loads the host's schema and texts, then loads the plug-in */
	public static AbstractPlugin start() throws Exception {
		Q.setConnection(DriverManager.getConnection("jdbc:h2:mem:"));
		CacheManager.clear();
		Member.logout();
		PluginManager.runScript("host/schema.sql");
		Lang.load("host/lang.properties");
		SiteBL.setCurrentSite(SiteID);
		User.setUserName("admin");
		FrontAppContextAddr.setValue(SiteID, "http://localhost:8080/front/");
		return PluginManager.load("plugins/com.fenvoza.browsepriv.xml");
	}

	public static void insert(String table, Object... values) {
		new Q("insert into " + table + " values (" + String.join(",", Collections.nCopies(values.length, "?")) + ")",
				values).executeNoQuery();
	}

	/**
	 * Levels 1 to 3 from the scores 0, 100 and 500; member 7 has 150 (level 2). Group 1 is every visitor,
	 * group 2 members of level 2 and up, group 3 a score of 1000 or level 3. Catalog 2 names group 2.
	 */
	public static void putData() {
		insert("ZCMemberLevel", 1, SiteID, "Default", "Bronze", 0);
		insert("ZCMemberLevel", 2, SiteID, "Default", "Silver", 100);
		insert("ZCMemberLevel", 3, SiteID, "Default", "Gold", 500);
		insert("ZCMemberScore", MemberID, "Default", 150);
		insert("ZCBrowsePrivGroup", 1, SiteID, "( MemberType = Normal )");
		insert("ZCBrowsePrivGroup", 2, SiteID, "( MemberType = Member and DefaultMemberLevel >= 2 )");
		insert("ZCBrowsePrivGroup", 3, SiteID, "( DefaultMemberScore >= 1000 ) or ( DefaultMemberLevel = 3 )");
		insert("ZCCatalog", 1, SiteID, "News", "news", "000001", "Y", 20, null);
		insert("ZCCatalog", 2, SiteID, "Members", "members", "000002", "N", 10, "CatalogBrowsePriv=2\n");
		insert("ZCCatalog", 3, SiteID, "Gold", "gold", "000003", "Y", -1, null);
		insert("ZCContent", 11, SiteID, 1, "000001", "Article", "Open news");
		insert("ZCContent", 12, SiteID, 1, "000001", "Article", "News for members");
		insert("ZCContent", 21, SiteID, 2, "000002", "Article", "Member article");
		insert("ZCContent", 31, SiteID, 3, "000003", "Article", "Gold article");
	}

	/** a request's parameters from names and values in turn */
	public static Mapx<String, Object> request(String... nameValues) {
		Mapx<String, Object> request = new Mapx<>();
		for (int i = 0; i < nameValues.length; i += 2) {
			request.put(nameValues[i], nameValues[i + 1]);
		}
		return request;
	}

	public static ZCContent getContent(long id) {
		return new ZCContent().query(new Q(" where ID=?", id)).get(0);
	}

	/** saves the catalog's configuration page: its properties and generate flag */
	public static void saveCatalog(ZCCatalog catalog, Mapx<String, Object> request) throws SQLException {
		Mapx<String, String> props = PropertyUtil.parse(catalog.getConfigProps());
		for (AbstractProperty property : AbstractExtendService.findInstance(CatalogPropertyService.class).getAll()) {
			if (request.containsKey(property.getExtendItemID())) {
				props.put(property.getExtendItemID(), request.getString(property.getExtendItemID()));
			}
		}
		catalog.setConfigProps(PropertyUtil.toString(props));
		catalog.setGenerateFlag(request.getString("GenerateFlag"));
		Transaction tran = new Transaction();
		for (ExtendAction action : PluginManager.getActions(BeforeCatalogPropSave.ID)) {
			((BeforeCatalogPropSave) action).execute(tran, catalog);
		}
		tran.add(catalog, 2);
		tran.commit();
	}

	public static void saveContent(ZCContent content) throws SQLException {
		Transaction tran = new Transaction();
		for (ExtendAction action : PluginManager.getActions(BeforeContentSave.ID)) {
			((BeforeContentSave) action).execute(tran, content);
		}
		tran.add(content, 2);
		tran.commit();
	}

	/** renders the extensions of a page: point is CatalogConfigUI or ContentEditUI */
	public static String render(String point, Mapx<String, Object> request) throws ExtendException {
		ZhtmlContext context = new ZhtmlContext(request);
		for (ExtendAction action : PluginManager.getActions(point)) {
			((ZhtmlExtendAction) action).execute(context);
		}
		return context.render();
	}

	/** a catalog's link, or a content's from its catalog */
	public static String link(ZCCatalog catalog, ZCContent content) {
		String url = "/" + catalog.getInnerCode() + "/" + (content == null ? "index" : content.getID()) + ".html";
		for (ICoreURLModifier modifier : AbstractExtendService.findInstance(CoreURLModifierService.class).getAll()) {
			if (!modifier.pass(catalog)) {
				url = content == null ? modifier.modify(catalog, url, "pc") : modifier.modify(content, url, "pc");
			}
		}
		return url;
	}

	/** the site's content-list tag, attributes as names and values: its query, limited by each passing provider */
	public static DataTable contentList(AbstractExecuteContext context, String... attributes) {
		context.setVariable("Site.ID", SiteID);
		AbstractTag tag = new AbstractTag() {
		};
		for (int i = 0; i < attributes.length; i += 2) {
			tag.setAttribute(attributes[i], attributes[i + 1]);
		}
		context.setCurrentTag(tag);
		Q q = new Q("select a.ID, a.Title from ZCContent a where a.SiteID=?", context.evalLong("Site.ID"));
		for (ITagCatalogConditionProvider provider : AbstractExtendService
				.findInstance(TagCatalogConditionProviderService.class).getAll()) {
			if (provider.pass(context, tag)) {
				provider.addCondition(context, tag, q);
			}
		}
		return q.append(" order by a.ID").executeDataTable();
	}

	public static void main(String[] args) throws Exception {
		AbstractPlugin plugin = start();
		putData();
		System.out.println("Started; browse conditions: " + BrowsePrivConditionService.getInstance().size());

		ZCCatalog gold = CatalogUtil.getDAO(3);
		saveCatalog(gold, request("GenerateFlag", "Y", "CatalogBrowsePriv", "3"));
		System.out.println("Catalog 3 saved with CatalogBrowsePriv=3: GenerateFlag=" + gold.getGenerateFlag()
				+ ", props=" + gold.getConfigProps().replace('\n', ' '));

		for (long id : new long[] { 12, 21 }) {
			ZCContent content = getContent(id);
			content.setProp("BrowsePrivGroups", "3");
			saveContent(content);
			System.out.println("Content " + id + " saved with BrowsePrivGroups=3: " + new Q(
					"select ContentID, CatalogID, PrivGroupIDs from ZCBrowsePriv where ContentID=?", id).executeDataTable());
		}

		System.out.println("Catalog configuration page:\n" + render("CatalogConfigUI", request("CatalogBrowsePriv", "3")));
		System.out.println("Content edit page:\n" + render("ContentEditUI", request("ArticleID", "21")));

		System.out.println("Links: " + link(CatalogUtil.getDAO(1), null) + " " + link(CatalogUtil.getDAO(2), null)
				+ " " + link(CatalogUtil.getDAO(2), getContent(21)));

		for (boolean member : new boolean[] { false, true }) {
			if (member) {
				Member.login(MemberID);
			}
			String who = member ? "Member " + MemberID + " (groups " + BrowsePrivBL.getMemberPriv(SiteID) + ")"
					: "Guest";
			System.out.println(who + ", list of catalogs 1,2,3: " + contentList(new AbstractExecuteContext() {
			}, "catalogid", "1,2,3"));
			for (long id = 1; id <= 3; id++) {
				System.out.println(who + ", catalog " + id + ": " + BrowsePrivBL.checkCatalogPriv(CatalogUtil.getDAO(id)));
			}
			for (long id : new long[] { 11, 12, 21, 31 }) {
				ZCContent content = getContent(id);
				System.out.println(who + ", content " + id + ": " + BrowsePrivBL.checkContentPriv(id, SiteID,
						content.getContentTypeID(), content.getCatalogID()));
			}
		}
		plugin.stop();
	}
}

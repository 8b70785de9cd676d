/*
 * Exercises each part of the browse-privilege plug-in once, on host data restarted before every
 * test. It covers registrations, a member's group list, catalog and content checks, saving
 * catalogs and content, both edit pages, the condition editor's model, list filtering and
 * rewritten links. Member.login switches the visitor from guest to the sample member partway
 * through a test, so asserts before it describe a guest and those after it describe the member.
 * BrowsePrivRulesTest reuses the static helpers: list joins the IDs of a rendered content list,
 * and privRow returns a content's first ZCBrowsePriv row or null.
 */
package com.fenvoza.browsepriv;

import static com.fenvoza.host.HostExample.MemberID;
import static com.fenvoza.host.HostExample.SiteID;
import static com.fenvoza.host.HostExample.getContent;
import static com.fenvoza.host.HostExample.insert;
import static com.fenvoza.host.HostExample.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.browsepriv.action.BeforeCatalogPropSaveAction;
import com.fenvoza.browsepriv.action.BeforeContentSaveAction;
import com.fenvoza.browsepriv.action.CatalogConfigUIAction;
import com.fenvoza.browsepriv.action.ContentEditExtendUIAction;
import com.fenvoza.browsepriv.bl.BrowsePrivBL;
import com.fenvoza.browsepriv.item.BrowsePrivTagCatalogConditionProvider;
import com.fenvoza.browsepriv.item.BrowsePrivURLModifier;
import com.fenvoza.browsepriv.service.BrowsePrivConditionService;
import com.fenvoza.contentcore.config.DefaultListPageSize;
import com.fenvoza.contentcore.service.CatalogPropertyService;
import com.fenvoza.contentcore.service.CoreURLModifierService;
import com.fenvoza.contentcore.service.TagCatalogConditionProviderService;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.Member;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.extend.plugin.PluginManager;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.host.HostExample;
import com.fenvoza.platform.service.MenuPrivService;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCContent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test for each thing the plug-in does, with the plug-in loaded through its descriptor. */
class BrowsePrivTest {
	@BeforeEach
	void start() throws Exception {
		HostExample.start();
		HostExample.putData();
	}

	/**
	 * A fresh, empty context, so no catalog comes from the page.
	 */
	static String list(String... attributes) {
		return list(new AbstractExecuteContext() {
		}, attributes);
	}

	/**
	 * Takes the caller's context so that paging values set by the list can be read from it
	 * afterwards.
	 */
	static String list(AbstractExecuteContext context, String... attributes) {
		return HostExample.contentList(context, attributes).stream().map(row -> row.get("ID").toString())
				.collect(Collectors.joining(","));
	}

	/**
	 * Reads from the table directly; null means the content has no privilege row, which is how
	 * tests see a row removed.
	 */
	static DataRow privRow(long contentID) {
		List<DataRow> rows = new Q("select * from ZCBrowsePriv where ContentID=?", contentID).executeDataTable();
		return rows.isEmpty() ? null : rows.get(0);
	}

	@Test
	void startRegistersEveryPart() throws Exception {
		// start returns the loaded plug-in; each assert below looks up one extension service or
		// action point and checks the plug-in's item there, in the order the lists compare.
		assertInstanceOf(BrowsePrivPlugin.class, HostExample.start());
		assertEquals(List.of("MemberType", "DefaultMemberLevel", "DefaultMemberScore"),
				BrowsePrivConditionService.getInstance().getAll().stream().map(IExtendItem::getExtendItemID)
						.collect(Collectors.toList()));
		assertEquals(List.of("CatalogBrowsePriv", "GenerateFlagOriginalValue"), AbstractExtendService
				.findInstance(CatalogPropertyService.class).getAll().stream().map(IExtendItem::getExtendItemID)
				.collect(Collectors.toList()));
		assertInstanceOf(BrowsePrivTagCatalogConditionProvider.class, AbstractExtendService
				.findInstance(TagCatalogConditionProviderService.class).get(BrowsePrivTagCatalogConditionProvider.ID));
		assertInstanceOf(BrowsePrivURLModifier.class,
				AbstractExtendService.findInstance(CoreURLModifierService.class).get(BrowsePrivURLModifier.ID));
		assertEquals(List.of(BrowsePrivPriv.Add, BrowsePrivPriv.Delete), new ArrayList<>(AbstractExtendService
				.findInstance(MenuPrivService.class).get(BrowsePrivPriv.MenuID).getItems().keySet()));
		assertInstanceOf(BeforeCatalogPropSaveAction.class, PluginManager.getActions("BeforeCatalogPropSave").get(0));
		assertInstanceOf(BeforeContentSaveAction.class, PluginManager.getActions("BeforeContentSave").get(0));
		assertInstanceOf(CatalogConfigUIAction.class, PluginManager.getActions("CatalogConfigUI").get(0));
		assertInstanceOf(ContentEditExtendUIAction.class, PluginManager.getActions("ContentEditUI").get(0));
		// Language keys resolve to English text, the same keys that MemberTypeCondition's @{...}
		// names use.
		assertEquals("Member type", Lang.get("Browsepriv.MemberType"));
		// No content has a privilege row until a test inserts or saves one.
		assertEquals(0, new Q("select count(*) from ZCBrowsePriv").executeInt());
	}

	@Test
	void memberPrivIsTheGroupsWhoseConditionsHold() {
		// A guest gets null, not an empty string.
		assertNull(BrowsePrivBL.getMemberPriv(SiteID));
		Member.login(MemberID);
		// After login, the groups whose conditions hold for the member are 1 and 2, and the same
		// string is kept in the member's session under BROWSEPRIVKEY.
		assertEquals("1,2", BrowsePrivBL.getMemberPriv(SiteID));
		assertEquals("1,2", Member.getValue(BrowsePrivBL.BROWSEPRIVKEY));
	}

	@Test
	void catalogIsOpenWithoutGroupsElseForItsGroupsMembers() {
		// Catalog 1 has no groups and is open, while catalog 2 refuses a guest but admits the
		// member. Catalog 4 names only group 3, which the member in groups 1 and 2 does not meet.
		insert("ZCCatalog", 4, SiteID, "Gold", "gold2", "000004", "N", 10, "CatalogBrowsePriv=3\n");
		assertTrue(BrowsePrivBL.checkCatalogPriv(CatalogUtil.getDAO(1)));
		assertFalse(BrowsePrivBL.checkCatalogPriv(CatalogUtil.getDAO(2)));
		Member.login(MemberID);
		assertTrue(BrowsePrivBL.checkCatalogPriv(CatalogUtil.getDAO(2)));
		assertFalse(BrowsePrivBL.checkCatalogPriv(CatalogUtil.getDAO(4)));
	}

	@Test
	void contentIsCheckedByItsOwnRowElseByItsCatalog() {
		insert("ZCBrowsePriv", 1, SiteID, 12, "Article", 1, "000001", ",2,", "admin", null);
		insert("ZCBrowsePriv", 2, SiteID, 11, "Article", 1, "000001", ",1,", "admin", null);
		insert("ZCBrowsePriv", 3, SiteID, 31, "Article", 3, "000003", ",9,", "admin", null);
		// As a guest, content 12 fails on its row's group 2, and content 21, which has no row,
		// fails on catalog 2.
		assertFalse(BrowsePrivBL.checkContentPriv(12, SiteID, "Article", 1));
		assertFalse(BrowsePrivBL.checkContentPriv(21, SiteID, "Article", 2));
		assertTrue(BrowsePrivBL.getContentIsNeedPriv(11, SiteID, "Article", 1));
		assertFalse(BrowsePrivBL.getContentIsNeedPriv(12, SiteID, "Article", 1));
		Member.login(MemberID);
		// The member, in groups 1 and 2, passes content 12 through its row and content 21 through
		// its catalog.
		assertTrue(BrowsePrivBL.checkContentPriv(12, SiteID, "Article", 1));
		assertTrue(BrowsePrivBL.checkContentPriv(21, SiteID, "Article", 2));
		// group 9 is gone, so content 31 is open to guests and members alike
		assertTrue(BrowsePrivBL.checkContentPriv(31, SiteID, "Article", 3));
	}

	@Test
	void privSetIsShownWhenTheSiteHasGroups() {
		// The test site has groups and the next site ID has none.
		assertTrue(BrowsePrivBL.isShowPirvSet(SiteID));
		assertFalse(BrowsePrivBL.isShowPirvSet(SiteID + 1));
	}

	@Test
	void catalogSavedWithPrivilegesIsNotGenerated() throws Exception {
		// Saving with groups forces GenerateFlag to N and keeps the requested Y as
		// GenerateFlagOriginalValue. BrowsePrivRulesTest shows that Y being put back once the
		// groups are cleared.
		HostExample.saveCatalog(CatalogUtil.getDAO(1), request("GenerateFlag", "Y", "CatalogBrowsePriv", "2"));
		DataRow saved = new Q("select * from ZCCatalog where ID=1").executeDataTable().get(0);
		assertEquals("N", saved.get("GenerateFlag"));
		assertEquals("CatalogBrowsePriv=2\nGenerateFlagOriginalValue=Y\n", saved.get("ConfigProps"));
	}

	@Test
	void contentSavedWithGroupsGetsItsPrivRow() throws Exception {
		ZCContent content = getContent(12);
		content.setProp("BrowsePrivGroups", "2,3");
		HostExample.saveContent(content);
		DataRow row = privRow(12);
		// Groups 2,3 are stored wrapped in commas, the inner code of content 12's catalog 1 is
		// copied, and AddUser is admin.
		assertEquals(",2,3,", row.get("PrivGroupIDs"));
		assertEquals("000001", row.get("CatalogInnerCode"));
		assertEquals("admin", row.get("AddUser"));
	}

	@Test
	void catalogConfigPageGetsThePrivilegeField() throws Exception {
		String html = HostExample.render("CatalogConfigUI", request("CatalogBrowsePriv", "2"));
		// The catalog configuration page gets the label and an input holding the request's
		// CatalogBrowsePriv value.
		assertTrue(html.contains("Browse privilege groups of the catalog:"), html);
		assertTrue(html.contains("name=\"CatalogBrowsePriv\" value=\"2\""), html);
	}

	@Test
	void contentEditPageTakesTheContentIDFromArticleID() throws Exception {
		// The content ID comes from the ArticleID request value, 21, and is written to a ContentID
		// field beside the groups input.
		String html = HostExample.render("ContentEditUI", request("ArticleID", "21"));
		assertTrue(html.contains("name=\"BrowsePrivGroups\""), html);
		assertTrue(html.contains("name=\"ContentID\" value=\"21\""), html);
	}

	@Test
	void conditionEditorModel() {
		Mapx<String, Object> saved = BrowsePrivUtil.getCondition(
				"( DefaultMemberScore >= 1000 ) or ( MemberType = Member and DefaultMemberLevel = 3 )", SiteID);
		// The first group's condition fills Column1, and the second group's two conditions fill
		// Column4 and Column5. The and between them goes in Column5Group and the or between the
		// groups in Group. Operators and values come back as select options with the saved one
		// marked, level 3 showing as Gold.
		assertEquals("DefaultMemberScore", saved.get("Column1"));
		assertTrue(saved.get("Column1Operator").toString().contains("<option value=\">=\" selected>"));
		assertEquals("MemberType", saved.get("Column4"));
		assertEquals("and", saved.get("Column5Group"));
		assertTrue(saved.get("Column5Value").toString().contains("<option value=\"3\" selected>Gold</option>"));
		assertEquals("or", saved.get("Group"));
		// With no saved text, each registered item fills one column in registration order, Column1
		// to Column3, and Column6 is empty.
		Mapx<String, Object> empty = BrowsePrivUtil.getCondition(null, SiteID);
		assertEquals(List.of("MemberType", "DefaultMemberLevel", "DefaultMemberScore", ""),
				List.of(empty.get("Column1"), empty.get("Column2"), empty.get("Column3"), empty.get("Column6")));
		// The full editor also emits one template textarea per item, named after the item's value
		// field.
		assertTrue(BrowsePrivUtil.getAllCondition(null, SiteID).contains("<textarea id='MemberType_value_tpl'>"));
	}

	@Test
	void contentListLeavesOutWhatTheVisitorMayNotBrowse() throws Exception {
		insert("ZCBrowsePriv", 1, SiteID, 12, "Article", 1, "000001", ",3,", "admin", null);
		// A guest gets 11 and 12, and the member gets 11 and 21. The member loses content 12,
		// whose row names group 3, outside the member's groups 1 and 2, and gains 21 in catalog 2.
		assertEquals("11,12", list("catalogid", "1,2"));
		Member.login(MemberID);
		assertEquals("11,21", list("catalogid", "1,2"));
		// a paged list without pagesize on a catalog whose list page size is unset takes the site default
		insert("ZCCatalog", 4, SiteID, "Plain", "plain", "000004", "Y", 0, null);
		AbstractExecuteContext context = new AbstractExecuteContext() {
		};
		list(context, "catalogid", "4", "page", "true");
		// The page size is read back from the kept context, which is why this call passes it to
		// list.
		assertEquals(DefaultListPageSize.getValue(), context.getPageSize());
	}

	@Test
	void linksOfProtectedCatalogsGoToTheirPrivilegeViews() {
		ZCCatalog members = CatalogUtil.getDAO(2);
		// Open catalog 1 keeps its static path. Catalog 2 and its content 21 link to the plug-in's
		// front views, carrying the ID as a query parameter.
		assertEquals("/000001/index.html", HostExample.link(CatalogUtil.getDAO(1), null));
		assertEquals("http://localhost:8080/front/browsepriv/catalog?ID=2", HostExample.link(members, null));
		assertEquals("http://localhost:8080/front/browsepriv/content?ID=21",
				HostExample.link(members, getContent(21)));
	}
}

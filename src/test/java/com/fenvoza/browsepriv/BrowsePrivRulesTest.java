/*
 * Tests the rules behind browse privileges, each on freshly started host data. It covers how the
 * condition text of one or two groups evaluates for a member, and how a catalog sheds group IDs
 * that no longer exist. It checks that a tourist group opens a catalog, that a content's own row
 * comes before its catalog, how saves rewrite rows and properties, and how the content list
 * filters or fails. The helpers parse condition text with AutoBlockUtil before
 * BrowsePrivUtil.isTrue, and read a catalog's raw ConfigProps column.
 */
package com.fenvoza.browsepriv;

import static com.fenvoza.browsepriv.BrowsePrivTest.list;
import static com.fenvoza.browsepriv.BrowsePrivTest.privRow;
import static com.fenvoza.host.HostExample.SiteID;
import static com.fenvoza.host.HostExample.getContent;
import static com.fenvoza.host.HostExample.insert;
import static com.fenvoza.host.HostExample.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.block.service.AutoBlockUtil;
import com.fenvoza.browsepriv.bl.BrowsePrivBL;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.host.HostExample;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCContent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that the plug-in's work rests on, related cases grouped. */
class BrowsePrivRulesTest {
	@BeforeEach
	void start() throws Exception {
		HostExample.start();
		HostExample.putData();
	}

	private static boolean isTrue(String conditions, long memberID, long siteID) {
		return BrowsePrivUtil.isTrue(AutoBlockUtil.getConditions(conditions), memberID, siteID);
	}

	/**
	 * Reads the column from the table rather than through CatalogUtil's cache, so each assert sees
	 * what was written.
	 */
	private static Object catalogProps(long id) {
		return new Q("select ConfigProps from ZCCatalog where ID=?", id).executeDataTable().get(0).get("ConfigProps");
	}

	@Test
	void conditionsOfOneOrTwoGroups() {
		// on site 2, member 8 has a score of 50, which is level 2
		insert("ZCMemberLevel", 11, 2, "Default", "One", 0);
		insert("ZCMemberLevel", 12, 2, "Default", "Two", 40);
		insert("ZCMemberLevel", 13, 2, "Default", "Three", 500);
		insert("ZCMemberScore", 8, "Default", 50);
		// A score of 50 lies between the thresholds 40 and 500, so member 8 is at level 2. ( level
		// >= 2 ) holds, so the or of the groups is true, while the and on the next line fails
		// because 50 is not over 100.
		assertTrue(isTrue("( DefaultMemberLevel >= 2 ) or ( DefaultMemberScore > 100 )", 8, 2));
		assertFalse(isTrue("( DefaultMemberLevel >= 2 ) and ( DefaultMemberScore > 100 )", 8, 2));
		// The first group fails, but the second needs a score over 10 and level exactly 2, both
		// true, so or gives true. The next line puts level >= 3 inside the one group, so it fails.
		assertTrue(isTrue("( DefaultMemberLevel >= 3 ) or ( DefaultMemberScore > 10 and DefaultMemberLevel = 2 )", 8, 2));
		assertFalse(isTrue("( DefaultMemberScore > 10 and DefaultMemberLevel >= 3 )", 8, 2));
		// Without parentheses, level < 2 is false but score = 50 holds, so the or is true.
		assertTrue(isTrue("DefaultMemberLevel < 2 or DefaultMemberScore = 50", 8, 2));
		// Member ID 0 is a guest: MemberType = Member fails while Normal holds.
		assertFalse(isTrue("( MemberType = Member )", 0, 2));
		assertTrue(isTrue("( MemberType = Normal )", 0, 2));
		// a condition that no registered item evaluates is not met
		assertFalse(isTrue("( DefaultMemberScore > 10 and Removed = 1 )", 8, 2));
	}

	@Test
	void deletedGroupsAreDroppedFromTheCatalog() {
		insert("ZCCatalog", 4, SiteID, "Old", "old", "000004", "N", 10, "CatalogBrowsePriv=2,9\n");
		// Group 9 does not exist, so reading the property drops it and writes the shortened list
		// back to ConfigProps.
		assertEquals("2", BrowsePrivBL.getCatalogBrowsePriv(CatalogUtil.getDAO(4)));
		assertEquals("CatalogBrowsePriv=2\n", catalogProps(4));
		// Once group 2 is deleted the catalog has no groups, so a guest passes and the property
		// line is removed entirely. A form save that clears the groups instead keeps an empty
		// CatalogBrowsePriv= line.
		new Q("delete from ZCBrowsePrivGroup where ID=2").executeNoQuery();
		assertTrue(BrowsePrivBL.checkCatalogPriv(CatalogUtil.getDAO(4)));
		assertEquals("", catalogProps(4));
	}

	@Test
	void touristGroupOpensTheCatalog() {
		insert("ZCCatalog", 4, SiteID, "Open", "open", "000004", "N", 10, "CatalogBrowsePriv=2,1\n");
		// A guest passes even though group 2 is listed, so the tourist group in the list is
		// enough.
		assertTrue(BrowsePrivBL.checkCatalogPriv(CatalogUtil.getDAO(4)));
	}

	@Test
	void contentRowComesBeforeItsCatalogsRule() {
		insert("ZCBrowsePriv", 1, SiteID, 21, "Article", 2, "000002", ",1,", "admin", null);
		// Content 21's own row names group 1, so a guest passes even though its catalog 2 refuses
		// guests. With PrivGroupIDs nulled the guest is refused, and the call with no content type
		// is refused too.
		assertTrue(BrowsePrivBL.checkContentPriv(21, SiteID, "Article", 0));
		new Q("update ZCBrowsePriv set PrivGroupIDs=null").executeNoQuery();
		assertFalse(BrowsePrivBL.checkContentPriv(21, SiteID, "Article", 0));
		assertFalse(BrowsePrivBL.checkContentPriv(21, SiteID, "", 2));
	}

	@Test
	void catalogGroupsReplaceContentGroupsNotAmongThem() throws Exception {
		ZCContent content = getContent(21);
		content.setProp("BrowsePrivGroups", "3");
		HostExample.saveContent(content);
		// Group 3 is not among the groups of catalog 2, which holds content 21, so the saved row
		// carries the catalog's groups, ",2,".
		assertEquals(",2,", privRow(21).get("PrivGroupIDs"));
	}

	@Test
	void contentRowFollowsItsGroupsAndNeedsSome() throws Exception {
		ZCContent content = getContent(11);
		HostExample.saveContent(content);
		assertNull(privRow(11));
		content.setProp("BrowsePrivGroups", "1");
		HostExample.saveContent(content);
		content.setProp("BrowsePrivGroups", "2");
		HostExample.saveContent(content);
		// Saving with no groups wrote no row, and saving group 1 and then group 2 leaves the
		// latest, ",2,". An empty value then removes the row again.
		assertEquals(",2,", privRow(11).get("PrivGroupIDs"));
		content.setProp("BrowsePrivGroups", "");
		HostExample.saveContent(content);
		assertNull(privRow(11));
	}

	@Test
	void generateFlagIsRestoredOncePrivilegesAreCleared() throws Exception {
		ZCCatalog catalog = CatalogUtil.getDAO(1);
		HostExample.saveCatalog(catalog, request("GenerateFlag", "Y", "CatalogBrowsePriv", "2"));
		// The first save turns the flag to N and keeps Y as GenerateFlagOriginalValue. Clearing
		// the groups puts Y back although this request asks for N, and drops the kept original.
		HostExample.saveCatalog(catalog, request("GenerateFlag", "N", "CatalogBrowsePriv", ""));
		assertEquals("Y", catalog.getGenerateFlag());
		assertEquals("CatalogBrowsePriv=\n", catalogProps(1));
	}

	@Test
	void listsOfForbiddenOrMissingCatalogs() {
		// Catalog 2 alone is closed to a guest, so nothing is listed. Alias news with
		// CurrentAndChild gives 11 and 12, an unknown catalog ID throws, and so does level Current
		// in a context that names no catalog.
		assertEquals("", list("catalogid", "2"));
		assertEquals("11,12", list("catalogalias", "news", "level", "CurrentAndChild"));
		assertThrows(TemplateRuntimeException.class, () -> list("catalogid", "99"));
		assertThrows(TemplateRuntimeException.class, () -> list("level", "Current"));
		assertEquals("11,12,21,31", list("level", "Root"));
	}
}

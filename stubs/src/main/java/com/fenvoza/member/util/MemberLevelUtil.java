/* Stand-in for the host, not the host: member levels, numbered from 1 in ascending MinScore order. */
package com.fenvoza.member.util;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.member.bl.MemberScoreBL;
import com.fenvoza.schema.ZCMemberLevel;

public class MemberLevelUtil {
	public static DAOSet<ZCMemberLevel> getLevelsByType(long siteID, String type) {
		return new ZCMemberLevel().query(new Q(" where SiteID=? and Type=?", siteID, type));
	}

	/** the highest level whose MinScore the member's score reaches, 0 when none */
	public static long getMemberLevel(long memberID, long siteID, String type) {
		return new Q("select count(*) from ZCMemberLevel where SiteID=? and Type=? and MinScore<=?", siteID, type,
				MemberScoreBL.getScore(memberID, type)).executeInt();
	}
}

/* Stand-in for the host, not the host: member levels, numbered from 1 in ascending MinScore order. */
package com.fenvoza.member.util;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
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
		long score = MemberScoreBL.getScore(memberID, type);
		DataTable dt = getLevelsByType(siteID, type).toDataTable();
		dt.sort("MinScore");
		long level = 0;
		for (DataRow row : dt) {
			if (((Number) row.get("MinScore")).longValue() <= score) {
				level++;
			}
		}
		return level;
	}
}

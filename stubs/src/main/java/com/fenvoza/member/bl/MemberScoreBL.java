/* Stand-in for the host, not the host: members' scores by type. */
package com.fenvoza.member.bl;

import com.fenvoza.framework.data.Q;

public class MemberScoreBL {
	public static long getScore(long memberID, String type) {
		return new Q("select Score from ZCMemberScore where MemberID=? and Type=?", memberID, type).executeInt();
	}
}

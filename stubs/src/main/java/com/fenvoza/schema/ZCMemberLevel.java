/* Stand-in for the host, not the host: the host's member level table (ID, SiteID, Type, Name, MinScore). */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZCMemberLevel extends DAO<ZCMemberLevel> {
}

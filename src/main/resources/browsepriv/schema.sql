create table ZCBrowsePriv (ID bigint primary key, SiteID bigint, ContentID bigint, ContentType varchar(50),
	CatalogID bigint, CatalogInnerCode varchar(100), PrivGroupIDs varchar(2000), AddUser varchar(50),
	AddTime timestamp);
create table ZCBrowsePrivGroup (ID bigint primary key, SiteID bigint, Conditions varchar(2000));

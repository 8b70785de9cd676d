-- Stand-in for the host, not the host: the host's tables that the plug-in reads.
create table ZCCatalog (ID bigint primary key, SiteID bigint, Name varchar(100), Alias varchar(100),
	InnerCode varchar(100), GenerateFlag varchar(2), ListPageSize bigint, ConfigProps varchar(4000));
create table ZCContent (ID bigint primary key, SiteID bigint, CatalogID bigint, CatalogInnerCode varchar(100),
	ContentTypeID varchar(50), Title varchar(200));
create table ZCMemberLevel (ID bigint primary key, SiteID bigint, Type varchar(50), Name varchar(100),
	MinScore bigint);
create table ZCMemberScore (MemberID bigint, Type varchar(50), Score bigint, primary key (MemberID, Type));

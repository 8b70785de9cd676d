/*
 * Before a catalog's properties are saved, a set CatalogBrowsePriv forces a generate flag of Y to
 * N and records the submitted flag in GenerateFlagOriginalValue. When the privilege is cleared,
 * the recorded flag is restored and the key is dropped. The config props are always re-serialised,
 * so the map changes take effect.
 */
package com.fenvoza.browsepriv.action;

import com.fenvoza.contentcore.point.BeforeCatalogPropSave;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCCatalog;

/**
 * @Title: BeforeCatalogPropSaveAction
 * @Description 栏目修改时,如果该栏目配置了浏览权限,则栏目的生成属性为不生成
 */
public class BeforeCatalogPropSaveAction extends BeforeCatalogPropSave {

	@SuppressWarnings("unchecked")
	public void execute(Transaction tran, ZCCatalog catalog) {
		if (ObjectUtil.empty(tran) || ObjectUtil.empty(catalog))
			return;
		Mapx<String, String> map = PropertyUtil.parse(catalog.getConfigProps());
		String catalogBrowsePriv = map.getString("CatalogBrowsePriv"); // 栏目浏览权限
		String originalValue = map.getString("GenerateFlagOriginalValue"); // 生成标志原始值
		String generateFlag = catalog.getGenerateFlag();
		if (StringUtil.isNotNull(catalogBrowsePriv)) {
			if ("Y".equals(generateFlag)) { // 用户选中生成并配置了栏目浏览权限
				catalog.setGenerateFlag("N");// 生成标志强制为不生成
			}
			// generateFlag still holds the value read before the override, so Y is recorded here
			// even though the catalog now carries N.
			map.put("GenerateFlagOriginalValue", generateFlag);
		} else {
			if (StringUtil.isNotNull(originalValue)) {
				if (!originalValue.equals(generateFlag)) {
					catalog.setGenerateFlag(originalValue);
				}
				map.remove("GenerateFlagOriginalValue");
			}
		}
		catalog.setConfigProps(PropertyUtil.toString(map));
	}

	public boolean isUsable() {
		return true;
	}
}

/*
 * Stand-in for the host, not the host: the plug-in loader. It reads a plug-in's descriptor, runs its
 * schema SQL, loads its lang file, registers its items and actions, and starts it.
 */
package com.fenvoza.framework.extend.plugin;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.ExtendAction;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.utility.FileUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

public class PluginManager {
	private static final Mapx<String, Mapx<String, ExtendAction>> actions = new Mapx<>();

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static AbstractPlugin load(String descriptor) throws PluginException {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
					FileUtil.readResource(descriptor).getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			runScript(child(root, "schema"));
			Lang.load(child(root, "lang"));
			NodeList items = root.getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				AbstractExtendService service = AbstractExtendService.findInstance(
						(Class) Class.forName(item.getAttribute("service")));
				service.register((IExtendItem) create(item.getAttribute("class")));
			}
			NodeList points = root.getElementsByTagName("action");
			for (int i = 0; i < points.getLength(); i++) {
				Element action = (Element) points.item(i);
				String className = action.getAttribute("class");
				actions.computeIfAbsent(action.getAttribute("point"), k -> new Mapx<>()).put(className,
						(ExtendAction) create(className));
			}
			AbstractPlugin plugin = (AbstractPlugin) create(child(root, "class"));
			plugin.start();
			return plugin;
		} catch (PluginException e) {
			throw e;
		} catch (Exception e) {
			throw new PluginException(e);
		}
	}

	/** the usable actions registered under an extend point */
	public static List<ExtendAction> getActions(String point) {
		return actions.getOrDefault(point, new Mapx<>()).values().stream().filter(ExtendAction::isUsable)
				.collect(Collectors.toList());
	}

	public static void runScript(String path) {
		for (String sql : FileUtil.readResource(path).split(";")) {
			if (!sql.isBlank()) {
				new Q(sql).executeNoQuery();
			}
		}
	}

	private static String child(Element root, String name) {
		return root.getElementsByTagName(name).item(0).getTextContent().trim();
	}

	private static Object create(String className) throws ReflectiveOperationException {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}

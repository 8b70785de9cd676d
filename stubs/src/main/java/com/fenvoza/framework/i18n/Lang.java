/* Stand-in for the host, not the host: the texts of the loaded lang files. */
package com.fenvoza.framework.i18n;

import com.fenvoza.framework.utility.FileUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Lang {
	private static final Map<String, String> texts = new HashMap<>();

	public static String get(String key) {
		return texts.getOrDefault(key, key);
	}

	public static void load(String path) throws IOException {
		Properties p = new Properties();
		p.load(new StringReader(FileUtil.readResource(path)));
		for (String key : p.stringPropertyNames()) {
			texts.put(key, p.getProperty(key));
		}
	}
}

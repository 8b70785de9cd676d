/* Stand-in for the host, not the host: a page's request and the files included into it. */
package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.utility.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZhtmlContext {
	private static final Pattern VARIABLE = Pattern.compile("([$@])\\{([\\w.]+)\\}");
	private final Mapx<String, Object> request;
	private final List<String> files = new ArrayList<>();

	public ZhtmlContext(Mapx<String, Object> request) {
		this.request = request;
	}

	public Mapx<String, Object> getRequest() {
		return request;
	}

	public void include(String file) {
		files.add(file);
	}

	/** the included files, ${Key} filled from the request and @{Key} from Lang */
	public String render() {
		StringBuilder sb = new StringBuilder();
		for (String file : files) {
			sb.append(VARIABLE.matcher(FileUtil.readResource(file)).replaceAll(m -> Matcher.quoteReplacement(
					"$".equals(m.group(1)) ? Objects.toString(request.get(m.group(2)), "") : Lang.get(m.group(2)))));
		}
		return sb.toString();
	}
}

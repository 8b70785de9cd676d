/* Stand-in for the host, not the host: a template's variables while a tag runs. */
package com.fenvoza.framework.template;

import com.fenvoza.framework.collection.Mapx;

public abstract class AbstractExecuteContext {
	private final Mapx<String, Object> variables = new Mapx<>();
	private AbstractTag currentTag;
	private int pageSize;

	public Object eval(String name) {
		return variables.get(name);
	}

	public long evalLong(String name) {
		Object value = eval(name);
		return value == null ? 0 : Long.parseLong(value.toString());
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

	public AbstractTag getCurrentTag() {
		return currentTag;
	}

	public void setCurrentTag(AbstractTag tag) {
		currentTag = tag;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int size) {
		pageSize = size;
	}
}

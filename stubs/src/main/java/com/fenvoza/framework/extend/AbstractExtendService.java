/* Stand-in for the host, not the host: the items of one kind, one service instance per class. */
package com.fenvoza.framework.extend;

import com.fenvoza.framework.collection.Mapx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractExtendService<T extends IExtendItem> {
	private static final Map<Class<?>, AbstractExtendService<?>> instances = new HashMap<>();
	private final Mapx<String, T> items = new Mapx<>();

	@SuppressWarnings("unchecked")
	public static synchronized <S extends AbstractExtendService<?>> S findInstance(Class<S> type) {
		return (S) instances.computeIfAbsent(type, k -> {
			try {
				return (AbstractExtendService<?>) k.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	public void register(T item) {
		items.put(item.getExtendItemID(), item);
	}

	public T get(String id) {
		return items.get(id);
	}

	public List<T> getAll() {
		return new ArrayList<>(items.values());
	}

	public int size() {
		return items.size();
	}
}

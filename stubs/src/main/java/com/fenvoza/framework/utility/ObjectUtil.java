/* Stand-in for the host, not the host: emptiness of any value. */
package com.fenvoza.framework.utility;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectUtil {
	public static boolean empty(Object o) {
		return o == null || o instanceof CharSequence && ((CharSequence) o).length() == 0
				|| o instanceof Collection && ((Collection<?>) o).isEmpty()
				|| o instanceof Map && ((Map<?, ?>) o).isEmpty()
				|| o.getClass().isArray() && Array.getLength(o) == 0;
	}

	public static boolean notEmpty(Object o) {
		return !empty(o);
	}
}

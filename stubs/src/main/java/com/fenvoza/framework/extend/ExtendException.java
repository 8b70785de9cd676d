/* Stand-in for the host, not the host: an extend action's error. */
package com.fenvoza.framework.extend;

public class ExtendException extends Exception {
	private static final long serialVersionUID = 1L;
}

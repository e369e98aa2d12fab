package com.renmeno.prowave.component.draggablepanel;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

/** The values of the draggable panels of the session, by their client ids, for the panel they are dropped on. */
public class DragCache implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String KEY = DragCache.class.getName();

	/**
	 * Synchronized because several requests of one session can use the one cache at the same time.
	 */
	private final Map values = Collections.synchronizedMap(new HashMap());

	/**
	 * One cache per session, made on first use and kept under the class name.
	 */
	public static DragCache getInstance(FacesContext context) {
		Map session = context.getExternalContext().getSessionMap();
		DragCache cache = (DragCache) session.get(KEY);
		if (cache == null) {
			cache = new DragCache();
			session.put(KEY, cache);
		}
		return cache;
	}

	public Object getDropValue(String dragSourceClientId) {
		return values.get(dragSourceClientId);
	}

	public void setDropValue(String dragSourceClientId, Object value) {
		// A later drop from the same client id replaces the earlier value.
		values.put(dragSourceClientId, value);
	}
}

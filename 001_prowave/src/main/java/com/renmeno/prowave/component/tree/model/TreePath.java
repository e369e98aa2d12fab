package com.renmeno.prowave.component.tree.model;

import java.io.Serializable;

/** The nodes from the root to a node. */
public class TreePath implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Object[] path;

	public TreePath(Object[] path) {
		this.path = path;
	}

	public Object[] getPath() {
		return path;
	}

	public Object getLastPathComponent() {
		return path[path.length - 1];
	}
}

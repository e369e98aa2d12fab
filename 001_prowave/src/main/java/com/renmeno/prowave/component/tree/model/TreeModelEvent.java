package com.renmeno.prowave.component.tree.model;

import java.util.EventObject;

/** A change of a tree model, under the node at path. */
public class TreeModelEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final TreePath path;

	public TreeModelEvent(Object source, TreePath path) {
		super(source);
		this.path = path;
	}

	public TreePath getTreePath() {
		return path;
	}
}

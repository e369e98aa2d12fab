/*
 * Describes a tree's data as a root plus index-based child lookups, so nodes can be any object
 * type.
 */
package com.renmeno.prowave.component.tree.model;

import java.util.Collection;

public interface TreeModel {
	
	Object getRoot();
	Object getChild(Object parent, int index);	
	int getChildCount(Object parent);
	boolean isLeaf(Object node);
	void valueForPathChanged(TreePath path, Object newValue);
	
	int getIndexOfChild(Object parent, Object Child);
	
	public Collection getTreeModelListeners();
}

/*
 * Callbacks for tree model edits, split by kind: node updates, insertions, removals and
 * whole-structure changes.
 */
package com.renmeno.prowave.component.tree.model;

public interface TreeModelListener {

	void treeNodesChanged(TreeModelEvent event);

	void treeNodesInserted(TreeModelEvent event);

	void treeNodesRemoved(TreeModelEvent event);

	void treeStructureChanged(TreeModelEvent event);
}

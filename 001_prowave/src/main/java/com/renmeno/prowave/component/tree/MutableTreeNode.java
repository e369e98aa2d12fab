package com.renmeno.prowave.component.tree;

/**
 * A <code>MutableTreeNode</code> can change its parent, insert and remove
 * children.
 */
public interface MutableTreeNode extends TreeNode {
	/**
	 * Inserts <code>child</code> at the end of this nodes children.
	 */
	void insert(MutableTreeNode child);

	/**
	 * Inserts <code>child</code> at <code>index</code> into the nodes
	 * children.
	 */
	void insert(MutableTreeNode child, int index);

	/**
	 * Removes the child at <code>index</code> from this node's children.
	 */
	void remove(int index);

	/**
	 * Removes <code>node</code> from its children.
	 */
	void remove(MutableTreeNode node);

	/**
	 * Sets the user object of the receiver to <code>object</code>.
	 * 
	 * @param object
	 */
	void setUserObject(Object object);

	/**
	 * Removes the receiver from its parent.
	 * 
	 */
	void removeFromParent();

	/**
	 * Sets the parent of the receiver to <code>newParent</code>.
	 * 
	 * @param newParent
	 */
	void setParent(MutableTreeNode newParent);
}

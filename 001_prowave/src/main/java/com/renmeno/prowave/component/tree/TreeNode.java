package com.renmeno.prowave.component.tree;

import java.io.Serializable;
import java.util.Iterator;

/**
 * The interface of a node
 */
public interface TreeNode extends Serializable {
	/** * Returns the type the receiver. * @return type */
	String getType();
	/** * Returns the name the receiver. * @return name */
	String getName();
	/** * Returns the description the receiver. * @return description */
	String getDescription();
	/** * Returns the user object the receiver. * @return userObject */
	Object getUserObject();
	/** * Returns the child <code>TreeNode</code> at * <code>index</code>. * @param index * @return childAt */
	TreeNode getChildAt(int index);
	/** * Returns the number of children <code>TreeNode</code>s the receiver contains. * @return childCount */
	int getChildCount();
	/** * Returns the parent <code>TreeNode</code> of the receiver. * @return parent */
	TreeNode getParent();
	/** * Returns the index of <code>node</code> in the receivers children. * If the receiver does not contain <code>node</code>, -1 will be * returned. * @param node * @return index */
	int getIndex(TreeNode node);
	/** * Returns true if the receiver allows children. * @return allowsChildren */
	boolean getAllowsChildren();
	/** * Returns the true if receiver is a leaf. * @return leaf */
	boolean isLeaf();
	/** * Returns the children of the receiver as an <code>Iterator</code>. * @return children */
	Iterator children();
}

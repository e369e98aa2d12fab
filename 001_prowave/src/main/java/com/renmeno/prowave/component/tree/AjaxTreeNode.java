package com.renmeno.prowave.component.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The node that page authors build trees from. Its id is its path of indexes from the root ("0", "0_1", ...),
 * the same on every request while the tree keeps its shape. A node that allows children but has none yet is
 * opened by Ajax: the tree's expandListener adds them.
 */
public class AjaxTreeNode implements MutableTreeNode {
	private static final long serialVersionUID = 1L;

	private String type;
	private String name;
	private String description;
	private Object userObject;
	private boolean allowsChildren;
	private MutableTreeNode parent;
	private final List children = new ArrayList();

	public AjaxTreeNode(String type, String name, boolean allowsChildren) {
		this.type = type;
		this.name = name;
		this.allowsChildren = allowsChildren;
	}

	public AjaxTreeNode(String type, String name, String description, Object userObject, boolean allowsChildren) {
		this(type, name, allowsChildren);
		this.description = description;
		this.userObject = userObject;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object object) {
		userObject = object;
	}

	public TreeNode getChildAt(int index) {
		return (TreeNode) children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(MutableTreeNode newParent) {
		parent = newParent;
	}

	public int getIndex(TreeNode node) {
		return children.indexOf(node);
	}

	public boolean getAllowsChildren() {
		return allowsChildren;
	}

	public boolean isLeaf() {
		return !allowsChildren;
	}

	public Iterator children() {
		return Collections.unmodifiableList(children).iterator();
	}

	public void insert(MutableTreeNode child) {
		// Removed first so the end index is taken afterwards. Moving a child to the end of its own
		// parent then does not go past the list.
		child.removeFromParent();
		insert(child, children.size());
	}

	public void insert(MutableTreeNode child, int index) {
		// The index counts positions after the child has left its old place.
		child.removeFromParent();
		children.add(index, child);
		child.setParent(this);
		// Inserting makes the node a folder even if it was built as a leaf.
		allowsChildren = true;
	}

	public void remove(int index) {
		((MutableTreeNode) children.remove(index)).setParent(null);
	}

	public void remove(MutableTreeNode node) {
		if (children.remove(node)) node.setParent(null);
	}

	public void removeFromParent() {
		if (parent != null) parent.remove(this);
	}

	/** The path of indexes from the root. */
	public String calculateId() {
		// Parents must be AjaxTreeNodes. Example: the third child of the root's second child is
		// "0_1_2". Ids shift when an earlier sibling is inserted or removed.
		return parent == null ? "0" : ((AjaxTreeNode) parent).calculateId() + "_" + parent.getIndex(this);
	}

	public boolean isAncestorOf(AjaxTreeNode node) {
		// Starts at the node's parent, so a node is not its own ancestor.
		for (TreeNode p = node.getParent(); p != null; p = p.getParent()) {
			if (p == this) return true;
		}
		return false;
	}

	/** The script literal of the node and its whole subtree. */
	public String toString() {
		// MAX_VALUE leaves the depth unlimited.
		return toString(Integer.MAX_VALUE);
	}

	/** The script literal of the node and its subtree down to depth levels. */
	public String toString(int depth) {
		return toJSON(depth).toString();
	}

	private JSONObject toJSON(int depth) {
		try {
			JSONObject json = new JSONObject();
			// A null description drops "desc", since org.json removes a key put with null.
			json.put("id", calculateId()).put("name", name).put("type", type).put("desc", description).put("folder", allowsChildren);
			// At depth 0 the node has no "children" key, but "folder" still tells the client it
			// may have some. toString(1) gives the node and its direct children.
			if (depth > 0 && !children.isEmpty()) {
				JSONArray list = new JSONArray();
				for (Iterator it = children.iterator(); it.hasNext();) {
					// Children must be AjaxTreeNodes.
					list.put(((AjaxTreeNode) it.next()).toJSON(depth - 1));
				}
				json.put("children", list);
			}
			return json;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}

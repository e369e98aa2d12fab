/*
 * Builds a small in-memory tree of nodes and records what the user does with it in one growing
 * text log. The constructor seeds the root. Click, expand and drop listeners, plus the action
 * methods, all append to the shared log. Action methods return null so the same view is shown
 * again. Those that touch the rendered tree find it by the id "t:tree" in the current view, so
 * they need a live request on that page.
 */
package com.renmeno.prowave.example;

import java.io.Serializable;

import javax.faces.context.FacesContext;

import com.renmeno.prowave.component.tree.AjaxTreeNode;
import com.renmeno.prowave.component.tree.HtmlTree;
import com.renmeno.prowave.component.tree.TreeNode;
import com.renmeno.prowave.component.tree.event.DropTargetEvent;
import com.renmeno.prowave.component.tree.event.NodeActionEvent;
import com.renmeno.prowave.component.tree.event.NodeExpandEvent;
import com.renmeno.prowave.component.tree.TreeContextMenu;

/** Backs the tree page: the nodes, and what happened to them. */
public class TreeBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private final AjaxTreeNode root = new AjaxTreeNode("folder", "Root", true);
	private String log = "";

	public TreeBean() {
		AjaxTreeNode docs = new AjaxTreeNode("folder", "Documents", "Some documents", null, true);
		docs.insert(new AjaxTreeNode("file", "letter.txt", false));
		docs.insert(new AjaxTreeNode("file", "notes.txt", false));
		root.insert(docs);
		// Starts with no children; expand fills it on first use.
		root.insert(new AjaxTreeNode("folder", "Lazy", true));
		root.insert(new AjaxTreeNode("bin", "Bin", true));
	}

	public AjaxTreeNode getRoot() {
		return root;
	}

	private static HtmlTree tree() {
		return (HtmlTree) FacesContext.getCurrentInstance().getViewRoot().findComponent("t:tree");
	}

	public String getLog() {
		return log;
	}

	public void clicked(NodeActionEvent event) {
		// Context-menu events log the menu's action type; any other component logs "click".
		String source = event.getComponent() instanceof TreeContextMenu ? ((TreeContextMenu) event.getComponent()).getActionType() : "click";
		log += source + "(" + event.getNode().getName() + ") ";
	}

	public String act() {
		log += "action ";
		return null;
	}

	public void expand(NodeExpandEvent event) {
		AjaxTreeNode node = (AjaxTreeNode) event.getNode();
		// Only childless nodes get the two entries, so expanding Lazy again adds no duplicates.
		if (node.getChildCount() == 0) {
			node.insert(new AjaxTreeNode("file", "loaded-1", false));
			node.insert(new AjaxTreeNode("file", "loaded-2", false));
		}
		log += "expand(" + node.getName() + ") ";
	}

	public void drop(DropTargetEvent event) {
		AjaxTreeNode target = (AjaxTreeNode) event.getDropTarget();
		target.insert((AjaxTreeNode) event.getDragSource());
		log += "drop(" + event.getDragSource().getName() + " on " + target.getName() + ") ";
	}

	public String readChecked() {
		TreeNode[] checked = tree().getCheckedNodes();
		log += "checked(";
		// Puts commas only between names: three checked nodes give "checked(a,b,c) ".
		for (int i = 0; i < checked.length; i++) log += checked[i].getName() + (i + 1 < checked.length ? "," : "");
		log += ") ";
		return null;
	}

	public String selectNotes() {
		// Index 0 is Documents and its index 1 is notes.txt, following the constructor's insertion
		// order.
		tree().setSelectedNode(root.getChildAt(0).getChildAt(1));
		return null;
	}

	public String reset() {
		tree().reset();
		return null;
	}
}

/*
 * Carries a tree drag-and-drop action, holding the firing component plus the dragged and target
 * nodes for listeners.
 */
package com.renmeno.prowave.component.tree.event;

import com.renmeno.prowave.component.tree.TreeNode;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.faces.event.PhaseId;

public class DropTargetEvent extends ActionEvent {        
	private static final long serialVersionUID = 1L;
	
	private TreeNode source;
	private TreeNode target;
	
	public DropTargetEvent(UIComponent uiComponent, TreeNode source, TreeNode target) {
		super(uiComponent);	
		this.source = source;
		this.target = target;
		// Holds delivery until the invoke-application phase, so listeners run after model values
		// have been updated in earlier phases.
		setPhaseId(PhaseId.INVOKE_APPLICATION);
	}
	
	public TreeNode getDragSource() {
		return source;
	}

	public TreeNode getDropTarget() {
		return target;
	}	
}

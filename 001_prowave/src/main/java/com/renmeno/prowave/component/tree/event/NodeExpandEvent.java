/*
 * Carries a tree node expansion action: the firing component and the node being expanded, returned
 * unchanged by getNode.
 */
package com.renmeno.prowave.component.tree.event;

import com.renmeno.prowave.component.tree.TreeNode;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.faces.event.PhaseId;

public class NodeExpandEvent extends ActionEvent {        
	private TreeNode selectedNode;
	private static final long serialVersionUID = 1L;

    
	/**
	 * Constructs a NodeExpandEvent.
	 * 
	 * @param uiComponent UIComponent
	 */
	public NodeExpandEvent(UIComponent uiComponent, TreeNode selectedNode) {
		super(uiComponent);
		this.selectedNode = selectedNode;
		// Moves listener delivery to the invoke-application phase instead of the phase in which
		// the event was queued.
		setPhaseId(PhaseId.INVOKE_APPLICATION);
	}
	
	public TreeNode getNode()
	{
		return this.selectedNode;
	}
	
	
}

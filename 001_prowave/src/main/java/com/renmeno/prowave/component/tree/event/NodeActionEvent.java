package com.renmeno.prowave.component.tree.event;

import com.renmeno.prowave.component.tree.TreeNode;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesListener;
import javax.faces.event.PhaseId;

/**
 * <p>
 * The NodeActionEvent Class Describes a Tree NodeActionEvent.
 * <br>
 * It contains the informations about the selected TreeNode.
 * </p>
 */
public class NodeActionEvent extends ActionEvent 
{
	private TreeNode selectedNode;

	/**
	 * Serialization Seed.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * Constructs a NodeActionEvent.
	 * 
	 * @param uiComponent UIComponent
	 */
	public NodeActionEvent(UIComponent uiComponent, TreeNode selectedNode) {
		super(uiComponent);
		this.selectedNode = selectedNode;
		setPhaseId(PhaseId.INVOKE_APPLICATION);
	}
	
	public TreeNode getNode()
	{
		return this.selectedNode;
	}
	
	@Override
	public void processListener(FacesListener listener)
	{
	}
	
	@Override
	public boolean isAppropriateListener(FacesListener listener) {
		return false;
	}
}

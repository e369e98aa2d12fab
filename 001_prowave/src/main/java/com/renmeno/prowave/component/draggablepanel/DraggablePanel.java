package com.renmeno.prowave.component.draggablepanel;

import javax.faces.component.UIOutput;

/**
 * A panel that can be dragged onto the droppable panel named by dropTarget (its id); its value is what the
 * droppable panel's DropEvent carries.
 */
public class DraggablePanel extends UIOutput {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.DraggablePanel";
	public static final String COMPONENT_FAMILY = "com.renmeno.prowave.DraggablePanel";

	public DraggablePanel() {
		setRendererType("com.renmeno.prowave.DraggablePanelRenderer");
	}

	public String getFamily() {
		return COMPONENT_FAMILY;
	}
}

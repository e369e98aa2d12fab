/*
 * Carries the value of a dragged item to the panel it was dropped on. The droppable-panel renderer
 * builds one during decode and queues it on that panel.
 */
package com.renmeno.prowave.component.droppablepanel;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class DropEvent extends FacesEvent {

	/**
	 * The value found for the drag source. It is null when the request named no source or the
	 * cache held nothing for it.
	 */
	private Object dropValue;
	private static final long serialVersionUID =	1L;
	
	public DropEvent(UIComponent uiComponent, Object dragValue){
		super(uiComponent);
		this.dropValue = dragValue;
	}

	public boolean isAppropriateListener(FacesListener listener) {
		return false;
	}

	public void processListener(FacesListener listener) {
	}
	
	public Object getDropValue() {
		return dropValue;
	}
	public void setDropValue(Object dropValue) {
		this.dropValue = dropValue;
	}

}

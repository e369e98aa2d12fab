/*
 * Faces event that carries the selected menu item. It matches no FacesListener, so standard
 * listener dispatch never reaches processListener. MenuComponentBase.broadcast handles it instead,
 * passing it to the selection listener binding and reading the item's view id.
 */
package com.renmeno.prowave.component.menu;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class SelectionEvent extends FacesEvent {
	
	private static final long serialVersionUID = 1L;
    
	private MenuItem menuItem;

	public SelectionEvent(UIComponent uiComponent, MenuItem menuItem) {
		super(uiComponent);
		this.menuItem = menuItem;
	}

	public boolean isAppropriateListener(FacesListener listener) {
		// Returning false keeps ordinary listeners from receiving this event.
		return false;
	}

	public void processListener(FacesListener listener) {
		
	}
	
	public MenuItem getSelectedMenuItem() {
		return menuItem;
	}
	
	/**
	 * <p>Set the selected menuItem for the selection event.</p>
	 *
	 * @param menuItem with the selected menuItem.
	 */
	public void setSelectedMenuItem(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

}

/*
 * An event carrying the indexes of the previous panel and the newly chosen panel of its source
 * component. It is delivered only to PanelChangeListener instances, which receive it through
 * processPanelChange.
 */
package com.renmeno.prowave.component.panel;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

/** Another panel of a change panel or accordion is chosen. */
public class PanelChangeEvent extends FacesEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * The indexes are stored as given, with no range check.
	 */
	private final int oldPanelIndex;
	private final int newPanelIndex;

	public PanelChangeEvent(UIComponent component, int oldPanelIndex, int newPanelIndex) {
		super(component);
		this.oldPanelIndex = oldPanelIndex;
		this.newPanelIndex = newPanelIndex;
	}

	public int getOldPanelIndex() {
		return oldPanelIndex;
	}

	public int getNewPanelIndex() {
		return newPanelIndex;
	}

	public boolean isAppropriateListener(FacesListener listener) {
		return listener instanceof PanelChangeListener;
	}

	public void processListener(FacesListener listener) {
		((PanelChangeListener) listener).processPanelChange(this);
	}
}

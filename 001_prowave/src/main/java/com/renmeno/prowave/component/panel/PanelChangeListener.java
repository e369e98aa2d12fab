/*
 * Called with each PanelChangeEvent; it may throw AbortProcessingException to stop further
 * processing.
 */
package com.renmeno.prowave.component.panel;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesListener;

public interface PanelChangeListener extends FacesListener {
	void processPanelChange(PanelChangeEvent event) throws AbortProcessingException;
}

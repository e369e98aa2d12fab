/*
 * Lets a component add, remove and list the listeners it tells of panel changes.
 */
package com.renmeno.prowave.component.panel;

public interface PanelChangeSource {
	void addPanelChangeListener(PanelChangeListener listener);

	void removePanelChangeListener(PanelChangeListener listener);

	PanelChangeListener[] getPanelChangeListeners();
}

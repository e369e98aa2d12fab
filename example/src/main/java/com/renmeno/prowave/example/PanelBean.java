/*
 * Appends one entry per panel change, as id:old->new, and one per drop, as the dropped value, to
 * two strings the panels page reads back.
 */
package com.renmeno.prowave.example;

import java.io.Serializable;

import com.renmeno.prowave.component.droppablepanel.DropEvent;
import com.renmeno.prowave.component.panel.PanelChangeEvent;

/** Backs the panels page: the panel changes and the drops it saw. */
public class PanelBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String changes = "";
	private String dropped = "";

	public void changed(PanelChangeEvent event) {
		// For example, a change from panel 0 to panel 2 of a component with id tabs appends
		// "tabs:0->2 ".
		changes += event.getComponent().getId() + ":" + event.getOldPanelIndex() + "->" + event.getNewPanelIndex() + " ";
	}

	public void drop(DropEvent event) {
		dropped += event.getDropValue() + " ";
	}

	public String getChanges() {
		return changes;
	}

	public String getDropped() {
		return dropped;
	}
}

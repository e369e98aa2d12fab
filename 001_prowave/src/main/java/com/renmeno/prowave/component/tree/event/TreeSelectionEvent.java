/*
 * An event carrying the tree path of the newly selected node; it is handed only to
 * TreeSelectionListener instances, through valueChanged.
 */
package com.renmeno.prowave.component.tree.event;

import com.renmeno.prowave.component.tree.model.TreePath;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

/** The selection of a tree changed to the node at path. */
public class TreeSelectionEvent extends FacesEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given, without a null check.
	 */
	private final TreePath path;

	public TreeSelectionEvent(UIComponent component, TreePath path) {
		super(component);
		this.path = path;
	}

	public TreePath getPath() {
		return path;
	}

	public boolean isAppropriateListener(FacesListener listener) {
		return listener instanceof TreeSelectionListener;
	}

	public void processListener(FacesListener listener) {
		((TreeSelectionListener) listener).valueChanged(this);
	}
}

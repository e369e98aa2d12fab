package com.renmeno.prowave.component.tree.event;

import javax.faces.event.FacesListener;

/**
 * Defines the requirements for an object that listens to tree nodes' state change.
 * 
 */
public interface TreeSelectionListener extends FacesListener {
 /**
  * Handles the TreeSelectionEvent.
  * 
  * 
  * @param event The TreeSelectionEvent that has occurred.
  */
 public void valueChanged(TreeSelectionEvent event);
}

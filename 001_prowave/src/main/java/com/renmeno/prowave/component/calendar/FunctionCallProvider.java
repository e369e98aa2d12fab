/*
 * Produces function-call text for a component from the faces context and a component id.
 */
package com.renmeno.prowave.component.calendar;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public interface FunctionCallProvider {

  public String getFunctionCall(FacesContext context, UIComponent component, String componentId);
  
}

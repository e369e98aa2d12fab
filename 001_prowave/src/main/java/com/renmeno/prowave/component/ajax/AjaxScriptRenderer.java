/*
 * Renderers implementing it return a script string that AjaxFormRenderer writes into the form's
 * ajax block.
 */
package com.renmeno.prowave.component.ajax;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public interface AjaxScriptRenderer {
    public String renderScript(FacesContext context, UIComponent component);
}

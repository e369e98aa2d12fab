/*
 * Declares a single encodeAjax method taking the faces context and a component, which may throw
 * IOException.
 */
package com.renmeno.prowave.component.ajax;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public interface AjaxPhaseRenderer {
	public void encodeAjax(FacesContext context, UIComponent component) throws IOException;
}

package com.renmeno.prowave.component.util;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class ComponentUtils {
	/** The ids as a JSON array of client ids, each resolved relative to the component; an id not found stays as it is. */
	public static String toJSON(String[] ids, UIComponent component, FacesContext context) {
		StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < ids.length; i++) {
			UIComponent found = component.findComponent(ids[i]);
			if (i > 0) sb.append(',');
			sb.append('"').append(found == null ? ids[i] : found.getClientId(context)).append('"');
		}
		return sb.append(']').toString();
	}

	/** Escapes a script for a single-quoted script string. */
	public static String normalize(String s) {
		return AjaxUtils.normalizeScript(s);
	}

	/** The local value of a property, or else the value of the component's value binding of that name. */
	public static Object getLocalOrValueBindingValue(UIComponent component, Object localValue, String valueBindingName) {
		if (localValue != null) return localValue;
		ValueBinding vb = component.getValueBinding(valueBindingName);
		return vb != null ? vb.getValue(FacesContext.getCurrentInstance()) : null;
	}

	public static UIComponent findComponentById(FacesContext context, UIComponent root, String id) {
		return org.apache.myfaces.custom.util.ComponentUtils.findComponentById(context, root, id);
	}
}

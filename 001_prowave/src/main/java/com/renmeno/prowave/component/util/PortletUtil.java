package com.renmeno.prowave.component.util;

import javax.faces.context.FacesContext;

public class PortletUtil {
	/** true when the request comes from a portal, i.e. is a javax.portlet.PortletRequest. */
	public static boolean isPortletRequest(FacesContext context) {
		try {
			return context.getExternalContext().getRequest() instanceof javax.portlet.PortletRequest;
		} catch (NoClassDefFoundError e) {
			return false; // no portlet API in this container
		}
	}
}

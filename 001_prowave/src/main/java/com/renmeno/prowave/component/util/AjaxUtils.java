/*
 * Reads two on/off flags from the web app's init parameters, recognizes Ajax requests by one
 * request parameter, and keeps a request-scoped list of components. saveAjaxComponent adds to that
 * list during the request and getAjaxComponents takes it out once. normalizeScript escapes text
 * for a single-quoted script literal.
 */
package com.renmeno.prowave.component.util;

import com.renmeno.prowave.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletRequest;

public class AjaxUtils {
	public static boolean isAjaxEnabled(FacesContext context) {
		ExternalContext ext = context.getExternalContext();

		String value = ext.getInitParameter("prowave.ajax.enabled");

		// A missing parameter (null) counts as enabled; only a case-insensitive "false" turns Ajax
		// off.
		return !"false".equalsIgnoreCase(value);
	}

	public static boolean isDebugEnabled(FacesContext context) {
		ExternalContext ext = context.getExternalContext();

		String value = ext.getInitParameter("prowave.debug.enabled");

		// Off by default; only a case-insensitive "true" enables debug.
		return "true".equalsIgnoreCase(value);
	}

	public static boolean isAjaxRequest(FacesContext context) {
		Map params = context.getExternalContext().getRequestParameterMap();

		return isAjaxRequest(params);
	}

	private static boolean isAjaxRequest(Map params) {
		Object cid = params.get("prowave.ajax.cid");

		// Only the key's presence matters, so even an empty value marks the request as Ajax.
		return cid != null;
	}

	public static boolean isAjaxRequest(ServletRequest req) {
		return isAjaxRequest(req.getParameterMap());
	}

	public static void saveAjaxComponent(FacesContext context,
			UIComponent component) {
		Map map = context.getExternalContext().getRequestMap();

		List list = (List) map.get(Constants.KEY_AJAX_DESCRIPTOR);

		if (list == null) {
			list = new ArrayList();
			map.put(Constants.KEY_AJAX_DESCRIPTOR, list);
		}

		list.add(component);
	}

	public static UIComponent[] getAjaxComponents(FacesContext context) {
		Map map = context.getExternalContext().getRequestMap();

		// remove instead of get empties the slot, so a second call in the same request returns an
		// empty array.
		List list = (List) map.remove(Constants.KEY_AJAX_DESCRIPTOR);

		UIComponent[] components = new UIComponent[0];

		if (list != null) {
			components = (UIComponent[]) list.toArray(new UIComponent[0]);
		}

		return components;
	}

	public static String normalizeScript(String s) {
		// convert "\" ->  "\\"
		if (s.indexOf('\\') != -1) {
			// Backslashes are doubled first so the escapes added below are not doubled again;
			// "a\b'c" becomes "a\\b\'c".
			s = s.replaceAll("\\\\", "\\\\\\\\");
		}

		// convert "'" ->  "\'"
		if (s.indexOf((int) '\'') != -1) {
			s = s.replaceAll("'", "\\\\'");
		}

		// convert \r -> \\r
		s = s.replaceAll("\r", "\\\\r");

		// convert \n -> \\n
		s = s.replaceAll("\n", "\\\\n");

		return s;
	}

}

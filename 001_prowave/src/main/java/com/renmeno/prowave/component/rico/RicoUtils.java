package com.renmeno.prowave.component.rico;

import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.util.AjaxUtils;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;

/** Rico on the page, and the options of a Rico object written into a script. */
public class RicoUtils {

	/** Adds Prototype and Rico (resource/rico.js beside this class) to the page. */
	public static void addResources(FacesContext context, UIComponent component) {
		AddResource addResource = AddResourceFactory.getInstance(context);
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, RicoUtils.class, "rico.js");
	}

	public static void setBooleanVariable(StringBuffer script, String name, boolean value, boolean last) {
		setVariable(script, name, String.valueOf(value), last);
	}

	public static void setIntegerVariable(StringBuffer script, String name, int value, boolean last) {
		setVariable(script, name, String.valueOf(value), last);
	}

	public static void setStringVariable(StringBuffer script, String name, String value, boolean last) {
		setVariable(script, name, value == null ? "null" : "'" + AjaxUtils.normalizeScript(value) + "'", last);
	}

	/** Appends "name:value" and a comma, unless it is the last option. */
	public static void setVariable(StringBuffer script, String name, String value, boolean last) {
		script.append(name).append(':').append(value).append(last ? "\n" : ",\n");
	}
}

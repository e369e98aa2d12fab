package com.renmeno.prowave.validator;

import com.renmeno.prowave.Constants;
import com.renmeno.prowave.component.ajax.AjaxResourceLoader;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.json.JSONArray;

/**
 * Validation rules written on a component, in its attribute prowave.validator ({@link Constants#KEY_VALIDATORS}),
 * separated by ';': required, minLength=n, maxLength=n, pattern=regular expression, and client=false to leave
 * out the check in the page. For example:
 * &lt;f:attribute name="prowave.validator" value="required;maxLength=8;pattern=[a-z]*"/&gt;.
 * On the server a value that breaks a rule marks the component invalid with a message for it; in the page
 * validator.js checks the field when it changes and shows the same message beside it.
 */
public class AnnotatedValidator {
	private final UIComponent component;
	private final List rules = new ArrayList(); // [kind, argument, message]
	private boolean clientValidate = true;

	private AnnotatedValidator(UIComponent component, String annotation) {
		this.component = component;
		String[] parts = annotation.split(";");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			int eq = part.indexOf('=');
			String kind = eq < 0 ? part : part.substring(0, eq);
			String arg = eq < 0 ? "" : part.substring(eq + 1);
			if ("client".equals(kind)) clientValidate = !"false".equals(arg);
			else if ("required".equals(kind)) rules.add(new String[] { kind, arg, "A value is required." });
			else if ("minLength".equals(kind)) rules.add(new String[] { kind, arg, "Enter at least " + arg + " characters." });
			else if ("maxLength".equals(kind)) rules.add(new String[] { kind, arg, "Enter at most " + arg + " characters." });
			else if ("pattern".equals(kind)) rules.add(new String[] { kind, arg, "The value does not match " + arg + "." });
		}
	}

	/** The validator annotated on the component, or null when it has none. */
	public static AnnotatedValidator validatorOf(FacesContext context, UIComponent component) {
		Object annotation = component.getAttributes().get(Constants.KEY_VALIDATORS);
		return annotation == null ? null : new AnnotatedValidator(component, annotation.toString());
	}

	public boolean isClientValidate() {
		return clientValidate;
	}

	private static boolean passes(String kind, String arg, String value) {
		if ("required".equals(kind)) return value.length() > 0;
		if (value.length() == 0) return true;
		if ("minLength".equals(kind)) return value.length() >= Integer.parseInt(arg);
		if ("maxLength".equals(kind)) return value.length() <= Integer.parseInt(arg);
		return value.matches(arg);
	}

	/** Marks the component invalid, with a message for it, when the value breaks a rule. */
	public void validate(FacesContext context, Object value) {
		String text = value == null ? "" : value.toString();
		for (Iterator it = rules.iterator(); it.hasNext();) {
			String[] rule = (String[]) it.next();
			if (!passes(rule[0], rule[1], text)) {
				((EditableValueHolder) component).setValid(false);
				context.addMessage(component.getClientId(context), new FacesMessage(FacesMessage.SEVERITY_ERROR, rule[2], rule[2]));
				return;
			}
		}
	}

	/** Writes the check of the field in the page: Validator.register(clientId, [[kind, argument, message], ...]). */
	public void encodeValidator(FacesContext context) throws IOException {
		AddResource addResource = AddResourceFactory.getInstance(context);
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, AjaxResourceLoader.class, AjaxResourceLoader.PROTOTIP);
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, AjaxResourceLoader.class, AjaxResourceLoader.VALIDATOR);
		addResource.addStyleSheet(context, AddResource.HEADER_BEGIN, AjaxResourceLoader.class, AjaxResourceLoader.PROTOTIP_STYLE);
		JSONArray json = new JSONArray();
		for (Iterator it = rules.iterator(); it.hasNext();) {
			String[] rule = (String[]) it.next();
			JSONArray item = new JSONArray();
			item.put(rule[0]).put(rule[1]).put(rule[2]);
			json.put(item);
		}
		context.getResponseWriter().write("<script language=\"javascript\">Validator.register('"
				+ component.getClientId(context) + "', " + json + ");</script>");
	}
}

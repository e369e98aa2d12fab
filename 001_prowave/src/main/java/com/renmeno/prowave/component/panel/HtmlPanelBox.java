/*
 * Adds three things to a panel item: a choice between a fieldset and a plain box, a header taken
 * from the facet named header, and CSS classes for the header and the contents. The three new
 * fields are saved after HtmlPanelItem's state and read back by position. Each getter prefers the
 * local value over the binding of the same name.
 */
package com.renmeno.prowave.component.panel;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/** A panel drawn as a fieldset with a legend, or as a div with a header: the facet "header". */
public class HtmlPanelBox extends HtmlPanelItem {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlPanelBox";

	private Boolean fieldset = null;
	private String headerClass = null;
	private String contentsClass = null;

	/**
	 * Returns false unless set to true locally or bound to Boolean.TRUE.
	 */
	public boolean isFieldset() {
		return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, fieldset, "fieldset"));
	}

	public void setFieldset(boolean fieldset) {
		this.fieldset = Boolean.valueOf(fieldset);
	}

	/**
	 * Returns null when no header facet was added; the header is a facet, not a field, so
	 * saveState does not store it.
	 */
	public UIComponent getHeader() {
		return getFacet("header");
	}

	public String getHeaderClass() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, headerClass, "headerClass");
	}

	public void setHeaderClass(String headerClass) {
		this.headerClass = headerClass;
	}

	public String getContentsClass() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, contentsClass, "contentsClass");
	}

	public void setContentsClass(String contentsClass) {
		this.contentsClass = contentsClass;
	}

	public Object saveState(FacesContext context) {
		return new Object[] { super.saveState(context), fieldset, headerClass, contentsClass };
	}

	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		fieldset = (Boolean) values[1];
		headerClass = (String) values[2];
		contentsClass = (String) values[3];
	}
}

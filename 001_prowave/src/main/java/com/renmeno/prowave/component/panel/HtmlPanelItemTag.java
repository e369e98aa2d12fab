/*
 * A JSP tag that creates an HtmlPanelItem with the Box renderer and copies the label attribute
 * onto it.
 */
package com.renmeno.prowave.component.panel;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlComponentBodyTagBase;

import javax.faces.component.UIComponent;

public class HtmlPanelItemTag extends HtmlComponentBodyTagBase {

	public String getComponentType() {
		return HtmlPanelItem.COMPONENT_TYPE;
	}

	public String getRendererType() {
		return "com.renmeno.prowave.Box";
	}

	private String label = null;

	public void release() {
		super.release();
		// Clears the label so that a reused tag instance does not carry it into its next use.
		label = null;
	}

	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		setStringProperty(component, "label", label);
	}

	public void setLabel(String label) {
		this.label = label;
	}
}

/*
 * A panel component that sets the Box renderer type and adds a label, an inline style and a CSS
 * class to UIPanel. Its getters return the locally set value, else the binding's result, else
 * null. Its state is the UIPanel state followed by the three fields, in the order restoreState
 * reads them.
 */
package com.renmeno.prowave.component.panel;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;

/**
 * A panel: a block with a label (the header a change panel or an accordion shows for it) and a style;
 * the other HTML attributes pass through the attributes map.
 */
public class HtmlPanelItem extends UIPanel {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlPanelItem";
	/**
	 * HtmlPanelItemTag returns this same renderer id as a literal, so the two must change
	 * together.
	 */
	private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.Box";

	private String label = null;
	private String style = null;
	private String styleClass = null;

	public HtmlPanelItem() {
		setRendererType(DEFAULT_RENDERER_TYPE);
	}

	public String getLabel() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, label, "label");
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getStyle() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, style, "style");
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getStyleClass() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, styleClass, "styleClass");
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	/**
	 * HtmlPanelBox stores this whole array in slot 0 of its own state, so this layout must stay as
	 * restoreState expects.
	 */
	public Object saveState(FacesContext context) {
		return new Object[] { super.saveState(context), label, style, styleClass };
	}

	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		label = (String) values[1];
		style = (String) values[2];
		styleClass = (String) values[3];
	}
}

package com.renmeno.prowave.component.menu;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * An item of a menu, with nested items as its sub menu; choosing it fires a SelectionEvent to its
 * selectionListener, runs its action or goes to its viewId.
 */
public class HtmlMenuItem extends MenuComponentBase {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.MenuItem";

	private String label = null;
	private String icon = null;
	private String description = null;
	private String onclick = null;
	private Boolean disabled = null;
	private String viewId = null;

	private Object getLocalOrValueBindingValue(Object localValue, String valueBindingName) {
		if (localValue != null) return localValue;
		ValueBinding vb = getValueBinding(valueBindingName);
		return vb != null ? vb.getValue(getFacesContext()) : null;
	}

	public String getLabel() {
		return (String) getLocalOrValueBindingValue(label, "label");
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIcon() {
		return (String) getLocalOrValueBindingValue(icon, "icon");
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return (String) getLocalOrValueBindingValue(description, "description");
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOnclick() {
		return (String) getLocalOrValueBindingValue(onclick, "onclick");
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public boolean isDisabled() {
		return Boolean.TRUE.equals(getLocalOrValueBindingValue(disabled, "disabled"));
	}

	public void setDisabled(boolean disabled) {
		this.disabled = Boolean.valueOf(disabled);
	}

	public String getViewId() {
		return (String) getLocalOrValueBindingValue(viewId, "viewId");
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	public Object saveState(FacesContext context) {
		return new Object[] { super.saveState(context), label, icon, description, onclick, disabled, viewId };
	}

	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		label = (String) values[1];
		icon = (String) values[2];
		description = (String) values[3];
		onclick = (String) values[4];
		disabled = (Boolean) values[5];
		viewId = (String) values[6];
	}
}

/*
 * Holds a menu item's label, icon, description, onclick script, disabled flag and target view id,
 * on top of MenuComponentBase. Each getter prefers the locally set value and otherwise evaluates
 * the value binding of the same name. The six fields are saved after the superclass state and
 * restored by position, so saveState and restoreState must keep one order.
 */
package com.renmeno.prowave.component.menu;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.context.FacesContext;

/**
 * An item of a menu, with nested items as its sub menu; choosing it fires a SelectionEvent to its
 * selectionListener, runs its action or goes to its viewId.
 */
public class HtmlMenuItem extends MenuComponentBase {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.MenuItem";

	/**
	 * A null field means nothing was set locally, so the getter falls through to the binding; once
	 * a local value is set, it hides any binding.
	 */
	private String label = null;
	private String icon = null;
	private String description = null;
	private String onclick = null;
	private Boolean disabled = null;
	private String viewId = null;

	public String getLabel() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, label, "label");
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIcon() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, icon, "icon");
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, description, "description");
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOnclick() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, onclick, "onclick");
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	/**
	 * A disabled that was never set, with no binding, leaves the item enabled.
	 */
	public boolean isDisabled() {
		return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, disabled, "disabled"));
	}

	public void setDisabled(boolean disabled) {
		this.disabled = Boolean.valueOf(disabled);
	}

	public String getViewId() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, viewId, "viewId");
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

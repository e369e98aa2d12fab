/*
 * Holds a tab menu's selected index and two flags, each resolved from a local value, then a value
 * binding, then a default, and kept across requests by saveState and restoreState. When the posted
 * menu id matches this component, decode stores the item from getSelectedMenuItem as the session
 * selection that TabMenuRenderer later reads.
 */
package com.renmeno.prowave.component.menu;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class TabMenu extends MenuComponentBase {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.TabMenu";
	public static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.TabMenuRenderer";
	public static final String COMPONENT_FAMILY = "com.renmeno.prowave.Menu";

	/**
	 * Null means no local value, so the getters fall back to the value binding and then to the
	 * default.
	 */
	private Integer selectedIndex;
	private Boolean autoSelected;
	private Boolean activateSelected;

	public TabMenu() {
		super();
		setRendererType(DEFAULT_RENDERER_TYPE);
	}

	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	public boolean getRendersChildren() {
		return false;
	}

	/**
	 * The slot order must match the indexes read in restoreState, with slot 0 holding the
	 * superclass state.
	 */
	public Object saveState(FacesContext context) {
		Object values[] = new Object[4];
		values[0] = super.saveState(context);
		values[1] = selectedIndex;
		values[2] = autoSelected;
		values[3] = activateSelected;
		return values;
	}

	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		selectedIndex = (Integer) values[1];
		autoSelected = (Boolean) values[2];
		activateSelected = (Boolean) values[3];
	}

	public int getSelectedIndex() {
		if (selectedIndex != null)
			return selectedIndex.intValue();
		ValueBinding _vb = getValueBinding("selectedIndex");
		Integer _v = _vb == null ? null : (Integer) _vb.getValue(getFacesContext());
		// With no local value and no binding, autoSelected defaults to true, giving index 0. With
		// autoSelected false the default is -1, so no tab is preselected unless a tab has index
		// -1.
		int defaultValue = isAutoSelected() ? 0 : -1;
		return _v == null ? defaultValue : _v.intValue();
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = new Integer(selectedIndex);
	}

	public void decode(FacesContext context) {
		super.decode(context);
		Map requestMap = context.getExternalContext().getRequestParameterMap();
		// Only the menu whose id was posted under this parameter reacts, and other menus on the
		// page ignore the request.
		if (requestMap.get("com.renmeno.prowave.menu.id") != null) {
			String menuId = (String) requestMap.get("com.renmeno.prowave.menu.id");
			if (menuId.equals(this.getId())) {
				MenuItem menuItem = getSelectedMenuItem(context);
				if (menuItem == null)
					return;
				// The session entry under this menu's selection key is replaced with an empty map
				// before the new item is recorded through setSelectedItems.
				Map session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
				session.put(BarMenuRenderer.getSelectedMenuSessionId(menuId), new HashMap());
				BarMenuRenderer.setSelectedItems(context, menuId, menuItem);
			}
		}
	}

	public boolean isActivateSelected() {
		if (activateSelected != null)
			return activateSelected.booleanValue();
		ValueBinding _vb = getValueBinding("activateSelected");
		Boolean _v = _vb == null ? null : (Boolean) _vb.getValue(getFacesContext());
		// Both flags default to true when neither a local value nor a binding supplies one.
		return _v == null ? true : _v.booleanValue();
	}

	public void setActivateSelected(boolean activateSelected) {
		this.activateSelected = Boolean.valueOf(activateSelected);
	}

	public boolean isAutoSelected() {
		if (autoSelected != null)
			return autoSelected.booleanValue();
		ValueBinding _vb = getValueBinding("autoSelected");
		Boolean _v = _vb == null ? null : (Boolean) _vb.getValue(getFacesContext());
		return _v == null ? true : _v.booleanValue();
	}

	public void setAutoSelected(boolean autoSelected) {
		this.autoSelected = Boolean.valueOf(autoSelected);
	}
}

package com.renmeno.prowave.component.menu;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/** The items of a bar menu as a context menu of the component named by for, or of the page body. */
public class PopupMenu extends BarMenu {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.PopupMenu";

	private String _for = null;

	public PopupMenu() {
		setRendererType("com.renmeno.prowave.PopupMenuRenderer");
	}

	public String getFor() {
		if (_for != null) return _for;
		ValueBinding vb = getValueBinding("for");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setFor(String _for) {
		this._for = _for;
	}

	public Object saveState(FacesContext context) {
		return new Object[] { super.saveState(context), _for };
	}

	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		_for = (String) values[1];
	}
}

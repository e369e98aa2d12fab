package com.renmeno.prowave.component.menu;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.context.FacesContext;

/** The items of a bar menu as a context menu of the component named by for, or of the page body. */
public class PopupMenu extends BarMenu {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.PopupMenu";

	private String _for = null;

	public PopupMenu() {
		setRendererType("com.renmeno.prowave.PopupMenuRenderer");
	}

	public String getFor() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, _for, "for");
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

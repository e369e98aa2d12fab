/*
 * Component with its own type and family and no renderer; it holds no state or behavior of its
 * own.
 */
package com.renmeno.prowave.component.menu;

import javax.faces.component.UIComponentBase;

public class MenuSeparator extends UIComponentBase {
	
	public static final String COMPONENT_TYPE   = "com.renmeno.prowave.MenuSeparator";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.MenuSeparator";
	
	public MenuSeparator() {
		setRendererType(null);
	}

	public String getFamily() {
		return COMPONENT_FAMILY;
	}

}

/*
 * Column component for the tree table; it reports its own family string, which JSF uses to pick a
 * matching renderer.
 */
package com.renmeno.prowave.component.treetable;

import javax.faces.component.UIColumn;

/**
 * <p>
 * JSF UIColumn component class.
 */
public class HtmlTreeColumn extends UIColumn {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlTreeColumn";

	public static final String COMPONENT_FAMILY = "com.renmeno.prowave.HtmlTreeColumn";

	@Override
	public String getFamily() {
		return COMPONENT_FAMILY;
	}
}

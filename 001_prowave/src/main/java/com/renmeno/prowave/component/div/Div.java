/*
 * Tomahawk HtmlTag whose tag value is fixed, so it always renders a div element.
 */
package com.renmeno.prowave.component.div;

import org.apache.myfaces.custom.htmlTag.HtmlTag;

public class Div extends HtmlTag {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.Div";

	public Object getValue() {
		return "div";
	}

}

package com.renmeno.prowave.component.div;

import com.renmeno.prowave.component.htmlTag.HtmlTag;

public class Div extends HtmlTag {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.Div";

	public Object getValue() {
		return "div";
	}

}

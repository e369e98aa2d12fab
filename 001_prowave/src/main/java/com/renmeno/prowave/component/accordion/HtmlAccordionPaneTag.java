/*
 * JSP tag handler that creates an HtmlAccordionPane and names the accordion renderer type, the
 * same string the component sets as its default.
 */
package com.renmeno.prowave.component.accordion;

import com.renmeno.prowave.component.panel.HtmlChangePanelTag;

public class HtmlAccordionPaneTag extends HtmlChangePanelTag {

	@Override
	public String getComponentType() {
		return HtmlAccordionPane.COMPONENT_TYPE;
	}

	@Override
	public String getRendererType() {
		return "com.renmeno.prowave.AccordionPane";
	}

}

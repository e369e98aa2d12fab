/*
 * Accordion component that reuses HtmlChangePanel's behaviour, adds its own component type, and
 * picks the accordion renderer type in its constructor.
 */
package com.renmeno.prowave.component.accordion;

import com.renmeno.prowave.component.panel.HtmlChangePanel;

public class HtmlAccordionPane extends HtmlChangePanel {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlAccordionPane";

	private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.AccordionPane";

	public HtmlAccordionPane() {
		setRendererType(DEFAULT_RENDERER_TYPE);
	}
}

/*
 * A MyFaces multi-select listbox component with its own component type, which selects the
 * list-shuttle renderer when constructed.
 */
package com.renmeno.prowave.component.listshuttle;

import org.apache.myfaces.component.html.ext.HtmlSelectManyListbox;

public class HtmlSelectManyShuttle extends HtmlSelectManyListbox {
	
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlSelectManyShuttle";
    private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.ListShuttle";
    
    public HtmlSelectManyShuttle() {
        setRendererType(DEFAULT_RENDERER_TYPE);
    }
}

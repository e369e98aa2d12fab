/*
 * A MyFaces extended many-select listbox that only changes the renderer type it draws with; its
 * state and values come from the superclass.
 */
package com.renmeno.prowave.component.listshuttle;

import org.apache.myfaces.component.html.ext.HtmlSelectManyListbox;

public class HtmlSelectOrderlist extends HtmlSelectManyListbox {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlSelectOrderlist";
    private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.ListShuttle";

    public HtmlSelectOrderlist() {
        setRendererType(DEFAULT_RENDERER_TYPE);
    }
}

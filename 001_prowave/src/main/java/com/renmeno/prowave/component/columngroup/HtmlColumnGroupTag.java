/*
 * A JSP body tag that creates the HtmlColumnGroup component through its component type string.
 */
package com.renmeno.prowave.component.columngroup;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlComponentBodyTagBase;

/**
 * HtmlColumnGroupTag
 * 
 */
public class HtmlColumnGroupTag extends HtmlComponentBodyTagBase {

    public String getComponentType() {
        return HtmlColumnGroup.COMPONENT_TYPE;
    }

    /**
     * A null renderer type keeps the created component without a renderer.
     */
    public String getRendererType() {
        // Child components should do the encoding
        return null;
    }
}

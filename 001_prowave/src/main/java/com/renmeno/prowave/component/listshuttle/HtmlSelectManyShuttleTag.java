/*
 * Creates the shuttle component, inheriting the order-list tag's renderer and label handling.
 */
package com.renmeno.prowave.component.listshuttle;

public class HtmlSelectManyShuttleTag extends HtmlSelectOrderlistTag {

    public String getComponentType() {
        return HtmlSelectManyShuttle.COMPONENT_TYPE;
    }
}

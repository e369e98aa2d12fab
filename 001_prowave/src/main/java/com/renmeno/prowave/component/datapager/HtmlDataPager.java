/*
 * Adds a type property and a separator facet to the data scroller and sets its own renderer type;
 * type falls back to its value binding and is kept across requests in the saved state.
 */
package com.renmeno.prowave.component.datapager;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/**
 * Tomahawk's data scroller with a type (select: a page list and a Move button) and a facet "separator".
 */
public class HtmlDataPager extends HtmlDataScroller {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlDataPager";

    private String type = null;

    public HtmlDataPager() {
        setRendererType("com.renmeno.prowave.HtmlDataPagerRenderer");
    }

    public String getType() {
        // A locally set type wins; with none, the value binding named type is evaluated, else
        // null.
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, type, "type");
    }

    public void setType(String type) {
        this.type = type;
    }

    public UIComponent getSeparator() {
        return getFacets().get("separator");
    }

    public void setSeparator(UIComponent separator) {
        getFacets().put("separator", separator);
    }

    public Object saveState(FacesContext context) {
        // The state is a two-slot array, super state first; restoreState must read it in the same
        // order.
        return new Object[] { super.saveState(context), type };
    }

    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        type = (String) values[1];
    }
}

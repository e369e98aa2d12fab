/*
 * A JSP tag handler for a multi-select listbox that names the order-list component type and the
 * list-shuttle renderer, and adds a label attribute. The container passes the attribute to
 * setLabel, setProperties copies it onto the component, and release clears it.
 */
package com.renmeno.prowave.component.listshuttle;

import org.apache.myfaces.taglib.html.ext.HtmlSelectManyListboxTag;

import javax.faces.component.UIComponent;

public class HtmlSelectOrderlistTag extends HtmlSelectManyListboxTag {
	
	@Override
    public String getComponentType() {
        return "com.renmeno.prowave.HtmlSelectOrderlist";
    }

	@Override
    public String getRendererType() {
	    return "com.renmeno.prowave.ListShuttle";
    }
	
	/**
	 * Stays null when the page omits the label attribute.
	 */
	private String label = null;
	
	@Override
    public void release() {
        super.release();
        
        // Cleared so a reused tag instance does not carry an old label into its next use.
        label = null;
    }

    /**
     * Sets the properties for this component.
     */	
    @Override
    protected void setProperties(final UIComponent component) {
        super.setProperties(component);

        setStringProperty(component, "label", label);        
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }

}

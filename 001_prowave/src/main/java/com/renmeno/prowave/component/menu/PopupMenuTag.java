/*
 * JSP tag for popup menus that adds a "for" attribute to the bar menu tag attributes and copies it
 * to the component as a string. The component and renderer type strings must match the names under
 * which the component and renderer are registered.
 */
package com.renmeno.prowave.component.menu;

import javax.faces.component.UIComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopupMenuTag extends BarMenuTag {
	
	 private static Log log = LogFactory.getLog(PopupMenuTag.class);
	 private String _for;

	    /** Creates a new instance of PopupMenuTag. */
	    public PopupMenuTag() {
	        super();
	    }
	    
	    public String getFor() {
	        return _for;
	    }

	    public void setFor(String _for) {
	        this._for = _for;
	    }

	    public String getComponentType() {
	        return "com.renmeno.prowave.PopupMenu";
	    }

	    public String getRendererType() {
	        return "com.renmeno.prowave.PopupMenuRenderer";
	    }

	    public void release() {
	        super.release();
	        // Cleared after the superclass, so a reused tag does not keep the previous target id.
	        _for = null;
	    }

	    protected void setProperties(UIComponent component) {
	        super.setProperties(component);
	        setStringProperty(component, "for", _for);
	    }
	
}

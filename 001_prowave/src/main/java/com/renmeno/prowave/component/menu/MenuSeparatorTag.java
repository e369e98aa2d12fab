/*
 * JSP tag that creates a MenuSeparator by its component type, with no renderer type and no
 * attributes of its own, so release and setProperties only delegate to the base tag.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.shared_tomahawk.taglib.UIComponentTagBase;

import javax.faces.component.UIComponent;

public class MenuSeparatorTag extends UIComponentTagBase {
	
	public MenuSeparatorTag() {
		super();
	}
	
	public void release() {
        super.release();
     }
	
	protected void setProperties(UIComponent component) {
        super.setProperties(component);
      }
	   
	public String getComponentType() {
        return MenuSeparator.COMPONENT_TYPE;
    }
    
    public String getRendererType() {
        return null;
    }

}

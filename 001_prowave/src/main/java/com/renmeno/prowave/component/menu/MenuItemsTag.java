/*
 * JSP tag that creates a MenuComponentBase through its component type, with no renderer and no
 * attributes beyond those the base tag handles, so release and setProperties only delegate.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.shared_tomahawk.taglib.UIComponentTagBase;

import javax.faces.component.UIComponent;

public class MenuItemsTag extends UIComponentTagBase {
	
	public MenuItemsTag() {
		super();
		
	}
	
	public void release() {
        super.release();
        
    }
	
	protected void setProperties(UIComponent component) {
        super.setProperties(component);
      }
   
	public String getComponentType() {
        return MenuComponentBase.COMPONENT_TYPE;
    }
    
    public String getRendererType() {
        return null;
    }

}

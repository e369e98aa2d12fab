/*
 * A JSP tag handler that copies its string attributes onto a droppable panel component. The page
 * sets the attributes through the setters. setProperties then applies them as component
 * properties, parsing droppable and immediate as booleans. release clears them so the handler can
 * be reused.
 */
package com.renmeno.prowave.component.droppablepanel;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlPanelGroupTagBase;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DroppablePanelTag extends HtmlPanelGroupTagBase {
    private static Log log = LogFactory.getLog(DroppablePanelTag.class);
    
    private String droppable;
    private String accept;
    private String hoverClass;
    private String ondrop;
    
    private String dropListener;
    private String immediate;
    
    /**
     * Names the component type and renderer type that the tag creates and binds the component to.
     */
    public String getComponentType() {
        return "com.renmeno.prowave.DroppablePanel";
    }

    public String getRendererType() {
        return "com.renmeno.prowave.DroppablePanelRenderer";
    }

    /**
     * Every attribute must be nulled here; otherwise a pooled handler would carry a previous tag's
     * values into the next use.
     */
    public void release() {
        super.release();
        droppable = null;
        accept = null;
        hoverClass = null;
        ondrop = null;
        immediate = null;
        dropListener = null;
    }

    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        
        setBooleanProperty(component, "droppable", droppable);
        setStringProperty(component, "accept", accept);
        setStringProperty(component, "hoverClass", hoverClass);
        setStringProperty(component, "ondrop", ondrop);
        // Parsed as a boolean like droppable; the renderer never reads it.
        setBooleanProperty(component, "immediate", immediate);
        
        //dropListener
        if(dropListener != null && isValueReference(dropListener)) {
	        MethodBinding mb = FacesContext.getCurrentInstance().getApplication().
	        	createMethodBinding(dropListener, new Class[]{DropEvent.class});
	        ((DroppablePanel)component).setDropListener(mb);
        }

    }
    
    public String getAccept() {
		return accept;
	}

	public void setAccept(String accept) {
		this.accept = accept;
	}

	public String getDropListener() {
		return dropListener;
	}

	public void setDropListener(String dropListener) {
		this.dropListener = dropListener;
	}	
   
    public String getDroppable() {
		return droppable;
	}

	public void setDroppable(String droppable) {
		this.droppable = droppable;
	}

	public String getHoverClass() {
		return hoverClass;
	}

	public void setHoverClass(String hoverClass) {
		this.hoverClass = hoverClass;
	}

	public String getOndrop() {
		return ondrop;
	}

	public void setOndrop(String ondrop) {
		this.ondrop = ondrop;
	}	

	public String getImmediate() {
		return immediate;
	}

	public void setImmediate(String immediate) {
		this.immediate = immediate;
	}    
}

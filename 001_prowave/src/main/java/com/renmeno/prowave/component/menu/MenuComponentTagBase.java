/*
 * JSP tag base for menu components. It holds the action, selectionListener, immediate and
 * cssPrefix attributes as strings and applies them to a MenuComponentBase in setProperties.
 * release clears all four, so a reused tag instance carries no values over.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.shared_tomahawk.taglib.UIComponentTagBase;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public class MenuComponentTagBase extends UIComponentTagBase {
	
	private String action;
	private String selectionListener;
	private String immediate;
	private String cssPrefix;
	
	public void release() {
        super.release();
        action = null;
        selectionListener = null;
        immediate = null;
        cssPrefix = null;
    }
	
	protected void setProperties(UIComponent component) {
        super.setProperties(component);
        setActionProperty(component, action);
        // Only an expression such as "#{bean.onSelect}" becomes a selection listener; a literal
        // string is ignored. The binding is built for a single SelectionEvent parameter, which
        // matches the argument array that MenuComponentBase.broadcast passes.
        if (selectionListener!=null && isValueReference(selectionListener)) {
            MethodBinding mb = FacesContext.getCurrentInstance().getApplication().createMethodBinding(selectionListener, new Class[] { SelectionEvent.class });
            ((MenuComponentBase)component).setSelectionListener(mb);
        }
        setBooleanProperty(component, "immediate",  immediate);
        setStringProperty(component, "cssPrefix", cssPrefix);
    }
   
	public String getComponentType() {
        return MenuComponentBase.COMPONENT_TYPE;
    }
    
    public String getRendererType() {
        // Null matches the component, which decodes itself without a renderer.
        return null;
    }
    
    public String getAction() {
        return action;
    }
    
    public void setAction(String action) {
        this.action = action;
    }
    
	public String getSelectionListener() {
        return selectionListener;
    }
	
	/**
	 * <p>Specifies a method binding which is called for this command
	 * before the view is switched.</p>
	 *
	 * @param selectionListener Binding to method in a backing bean which
	 *  takes a {@link SelectionEvent} argument
	 */
	public void setSelectionListener(String selectionListener) {
		this.selectionListener = selectionListener;
	}

    
    public String getImmediate() {
        return immediate;
    }

    public void setImmediate(String immediate) {
        this.immediate = immediate;
    }

	public String getCssPrefix() {
		return cssPrefix;
	}

	public void setCssPrefix(String cssPrefix) {
		this.cssPrefix = cssPrefix;
	}

}

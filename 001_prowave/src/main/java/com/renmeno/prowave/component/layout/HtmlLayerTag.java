/*
 * Maps a JSP layer tag onto a layer component. It names the component and renderer types and
 * collects four extra attributes through its setters. In setProperties it copies those four onto
 * the component after the base class has applied its layout attributes. release clears them so
 * that a reused tag instance starts empty.
 */
package com.renmeno.prowave.component.layout;

import javax.faces.component.UIComponent;

/**
 * HtmlLayer Tag class
 *     
 *       
 */
public class HtmlLayerTag extends HtmlLayerTagBase {

    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#getComponentType()
     */
    public String getComponentType() {
    	return HtmlLayer.COMPONENT_TYPE;
    }

    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#getRendererType()
     */
    public String getRendererType() {
        return "com.renmeno.prowave.Layer";
    }
                                                                                                                                         

    /**
     * Attribute values stay here between the JSP setters and setProperties. A null value means the
     * tag did not supply that attribute.
     */
    private String borderWidth = null;
    private String borderColor = null;
    private String background = null;
    private String label = null;
    
    public HtmlLayerTag() {
		super();
	}
    
       
    
    /* (non-Javadoc)
     * @see com.renmeno.prowave.component.layout.HtmlLayerTagBase#release()
     */
    public void release() {
        super.release();
        borderWidth = null;
        borderColor = null;
        background = null;
        label = null;
    }

    
    
    /* (non-Javadoc)
     * @see com.renmeno.prowave.component.layout.HtmlLayerTagBase#setProperties(javax.faces.component.UIComponent)
     */
    protected void setProperties(UIComponent component) {
        // The base call runs first, so the common and layout attributes are set before these four.
        super.setProperties(component);

        // A null value writes nothing, so an attribute left out of the tag never reaches the
        // component.
        setStringProperty(component, "borderWidth", borderWidth);                
        setStringProperty(component, "borderColor", borderColor);  
        setStringProperty(component, "background", background);   
        setStringProperty(component, "label", label);   
    }

        
    public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}


	public void setBorderWidth(String borderWidth) {
		this.borderWidth = borderWidth;
	}


	public void setBackground(String background) {
		this.background = background;
	}


	public void setLabel(String label) {
		this.label = label;
	}

      

}

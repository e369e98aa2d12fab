/*
 * Abstract tag base that gathers eleven layout attributes from JSP setters and copies them onto a
 * component. They cover size, offsets, stacking order, float, clear and overflow. HtmlLayerTag
 * overrides setProperties and release but calls these versions first, so the layout attributes are
 * applied and cleared along with its own.
 */
package com.renmeno.prowave.component.layout;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlComponentBodyTagBase;

import javax.faces.component.UIComponent;

/**
 * HtmlLayerTagBase class
 *     
 *       
 */
public abstract class HtmlLayerTagBase extends HtmlComponentBodyTagBase {

    /**
     * Each field holds the raw string from the tag and passes it on unchanged, so units and
     * keywords are not checked here.
     */
    private String width = null;
    private String height = null;               
    private String position = null;    
    private String top = null;
    private String right = null;   
    private String bottom = null;
    private String left = null;  
    private String zindex = null;
    private String floating = null; 
    private String clear = null;
    private String overflow = null;  	

    public HtmlLayerTagBase() {
		super();
	}

        

    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#release()
     */
    public void release() {
        // After the base cleanup, every field is reset to null so that a reused tag handler does
        // not carry old values into its next use.
        super.release();
        width = null;
        height = null;
        position = null;
		top = null;
		right = null;
		bottom = null;
		left = null;
		zindex = null;
		floating = null;
		clear = null;
		overflow = null;
    }

    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
     */
    protected void setProperties(UIComponent component) {
        
        // The base attributes are set first. Each layout value is then copied only if the tag
        // supplied it.
        super.setProperties(component);
                
        // The property names used here are the keys the component receives, and they match the
        // field names.
        setStringProperty(component, "width", width);    
        setStringProperty(component, "height", height);                   
        setStringProperty(component, "position", position);         
        setStringProperty(component, "top", top);       
        setStringProperty(component, "right", right);        
        setStringProperty(component, "bottom", bottom);       
        setStringProperty(component, "left", left);      
        setStringProperty(component, "zindex", zindex);       
        setStringProperty(component, "floating", floating);      
        setStringProperty(component, "clear", clear);     
        setStringProperty(component, "overflow", overflow);   

    }
    

	public void setHeight(String height) {
		this.height = height;
	}


	public void setLeft(String left) {
		this.left = left;
	}


	public void setOverflow(String overflow) {
		this.overflow = overflow;
	}


	public void setTop(String top) {
		this.top = top;
	}


	public void setWidth(String width) {
		this.width = width;
	}
	
	public void setBottom(String bottom) {
		this.bottom = bottom;
	}
	public void setClear(String clear) {
		this.clear = clear;
	}
	public void setFloating(String floating) {
		this.floating = floating;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setRight(String right) {
		this.right = right;
	}
	public void setZindex(String zindex) {
		this.zindex = zindex;
	}

}

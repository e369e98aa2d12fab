/*
 * Holds the size and placement settings shared by layer components: width, height, position, the
 * four offsets, z-index, floating and overflow, all kept as strings. Each getter returns a locally
 * set value first, and otherwise evaluates a value binding of the same name, giving null when
 * neither exists. saveState and restoreState carry the ten values across requests, and subclasses
 * such as HtmlSplitter read them through the getters to build their styles.
 */
package com.renmeno.prowave.component.layout;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class UILayer extends UIPanel {

    public static final String COMPONENT_TYPE = "com.renmeno.prowave.Layer";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.Layer";

    /**
     * Returns the layer family for this class and for any subclass that does not override it; JSF
     * matches renderers by family together with renderer type.
     */
    public String getFamily() {
        return COMPONENT_FAMILY;
    }    

    /**
     * Null means not set, so passing null to a setter makes the getter consult the binding again.
     */
    private String width = null;
    private String height = null;
    private String position = null;
    private String left = null;
    private String top = null;
    private String right = null;
    private String bottom = null;
    private String zindex = null;
    private String floating = null;
    private String overflow = null;    

    /**
     * Slot 0 holds the UIPanel state and slots 1 to 10 hold the fields in declaration order. A
     * subclass puts this whole array in slot 0 of its own, so the index layout must stay in step
     * with restoreState.
     */
    public Object saveState(FacesContext _context) {
        Object _values[] = new Object[11];
        _values[0] = super.saveState(_context);
        _values[1] = width;
        _values[2] = height;
        _values[3] = position;
        _values[4] = left;
        _values[5] = top;
        _values[6] = right;
        _values[7] = bottom;
        _values[8] = zindex;                        
        _values[9] = floating;
        _values[10] = overflow;                        
        return _values;
    }
    
    /**
     * Reads the same indices saveState wrote; the state must be the array that saveState produced,
     * or the cast fails.
     */
    public void restoreState(FacesContext _context, Object _state) {
        Object _values[] = (Object[]) _state;
        super.restoreState(_context, _values[0]);
        width  = (String) _values[1];
        height = (String) _values[2];
        position = (String) _values[3];
        left   = (String) _values[4];
        top    = (String) _values[5];
        right  = (String) _values[6];
        bottom = (String) _values[7];
        zindex = (String) _values[8];
        floating = (String) _values[9];
        overflow = (String) _values[10];        
    }  
    
    /**
     * @jsf:property
     */
    public String getWidth() {
        // The local value wins; otherwise the width binding is evaluated against the current
        // FacesContext on each call, so a bound value is never cached.
        if(width != null) return width;
        ValueBinding vb = getValueBinding("width");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setWidth(String width) {
        this.width = width;
    }
    
    /**
     * @jsf:property
     */
    public String getHeight() {
        // Same pattern as getWidth; every getter below follows it with its own binding name.
        if(height != null) return height;
        ValueBinding vb = getValueBinding("height");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setHeight(String height) {
        this.height = height;
    }
    
    /**
     * @jsf:property
     */
    public String getPosition() {
        if(position != null) return position;
        ValueBinding vb = getValueBinding("position");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setPosition(String position) {
        this.position = position;
    }    

    /**
     * @jsf:property
     */
    public String getLeft() {
        if(left != null) return left;
        ValueBinding vb = getValueBinding("left");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;        
    }
    
    public void setLeft(String left) {
        this.left = left;
    }
    
    /**
     * @jsf:property
     */
    public String getTop() {
        if(top != null) return top;
        ValueBinding vb = getValueBinding("top");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;        
    }  
    
    public void setTop(String top) {
        this.top = top;
    }  
    
    /**
     * @jsf:property
     */
    public String getRight() {
        if(right != null) return right;
        ValueBinding vb = getValueBinding("right");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setRight(String right) {
        this.right = right;
    }
    
    /**
     * @jsf:property
     */
    public String getBottom() {
        if(bottom != null) return bottom;
        ValueBinding vb = getValueBinding("bottom");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;        
    }  
    
    public void setBottom(String bottom) {
        this.bottom = bottom;
    }    
    
    /**
     * @jsf:property
     */
    public String getZindex() {
        // The binding key is "zindex", the property name, not the CSS name z-index.
        if(zindex != null) return zindex;
        ValueBinding vb = getValueBinding("zindex");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setZindex(String zindex) {
        this.zindex = zindex;
    }    
    
    /**
     * @jsf:property
     */
    public String getFloating() {
        if(floating != null) return floating;
        ValueBinding vb = getValueBinding("floating");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setFloating(String floating) {
        this.floating = floating;
    }
    
    /**
     * @jsf:property
     */
    public String getOverflow() {
        if(overflow != null) return overflow;
        ValueBinding vb = getValueBinding("overflow");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setOverflow(String overflow) {
        this.overflow = overflow;
    }        
}

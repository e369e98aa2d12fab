/*
 * JSP tag handler for a layout component. The container calls the setters with the raw attribute
 * strings from the page, and setProperties then copies them onto the component it creates. That
 * component and its renderer are picked by the two type strings returned here. Through the
 * inherited helpers, hgap and vgap are set as integers, fitToBody, split and collapsible as
 * booleans, and type and align as strings.
 */
package com.renmeno.prowave.component.layout;

import javax.faces.component.UIComponent;

public class HtmlLayoutTag extends HtmlLayerTag {
    
    public String getComponentType() {
        return "com.renmeno.prowave.HtmlLayout";
    }

    public String getRendererType() {
        return "com.renmeno.prowave.Layout";
    }
    
    private String type;
    private String hgap;
    private String vgap;
    private String align;
    private String fitToBody;
    private String split;
    private String collapsible;
    
    /**
     * Nulls every attribute after the superclass reset, so a reused handler does not carry one
     * page's values into the next.
     */
    public void release() {
        super.release();
        this.type = null;
        this.hgap = null;
        this.vgap = null;
        this.align = null;
        this.fitToBody = null;
        this.split = null;
        this.collapsible = null;
    }

    /**
     * Runs the superclass first so the inherited layer attributes are applied, then adds this
     * tag's seven attributes with the helper matching each one's type.
     */
    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        setStringProperty(component, "type", this.type);
        setIntegerProperty(component, "hgap", this.hgap);
        setIntegerProperty(component, "vgap", this.vgap);
        setStringProperty(component, "align", this.align);
        setBooleanProperty(component, "fitToBody", this.fitToBody);
        setBooleanProperty(component, "split", this.split);
        setBooleanProperty(component, "collapsible", this.collapsible);
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public void setHgap(String hgap) {
        this.hgap = hgap;
    }
    
    public void setVgap(String vgap) {
        this.vgap = vgap;
    }    
    
    public void setAlign(String align) {
        this.align = align;
    }
    
    public void setFitToBody(String fitToBody) {
        this.fitToBody = fitToBody;
    }
    
    public void setCollapsible(String collapsible) {
        this.collapsible = collapsible;
    }    
    
    public void setSplit(String split) {
        this.split = split;
    }        
}

/*
 * Extends the scroller tag with one extra string attribute, type, which setProperties copies onto
 * the component after the inherited attributes and release clears; the component and renderer type
 * strings point the framework at the pager versions.
 */
package com.renmeno.prowave.component.datapager;

import org.apache.myfaces.custom.datascroller.HtmlDataScrollerTag;

import javax.faces.component.UIComponent;

/**
 * JSP tag for the ProWAVE Datapager component.
 */
public class HtmlDataPagerTag extends HtmlDataScrollerTag {

    private String _type = null;  
    
    /**
     * Public so other code can use the same property name this tag writes the type under.
     */
    public static final String TYPE_ATTR = "type";
    

    public String getComponentType(){
        return "com.renmeno.prowave.HtmlDataPager";
    }
    public String getRendererType(){
        return "com.renmeno.prowave.HtmlDataPagerRenderer";
    }   
    
    public void setType(String type){
        _type=type;
    }
    public String getType(){
        return _type;
    }    

    /**
     * The inherited scroller attributes are set first by the super call; type is then stored as a
     * plain string.
     */
    protected void setProperties(UIComponent component){
        super.setProperties(component);
        setStringProperty(component, TYPE_ATTR, _type);
    }
    
    /**
     * Clearing _type keeps a reused instance from passing an old type to the next page use.
     */
    public void release() {
        super.release();
        _type = null;
    }   
    
}

/*
 * Carries the datagrid tag's attributes, held as raw strings from the JSP page, onto the JSF
 * component the tag builds. The container calls a setter for each attribute written in the page.
 * setProperties then copies every field onto the component under the same property name, with an
 * integer, boolean or string helper chosen per attribute. release resets all fields to null so a
 * reused tag instance carries nothing into its next use. getComponentType and getRendererType
 * supply the type strings the framework uses to create and render that component.
 */
package com.renmeno.prowave.component.datagrid;

import org.apache.myfaces.shared_tomahawk.taglib.UIComponentBodyTagBase;

import javax.faces.component.UIComponent;

/**
 * JSP tag for the ProWAVE Datagrid component.
 */
public class HtmlDataGridTag extends UIComponentBodyTagBase {
    
    /**
     * Every attribute is kept as a String exactly as written in the page; conversion to a typed
     * value happens only in setProperties.
     */
    private String rows;
    
    private String var;
    private String first;
    private String columnResize;
    private String sortable;
    private String columnFilter;
    private String columnHide;
    private String rowHighlights;
    private String highlightElement;
    private String highlightSection;
    private String sortAscendImg;
    private String sortDescendImg;
    private String filterImg;
    private String menuEvent;
    private String frozenColumns;
    private String headerIconsFirst;
    private String visibleRows;
    private String exportWindow;
    private String exportWindowAttrs;
    private String verticalScrollBar;
    private String horizontalScrollBar;
    private String width;
    private String scrollPaging;
        
    /**
     * The framework uses this type string to create the grid component this tag configures, so it
     * must match the type the component is registered under.
     */
    public String getComponentType(){
        return "com.renmeno.prowave.HtmlDataGrid";
    }
    /**
     * Names the renderer attached to the created component; a mismatch with the registered
     * renderer type would leave the grid without its renderer.
     */
    public String getRendererType(){
        return "com.renmeno.prowave.HtmlDataGridRenderer";
    }

    /**
     * The super call runs first so the attributes handled by the base tag are applied before the
     * grid's own. The helper on each line fixes the stored type: rows, first, frozenColumns and
     * visibleRows go through the integer helper; columnResize, sortable, columnFilter, columnHide,
     * rowHighlights, headerIconsFirst, exportWindow and scrollPaging go through the boolean
     * helper; all others stay strings. A new attribute needs a field, a setter, a line here and a
     * line in release.
     */
    protected void setProperties(UIComponent component){
        super.setProperties(component);
        // For example, rows="20" in the page is handed to the integer helper rather than stored as
        // the text "20".
        setIntegerProperty(component, "rows", rows);
        setStringProperty(component, "var", var);
        setIntegerProperty(component, "first", first);
        setBooleanProperty(component, "columnResize", columnResize);
        setBooleanProperty(component, "sortable", sortable);
        setBooleanProperty(component, "columnFilter", columnFilter);
        setBooleanProperty(component, "columnHide", columnHide);
        setBooleanProperty(component, "rowHighlights", rowHighlights);
        setStringProperty(component, "highlightElement", highlightElement);
        setStringProperty(component, "highlightSection", highlightSection);
        setStringProperty(component, "sortAscendImg", sortAscendImg);
        setStringProperty(component, "sortDescendImg", sortDescendImg);
        setStringProperty(component, "filterImg", filterImg);
        setStringProperty(component, "menuEvent", menuEvent);
        setIntegerProperty(component, "frozenColumns", frozenColumns);
        setBooleanProperty(component, "headerIconsFirst", headerIconsFirst);
        setIntegerProperty(component, "visibleRows", visibleRows);
        setBooleanProperty(component, "exportWindow", exportWindow);
        setStringProperty(component, "exportWindowAttrs", exportWindowAttrs);
        setStringProperty(component, "verticalScrollBar", verticalScrollBar);
        setStringProperty(component, "horizontalScrollBar", horizontalScrollBar);
        setStringProperty(component, "width", width);
        setBooleanProperty(component, "scrollPaging", scrollPaging);
    }
    
    /**
     * Every field must be nulled here as well as in the base class; a field left out would keep
     * its value from one page use into the next use of the same tag instance.
     */
    public void release() {
        super.release();
        rows = null;
        var = null;
        first = null;
        columnResize = null;
        sortable = null;
        columnFilter = null;
        columnHide = null;
        rowHighlights = null;
        highlightElement = null;
        highlightSection = null;
        sortAscendImg = null;
        sortDescendImg = null;
        filterImg = null;
        menuEvent = null;
        frozenColumns = null;
        headerIconsFirst = null;
        visibleRows = null;
        exportWindow = null;
        exportWindowAttrs = null;
        verticalScrollBar = null;
        horizontalScrollBar = null;
        width = null;
        scrollPaging = null;
    }
    
    /**
     * Plain accessors, one pair per attribute; the container calls a setter only for attributes
     * present in the page, so the others stay null when setProperties runs.
     */
    public String getFirst(){
    	return first;
    }
    public void setFirst(String first){
    	this.first=first;
    }    
    public String getRows(){
    	return rows;
    }   
    public void setRows(String rows){
    	this.rows=rows;
    }    
    public String getVar(){
    	return var;
    }    
    public void setVar(String var){
    	this.var=var;
    }    
    public String getColumnFilter(){
    	return columnFilter;
    }   
    public void setColumnFilter(String columnFilter){
    	this.columnFilter=columnFilter;
    }    
    public String getColumnHide(){
    	return columnHide;
    }    
    public void setColumnHide(String columnHide){
    	this.columnHide=columnHide;
    }    
    public String getColumnResize(){
    	return columnResize;
    }    
    public void setColumnResize(String columnResize){
    	this.columnResize=columnResize;
    }    
    public String getSortable(){
    	return sortable;
    }    
    public void setSortable(String sortable){
    	this.sortable=sortable;
    }      
    public String getExportWindowAttrs(){
    	return exportWindowAttrs;
    }  
    public void setExportWindowAttrs(String exportWindowAttrs){
    	this.exportWindowAttrs=exportWindowAttrs;
    }
    public String getFilterImg(){
    	return filterImg;
    }  
    public void setFilterImg(String filterImg){
    	this.filterImg=filterImg;
    }
    public String getFrozenColumns(){
    	return frozenColumns;
    }  
    public void setFrozenColumns(String frozenColumns){
    	this.frozenColumns=frozenColumns;
    }
    public String getHeaderIconsFirst(){
    	return headerIconsFirst;
    }  
    public void setHeaderIconsFirst(String headerIconsFirst){
    	this.headerIconsFirst=headerIconsFirst;
    }
    public String getHighlightElement(){
    	return highlightElement;
    }  
    public void setHighlightElement(String highlightElement){
    	this.highlightElement=highlightElement;
    }
    public String getHighlightSection(){
    	return highlightSection;
    }  
    public void setHighlightSection(String highlightSection){
    	this.highlightSection=highlightSection;
    }  
    public String getExportWindow(){
    	return exportWindow;
    }  
    public void setExportWindow(String exportWindow){
    	this.exportWindow=exportWindow;
    } 
    public String getMenuEvent(){
    	return menuEvent;
    }  
    public void setMenuEvent(String menuEvent){
    	this.menuEvent=menuEvent;
    } 
    public String getRowHighlights(){
    	return rowHighlights;
    }  
    public void setRowHighlights(String rowHighlights){
    	this.rowHighlights=rowHighlights;
    } 
    public String getSortAscendImg(){
    	return sortAscendImg;
    }  
    public void setSortAscendImg(String sortAscendImg){
    	this.sortAscendImg=sortAscendImg;
    } 
    public String getSortDescendImg(){
    	return sortDescendImg;
    }  
    public void setSortDescendImg(String sortDescendImg){
    	this.sortDescendImg=sortDescendImg;
    } 
    public String getVisibleRows(){
    	return visibleRows;
    }  
    public void setVisibleRows(String visibleRows){
    	this.visibleRows=visibleRows;
    }  
    public String getVerticalScrollBar(){
    	return verticalScrollBar;
    }  
    public void setVerticalScrollBar(String verticalScrollBar){
    	this.verticalScrollBar=verticalScrollBar;
    }   
    public String getWidth(){
    	return width;
    }  
    public void setWidth(String width){
    	this.width=width;
    }   
    public String getHorizontalScrollBar(){
    	return horizontalScrollBar;
    }  
    public void setHorizontalScrollBar(String horizontalScrollBar){
    	this.horizontalScrollBar=horizontalScrollBar;
    }   
    public String getScrollPaging(){
    	return scrollPaging;
    }  
    public void setScrollPaging(String scrollPaging){
    	this.scrollPaging=scrollPaging;
    }  
}

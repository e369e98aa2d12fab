/*
 * JSP tag handler that builds and configures a combo box JSF component. The page container sets
 * each tag attribute as a raw string through the setters below. setProperties then copies those
 * strings onto the component, converting them to boolean, integer or string values as it goes.
 * release clears every field so a reused handler starts with no leftover attributes.
 */
package com.renmeno.prowave.component.combobox;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlInputTagBase;

import javax.faces.component.UIComponent;

/**
 * ComboBox Tag 
 */
public class HtmlComboBoxTag extends HtmlInputTagBase {


    /**
     * The JSF application uses this type string to create the component for each tag.
     */
    public String getComponentType() {
        return "com.renmeno.prowave.HtmlComboBox";
    }
    
    /**
     * The renderer type reuses UIComboBox.COMPONENT_FAMILY, so the renderer must be registered
     * under that same string.
     */
    public String getRendererType() {
        return UIComboBox.COMPONENT_FAMILY;
    }


    /**
     * Tag handlers may be pooled and reused, so each field is reset after super.release(). A new
     * attribute needs a reset line here as well as a line in setProperties.
     */
    public void release() {
        super.release();
        accesskey = null;
        disabled = null;
        onblur = null;
        onchange = null;
        onfocus = null;
        onselect = null;
        readonly = null;
        size = null;
        tabindex = null;
        multiSelect = null;
        showCheckbox = null;
        showLabel = null;
        editable = null;
        textLabel = null;
        columns = null;
        popupHeight = null;
        popupWidth = null;
    }

    /**
     * The base class's properties are applied first, then this tag's own. The helper used for each
     * name sets the stored type: flags go through setBooleanProperty, size and columns through
     * setIntegerProperty, and the rest stay strings. For example, columns="3" reaches the
     * component as a number, while popupHeight keeps its text.
     */
    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        setStringProperty(component, "accesskey", accesskey);
        setBooleanProperty(component, "disabled", disabled);
        setStringProperty(component, "onblur", onblur);
        setStringProperty(component, "onchange", onchange);
        setStringProperty(component, "onfocus", onfocus);
        setStringProperty(component, "onselect", onselect);
        setBooleanProperty(component, "readonly", readonly);
        setIntegerProperty(component, "size", size);
        setStringProperty(component, "tabindex", tabindex);
        setBooleanProperty(component, "multiSelect", multiSelect);
        setBooleanProperty(component, "showCheckbox", showCheckbox);
        setBooleanProperty(component, "showLabel", showLabel);
        setBooleanProperty(component, "editable", editable);
        setStringProperty(component, "textLabel", textLabel);
        setIntegerProperty(component, "columns", columns);
        setStringProperty(component, "popupHeight", popupHeight);
        setStringProperty(component, "popupWidth", popupWidth);
    }

    /**
     * Each attribute is kept exactly as written in the page, and conversion happens only in
     * setProperties.
     */
    private String multiSelect;
    public void setMultiSelect(String multiSelect) { this.multiSelect = multiSelect; }

    private String showCheckbox;
    public void setShowCheckbox(String showCheckbox) { this.showCheckbox = showCheckbox; }

    private String showLabel;
    public void setShowLabel(String showLabel) { this.showLabel = showLabel; }

    private String editable;
    public void setEditable(String editable) { this.editable = editable; }

    private String accesskey;
    public void setAccesskey(String accesskey) { this.accesskey = accesskey; }
    private String disabled;
    public void setDisabled(String disabled) { this.disabled = disabled; }
    private String onblur;
    public void setOnblur(String onblur) { this.onblur = onblur; }
    private String onchange;
    public void setOnchange(String onchange) { this.onchange = onchange; }
    private String onfocus;
    public void setOnfocus(String onfocus) { this.onfocus = onfocus; }
    private String onselect;
    public void setOnselect(String onselect) { this.onselect = onselect; }
    private String readonly;
    public void setReadonly(String readonly) { this.readonly = readonly; }
    private String size;
    public void setSize(String size) { this.size = size; }
    private String tabindex;
    public void setTabindex(String tabindex) { this.tabindex = tabindex; }
    
    private String textLabel;
    public void setTextLabel(String textLabel) { this.textLabel = textLabel; }
    private String columns;
    public void setColumns(String columns) { this.columns = columns; }
    private String popupHeight;
    public void setPopupHeight(String popupHeight) { this.popupHeight = popupHeight; }
    private String popupWidth;
    public void setPopupWidth(String popupWidth) { this.popupWidth = popupWidth; }
}

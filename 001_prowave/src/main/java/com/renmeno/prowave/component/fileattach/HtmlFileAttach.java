/*
 * A text-input component for file attachment. Its submitted value is stored either as a HashMap or
 * as an AttachedFiles list, read through the matching accessor. Each attribute getter prefers a
 * locally set value, then a value binding of the same name, then a default. saveState and
 * restoreState carry those locally set values across requests.
 */
package com.renmeno.prowave.component.fileattach;

import org.apache.myfaces.component.html.ext.HtmlInputText;

import java.util.HashMap;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * <p>
 * HtmlFileAttach component.
 * This component shows file attach.
 */
public class HtmlFileAttach extends HtmlInputText 
{
	public static final String COMPONENT_FAMILY = "com.renmeno.prowave.HtmlFileAttach.Family";
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlFileAttach";
	public static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.HtmlFileAttachRenderer";

	private Integer maxAttachCount;
	private Boolean dynamic;
		
	private String attachIcon;
	private String removeIcon;
	private String label;
	
	
	public HtmlFileAttach() {
		setRendererType(DEFAULT_RENDERER_TYPE);
	}

	/**
	 * The HashMap and AttachedFiles accessors share one value. Reading it through the accessor for
	 * the other type throws ClassCastException.
	 */
	public void setAttachedFile(HashMap fileItems) 
	{
		setValue(fileItems);
	}

	public HashMap getAttachedFile() { 
		return (HashMap)getValue(); 
	}
    
    public String getFamily() {
		return COMPONENT_FAMILY;
	}	
    
    public Integer getMaxAttachCount() {
    	// Defaults to 1 when neither a local value nor a binding is present.
    	if (this.maxAttachCount != null) {
    		return this.maxAttachCount;
    	}
        ValueBinding vb = getValueBinding("maxAttachCount");
        return (vb != null ? (Integer) vb.getValue(getFacesContext()) : 1);
    }

    public void setMaxAttachCount(Integer maxAttachCount) {
        this.maxAttachCount = maxAttachCount;
    }
    
    /**
     * Slot order here must match restoreState exactly. Index 0 holds the superclass state, and
     * slots 1 to 5 hold the local attributes, which are null where none was set.
     */
    public Object saveState(FacesContext context) {
    	Object[] values = new Object[6];
    	values[0] = super.saveState(context);
    	values[1] = maxAttachCount;
    	values[2] = dynamic;
    	values[3] = attachIcon;
    	values[4] = removeIcon;
    	values[5] = label;
    	return values;
    }

	public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        this.maxAttachCount = (Integer) values[1];
        this.dynamic = (Boolean) values[2];
        this.attachIcon = (String) values[3];
        this.removeIcon = (String) values[4];
        this.label = (String) values[5];
    }
	
	public void setAttachedFileList(AttachedFiles fileList) {
		setValue(fileList);
	}
	
	public AttachedFiles getAttachedFileList() {
		return (AttachedFiles)getValue();
	}
	
	public boolean isDynamic() {
     	if (this.dynamic != null) {
    		return this.dynamic;
    	}
        ValueBinding vb = getValueBinding("dynamic");
        Boolean v = ((vb != null) ? (Boolean) vb.getValue(getFacesContext()) : null);
        // Defaults to true when there is no local value and no binding, or when the binding yields
        // null.
        return((v != null) ? v : true);
	}

	public void setDynamic(boolean dynamic) {
		// Once called, this boxed value shadows any "dynamic" binding for the rest of the
		// component's life, because it is saved and restored as state.
		this.dynamic = dynamic;
	}

	public String getAttachIcon() {
		if (this.attachIcon != null) {
    		return this.attachIcon;
    	}
        ValueBinding vb = getValueBinding("attachIcon");
        // Returns null when there is no local value and no binding. The label and removeIcon
        // getters below behave the same way.
        return (vb != null ?  (String) vb.getValue(getFacesContext()) : null);
	}
	public void setAttachIcon(String attachIcon) {
		this.attachIcon = attachIcon;
	}
	public String getLabel() {
		if (this.label != null) {
    		return this.label;
    	}
        ValueBinding vb = getValueBinding("label");
        return (vb != null ?  (String) vb.getValue(getFacesContext()) : null);
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getRemoveIcon() {
		if (this.removeIcon != null) {
    		return this.removeIcon;
    	}
        ValueBinding vb = getValueBinding("removeIcon");
        return (vb != null ? (String) vb.getValue(getFacesContext()) : null);
	}
	public void setRemoveIcon(String removeIcon) {
		this.removeIcon = removeIcon;
	}
	
	
}

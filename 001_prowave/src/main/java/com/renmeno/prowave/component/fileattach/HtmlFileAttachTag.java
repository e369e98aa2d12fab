package com.renmeno.prowave.component.fileattach;

import org.apache.myfaces.taglib.html.ext.HtmlInputTextTag;

import javax.faces.component.UIComponent;
import javax.faces.el.ValueBinding;

/**
 * HtmlFileAttach에 대한 Tag 클래스 
 */
public class HtmlFileAttachTag extends HtmlInputTextTag {
    
    /**
     * 최대첨부파일갯수. 
     */
    private String maxAttachCount;
    
    /**
     * 동적 여부. 
     */
    private String dynamic;
    
    /**
     * 아이콘. 
     */
    private String attachIcon;
    
    /** 
     * 레이블.
     */
    private String label;
    
    /**
     * 삭제 아이콘. 
     */
    private String removeIcon;
    
    /**
     * 동적 여부를 설정한다. 
     * 
     * @param dynamic 새로운 동적 여부 값
     */
    public void setDynamic(String dynamic) {
        // The value stays a String until setProperties turns it into a Boolean or a binding.
        this.dynamic = dynamic;
    }
    
    /**
     * 동적 여부를 구한다. 
     * 
     * @return String 동적 여부
     */
    public String getDynamic() {
        return dynamic;
    }

    /**
     * Component type을 구한다. 
     * 
     * @return String Component type
     */
    public String getComponentType() {
        // This type must match the registered component type, or the component cannot be created.
        return "com.renmeno.prowave.HtmlFileAttach";
    }

    /**
     * Renderer type을 구한다. 
     * 
     * @return String Renderer type
     */
    public String getRendererType() {
        // This type must match the registered renderer type, or the component has no renderer.
        return "com.renmeno.prowave.HtmlFileAttachRenderer";
    }

    /**
     * 최대첨부파일갯수을 구한다. 
     * 
     * @return String 최대첨부파일갯수
     */
    public String getMaxAttachCount() {
        return maxAttachCount;
    }
    
    /**
     * 최대첨부파일갯수를 설정한다. 
     * 
     * @param maxAttachCount 새로운 최대첨부파일갯수 값
     */
    public void setMaxAttachCount(String maxAttachCount) {
        this.maxAttachCount = maxAttachCount;
    }

    /**
     * 삭제 아이콘을 설정한다. 
     * 
     * @param removeIcon 새로운 삭제 아이콘 값
     */
    public void setRemoveIcon(String removeIcon) {
        this.removeIcon = removeIcon;
    }

    /**
     * 삭제 아이콘을 구한다. 
     * 
     * @return String removeIcon 삭제 아이콘
     */
    public String getRemoveIcon() {
        return removeIcon;
    }

    /**
     * 속성 초기화.
     */
    public void release() {
        // Every attribute is cleared so that a reused tag instance carries no value from an
        // earlier use. The superclass is released last.
        maxAttachCount = null;
        dynamic = null;
        attachIcon = null;
        removeIcon = null;
        label = null;
        super.release();
    }

    /**
     * 주어진 컴포넌트에 대해 속성을 설정한다. 
     * 
     * @param component 속성을 설정할 컴포넌트
     */
    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        // The String is converted to an Integer, or an expression is bound, before the renderer
        // calls intValue().
        setIntegerProperty(component, "maxAttachCount", maxAttachCount);
        setBooleanProperty(component, "dynamic", dynamic);
        setStringProperty(component, "attachIcon", attachIcon);
        setStringProperty(component, "removeIcon", removeIcon);
        setStringProperty(component, "label", label);
    }

    /**
     * @see com.renmeno.prowave.basekit.taglib.UIComponentTag#setStringProperty(javax.faces.component.UIComponent,
     *      java.lang.String, java.lang.String)
     */
    protected void setStringProperty(UIComponent component, String propName, String value) {
        // A null attribute sets nothing, so the component keeps its default.
        if (value != null) {
            // An expression becomes a binding that is evaluated on each request. Any other value
            // is stored once as a literal.
            if (isValueReference(value)) {
                // Create a ValueBinding for this expression, and wire it up
                ValueBinding vb = getFacesContext().getApplication().createValueBinding(value);
                component.setValueBinding(propName, vb);
            } else {
                // Literal value set directly as an attribute
                component.getAttributes().put(propName, value);
            }
        }
    }

    /**
     * 아이콘을 구한다. 
     * 
     * @return String attachIcon 아이콘
     */
    public String getAttachIcon() {
        return attachIcon;
    }

    /**
     * 아이콘을 설정한다. 
     * 
     * @param attachIcon 새로운 아이콘 값
     */
    public void setAttachIcon(String attachIcon) {
        this.attachIcon = attachIcon;
    }

    /**
     * 레이블을 구한다. 
     * 
     * @return String label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 레이블을 설정한다. 
     * 
     * @param label 새로운 label 값
     */
    public void setLabel(String label) {
        this.label = label;
    }
}

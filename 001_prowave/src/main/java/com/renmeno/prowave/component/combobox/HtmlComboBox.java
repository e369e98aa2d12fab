package com.renmeno.prowave.component.combobox;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * The combo box with the HTML input attributes that its renderer reads; the other HTML attributes pass
 * through the attributes map.
 */
public class HtmlComboBox extends UIComboBox {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlComboBox";

    private Boolean disabled = null;
    private Boolean readonly = null;
    private String styleClass = null;

    private Object getLocalOrValueBindingValue(Object localValue, String valueBindingName) {
        if (localValue != null) return localValue;
        ValueBinding vb = getValueBinding(valueBindingName);
        return vb != null ? vb.getValue(getFacesContext()) : null;
    }

    public boolean isDisabled() {
        return Boolean.TRUE.equals(getLocalOrValueBindingValue(disabled, "disabled"));
    }

    public void setDisabled(boolean disabled) {
        this.disabled = Boolean.valueOf(disabled);
    }

    public boolean isReadonly() {
        return Boolean.TRUE.equals(getLocalOrValueBindingValue(readonly, "readonly"));
    }

    public void setReadonly(boolean readonly) {
        this.readonly = Boolean.valueOf(readonly);
    }

    public String getStyleClass() {
        return (String) getLocalOrValueBindingValue(styleClass, "styleClass");
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), disabled, readonly, styleClass };
    }

    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        disabled = (Boolean) values[1];
        readonly = (Boolean) values[2];
        styleClass = (String) values[3];
    }
}

/*
 * Gives the combo box disabled, readonly and styleClass. Each is a nullable local field resolved
 * through ComponentUtils with a binding name equal to the property name. They are saved after the
 * UIComboBox state in a four-element array.
 */
package com.renmeno.prowave.component.combobox;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.context.FacesContext;

/**
 * The combo box with the HTML input attributes that its renderer reads; the other HTML attributes pass
 * through the attributes map.
 */
public class HtmlComboBox extends UIComboBox {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlComboBox";

    private Boolean disabled = null;
    private Boolean readonly = null;
    private String styleClass = null;

    public boolean isDisabled() {
        // Only a resolved Boolean.TRUE disables the box; null or any other value gives false.
        return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, disabled, "disabled"));
    }

    public void setDisabled(boolean disabled) {
        this.disabled = Boolean.valueOf(disabled);
    }

    public boolean isReadonly() {
        // Follows the same rule as isDisabled: unset or non-Boolean values mean the box is not
        // readonly.
        return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, readonly, "readonly"));
    }

    public void setReadonly(boolean readonly) {
        this.readonly = Boolean.valueOf(readonly);
    }

    public String getStyleClass() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, styleClass, "styleClass");
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public Object saveState(FacesContext context) {
        // Slot 0 is the superclass state, and slots 1 to 3 must stay in the order restoreState
        // reads them.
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

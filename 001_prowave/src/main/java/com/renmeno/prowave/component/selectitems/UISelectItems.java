package com.renmeno.prowave.component.selectitems;

import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;

/**
 * Tomahawk's select items with var, itemLabel and itemValue, with the members that the combo box
 * renderer calls: the bound value itself, and the item for the current var.
 */
public class UISelectItems extends org.apache.myfaces.custom.selectitems.UISelectItems {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.SelectItems";

    /**
     * @param compute true: the value as bound (a collection or map to iterate with var), false: the select items made of it
     */
    public Object getValue(boolean compute) {
        if (!compute) return getValue();
        ValueBinding vb = getValueBinding("value");
        return vb != null ? vb.getValue(getFacesContext()) : null;
    }

    /** The item of the current var. */
    public SelectItem createSelectItem() {
        Object value = getItemValue();
        return getItemLabel() != null ? new SelectItem(value, getItemLabel().toString()) : new SelectItem(value);
    }
}

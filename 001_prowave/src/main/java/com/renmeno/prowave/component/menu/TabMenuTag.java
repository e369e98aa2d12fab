/*
 * JSF tag handler that ties the TabMenu component type to its renderer and holds three
 * tab-selection attributes as raw strings; setProperties passes them to the base class helpers as
 * one integer and two booleans, and release clears them so the handler can be reused.
 */
package com.renmeno.prowave.component.menu;

import javax.faces.component.UIComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TabMenuTag extends MenuComponentTagBase {
    private static Log log = LogFactory.getLog(TabMenuTag.class);

    public String getComponentType() {
        return "com.renmeno.prowave.TabMenu";
    }

    public String getRendererType() {
        return "com.renmeno.prowave.TabMenuRenderer";
    }

    /**
     * Clears the three attribute strings after the base class releases its own state, so one tag's
     * values don't leak into the next use.
     */
    public void release() {
        super.release();
        selectedIndex = null;
        autoSelected = null;
        activateSelected = null;
    }

    /**
     * Base properties go first; conversion from string happens inside the integer and boolean
     * helpers.
     */
    protected void setProperties(UIComponent component) {
        super.setProperties(component);

        setIntegerProperty(component, "selectedIndex", selectedIndex);
        setBooleanProperty(component, "autoSelected", autoSelected);
        setBooleanProperty(component, "activateSelected", activateSelected);
    }

    public String getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(String selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getActivateSelected() {
        return activateSelected;
    }

    public void setActivateSelected(String activateSelected) {
        this.activateSelected = activateSelected;
    }

    public String getAutoSelected() {
        return autoSelected;
    }

    public void setAutoSelected(String autoSelected) {
        this.autoSelected = autoSelected;
    }

    private String selectedIndex;
    private String autoSelected;
    private String activateSelected;
}

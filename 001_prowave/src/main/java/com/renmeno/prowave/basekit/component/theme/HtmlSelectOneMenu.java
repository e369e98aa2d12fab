/*
 * A single-select menu whose disabled, enabled and style classes each default to the theme
 * property "javax.faces.HtmlSelectOneMenu." plus the attribute name. The default applies only when
 * the component itself holds no value.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlSelectOneMenu extends javax.faces.component.html.HtmlSelectOneMenu {

    public HtmlSelectOneMenu() {
        super();

    }

    /**
     * This lookup is independent of enabledClass, so leaving it unset pulls the theme's disabled
     * class even when the page sets the enabled one.
     */
    @Override
    public String getDisabledClass() {
        String rt = super.getDisabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneMenu.disabledClass");

    }

    @Override
    public String getEnabledClass() {
        String rt = super.getEnabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneMenu.enabledClass");

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneMenu.styleClass");

    }
}

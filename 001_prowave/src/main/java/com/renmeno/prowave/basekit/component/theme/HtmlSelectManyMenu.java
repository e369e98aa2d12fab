/*
 * A multi-select menu whose disabled, enabled and style class getters return the component's
 * non-null value, or else the theme property named "javax.faces.HtmlSelectManyMenu." plus the
 * attribute name.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlSelectManyMenu extends javax.faces.component.html.HtmlSelectManyMenu {

    public HtmlSelectManyMenu() {

        super();

    }

    /**
     * Each getter performs its own theme lookup, so an empty string set here suppresses only the
     * disabled-class default.
     */
    @Override
    public String getDisabledClass() {

        String rt = super.getDisabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyMenu.disabledClass");
    }

    @Override
    public String getEnabledClass() {

        String rt = super.getEnabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyMenu.enabledClass");
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyMenu.styleClass");
    }
}

/*
 * A multi-select checkbox list whose disabled, enabled and style classes each use the component's
 * own value when non-null. Otherwise each getter returns the theme property
 * "javax.faces.HtmlSelectManyCheckbox." plus the attribute name.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlSelectManyCheckbox extends javax.faces.component.html.HtmlSelectManyCheckbox {

    public HtmlSelectManyCheckbox() {

        super();

    }

    /**
     * The disabled and enabled classes are resolved separately, so a page may set one and let the
     * theme supply the other.
     */
    @Override
    public String getDisabledClass() {

        String rt = super.getDisabledClass();

        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyCheckbox.disabledClass");
    }

    @Override
    public String getEnabledClass() {

        String rt = super.getEnabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyCheckbox.enabledClass");
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyCheckbox.styleClass");
    }
}

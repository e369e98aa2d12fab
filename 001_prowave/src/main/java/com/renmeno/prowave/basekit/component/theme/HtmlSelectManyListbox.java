/*
 * A multi-select list box that resolves its disabled, enabled and style classes first from the
 * component. When a value is null, it uses the matching theme property under
 * "javax.faces.HtmlSelectManyListbox.".
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlSelectManyListbox extends javax.faces.component.html.HtmlSelectManyListbox {

    public HtmlSelectManyListbox() {

        super();

    }

    /**
     * For example, with only enabledClass set, the disabled options get the theme's
     * "javax.faces.HtmlSelectManyListbox.disabledClass" value.
     */
    @Override
    public String getDisabledClass() {

        String rt = super.getDisabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyListbox.disabledClass");
    }

    @Override
    public String getEnabledClass() {

        String rt = super.getEnabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyListbox.enabledClass");
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectManyListbox.styleClass");
    }
}

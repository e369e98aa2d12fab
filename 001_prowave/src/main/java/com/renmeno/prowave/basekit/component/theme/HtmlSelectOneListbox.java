/*
 * A single-select list box that falls back, per attribute, to theme properties under
 * "javax.faces.HtmlSelectOneListbox." for its disabled, enabled and style classes whenever its own
 * values are null.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlSelectOneListbox extends javax.faces.component.html.HtmlSelectOneListbox {

    public HtmlSelectOneListbox() {

        super();

    }

    /**
     * A non-null component value, even "", is returned unchanged, and the theme is asked only when
     * the value is null.
     */
    @Override
    public String getDisabledClass() {

        String rt = super.getDisabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneListbox.disabledClass");
    }

    @Override
    public String getEnabledClass() {

        String rt = super.getEnabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneListbox.enabledClass");
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneListbox.styleClass");
    }
}

/*
 * A radio group whose disabled, enabled and style class getters each return the component's own
 * non-null value, or otherwise the theme property under "javax.faces.HtmlSelectOneRadio." for that
 * attribute.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlSelectOneRadio extends javax.faces.component.html.HtmlSelectOneRadio {

    public HtmlSelectOneRadio() {

        super();
    }

    /**
     * For example, if disabledClass is null, disabled radio options take the theme's
     * "javax.faces.HtmlSelectOneRadio.disabledClass" value, fetched on every call.
     */
    @Override
    public String getDisabledClass() {

        String rt = super.getDisabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneRadio.disabledClass");
    }

    @Override
    public String getEnabledClass() {

        String rt = super.getEnabledClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneRadio.enabledClass");
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectOneRadio.styleClass");
    }
}

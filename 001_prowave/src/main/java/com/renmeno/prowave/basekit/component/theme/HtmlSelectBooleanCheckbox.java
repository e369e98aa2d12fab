/*
 * A single checkbox whose style class comes from the component when non-null, and otherwise from
 * the theme property "javax.faces.HtmlSelectBooleanCheckbox.styleClass", read on each call.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlSelectBooleanCheckbox extends javax.faces.component.html.HtmlSelectBooleanCheckbox {

    public HtmlSelectBooleanCheckbox() {

        super();
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlSelectBooleanCheckbox.styleClass");
    }
}

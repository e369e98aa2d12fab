/*
 * A label whose style class, when null on the component, is replaced by the theme's
 * "javax.faces.HtmlOutputLabel.styleClass" value on every read.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlOutputLabel extends javax.faces.component.html.HtmlOutputLabel {

    public HtmlOutputLabel() {

        super();
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlOutputLabel.styleClass");
    }
}

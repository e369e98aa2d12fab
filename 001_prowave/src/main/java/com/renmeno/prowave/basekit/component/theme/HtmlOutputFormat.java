/*
 * A formatted-output component that uses the theme property
 * "javax.faces.HtmlOutputFormat.styleClass" whenever its own style class is null. Explicit values,
 * even empty ones, pass through unchanged.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlOutputFormat extends javax.faces.component.html.HtmlOutputFormat {

    public HtmlOutputFormat() {
        super();

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlOutputFormat.styleClass"); //$NON-NLS-1$

    }

}

/*
 * A password field whose style class defaults to the theme property
 * "javax.faces.HtmlInputSecret.styleClass" whenever the component's own value is null.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlInputSecret extends javax.faces.component.html.HtmlInputSecret {

    public HtmlInputSecret() {

        super();
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlInputSecret.styleClass"); //$NON-NLS-1$

    }
}

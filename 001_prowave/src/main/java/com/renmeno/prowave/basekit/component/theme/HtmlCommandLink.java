/*
 * A command link that reports the theme's "javax.faces.HtmlCommandLink.styleClass" value whenever
 * its own style class is null. Any non-null value, including an empty one, is kept as is.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlCommandLink extends javax.faces.component.html.HtmlCommandLink {

    public HtmlCommandLink() {
        super();

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlCommandLink.styleClass"); //$NON-NLS-1$

    }

}

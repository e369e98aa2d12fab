/*
 * An image component that falls back to the theme's "javax.faces.HtmlGraphicImage.styleClass"
 * entry only when its own style class is null. An empty string set on the tag still wins.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlGraphicImage extends javax.faces.component.html.HtmlGraphicImage {

    public HtmlGraphicImage() {
        super();

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlGraphicImage.styleClass"); //$NON-NLS-1$

    }

}

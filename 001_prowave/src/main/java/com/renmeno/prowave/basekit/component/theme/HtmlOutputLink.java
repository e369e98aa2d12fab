/*
 * An output link that defers to the theme property "javax.faces.HtmlOutputLink.styleClass" only
 * when no style class of its own is available.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlOutputLink extends javax.faces.component.html.HtmlOutputLink {

    public HtmlOutputLink() {

        super();

    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlOutputLink.styleClass");
    }
}

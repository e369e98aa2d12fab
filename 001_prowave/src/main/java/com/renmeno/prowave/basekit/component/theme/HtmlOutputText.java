/*
 * A text output that returns its own style class if non-null, and otherwise the theme's
 * "javax.faces.HtmlOutputText.styleClass" entry, looked up per call.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlOutputText extends javax.faces.component.html.HtmlOutputText {

    public HtmlOutputText() {

        super();

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlOutputText.styleClass"); // $NON-NLS-1$
    }
}

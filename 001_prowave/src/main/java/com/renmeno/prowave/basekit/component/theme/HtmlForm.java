/*
 * A form whose style class is its own when non-null and otherwise the theme property
 * "javax.faces.HtmlForm.styleClass", read on each call.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlForm extends javax.faces.component.html.HtmlForm {

    public HtmlForm() {
        super();

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();

        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlForm.styleClass"); //$NON-NLS-1$

    }

}

/*
 * A command button whose style class falls back to the theme property
 * "javax.faces.HtmlCommandButton.styleClass" when the component has none of its own. An explicitly
 * set empty string still counts as a value.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlCommandButton extends javax.faces.component.html.HtmlCommandButton {

    public HtmlCommandButton() {
        super();

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlCommandButton.styleClass"); //$NON-NLS-1$

    }

}

/*
 * A message-list component with the same fallback scheme as the single-message version, but keyed
 * under "javax.faces.HtmlMessages.". The error, fatal, info, warn and style class getters each
 * return the component's non-null value, or otherwise the matching theme property. The theme is
 * consulted on every call through getFacesContext().
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlMessages extends javax.faces.component.html.HtmlMessages {

    public HtmlMessages() {

        super();

    }

    /**
     * For example, if errorClass is unset but warnClass is set, errors use the theme's
     * "javax.faces.HtmlMessages.errorClass" value while warnings keep the page's class.
     */
    @Override
    public String getErrorClass() {

        String rt = super.getErrorClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessages.errorClass"); //$NON-NLS-1$
    }

    @Override
    public String getFatalClass() {

        String rt = super.getFatalClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessages.fatalClass"); //$NON-NLS-1$

    }

    @Override
    public String getInfoClass() {

        String rt = super.getInfoClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessages.infoClass");

    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessages.styleClass"); //$NON-NLS-1$
    }

    @Override
    public String getWarnClass() {

        String rt = super.getWarnClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessages.warnClass"); //$NON-NLS-1$
    }
}

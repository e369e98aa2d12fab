/*
 * A single-message component whose error, fatal, info and warn classes and style class each fall
 * back to the theme property named "javax.faces.HtmlMessage." plus the attribute name. The
 * fallback applies only when the component's own value is null. Each getter consults the theme
 * independently, so a page may set some classes and leave the rest to the theme.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlMessage extends javax.faces.component.html.HtmlMessage {

    public HtmlMessage() {

        super();

    }

    /**
     * For example, with no errorClass set this returns the theme's
     * "javax.faces.HtmlMessage.errorClass" value, while errorClass="" comes back as an empty
     * string.
     */
    @Override
    public String getErrorClass() {

        String rt = super.getErrorClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessage.errorClass"); //$NON-NLS-1$
    }

    @Override
    public String getFatalClass() {

        String rt = super.getFatalClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessage.fatalClass"); //$NON-NLS-1$

    }

    @Override
    public String getInfoClass() {

        String rt = super.getInfoClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessage.infoClass");

    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessage.styleClass"); //$NON-NLS-1$
    }

    @Override
    public String getWarnClass() {

        String rt = super.getWarnClass();

        return rt != null ? rt : ThemeProperties.getProperty(getFacesContext(),
                "javax.faces.HtmlMessage.warnClass"); //$NON-NLS-1$
    }
}

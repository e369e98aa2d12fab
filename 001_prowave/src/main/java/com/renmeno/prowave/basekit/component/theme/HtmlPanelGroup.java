/*
 * A panel group that falls back to the theme's "javax.faces.HtmlPanelGroup.styleClass" whenever
 * its own style class is null. An empty string set on the component is still used.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlPanelGroup extends javax.faces.component.html.HtmlPanelGroup {

    public HtmlPanelGroup() {
        super();

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlPanelGroup.styleClass"); //$NON-NLS-1$

    }

}

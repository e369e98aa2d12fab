/*
 * A panel grid whose column, footer, header, row and style class getters each prefer the
 * component's own non-null value. Otherwise each getter returns the theme property
 * "javax.faces.HtmlPanelGrid." plus that attribute name, looked up through the current
 * FacesContext on every call. The five lookups are independent of one another.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlPanelGrid extends javax.faces.component.html.HtmlPanelGrid {

    public HtmlPanelGrid() {

        super();
    }

    @Override
    public String getColumnClasses() {

        String rt = super.getColumnClasses();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlPanelGrid.columnClasses");
    }

    @Override
    public String getFooterClass() {

        String rt = super.getFooterClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlPanelGrid.footerClass");
    }

    @Override
    public String getHeaderClass() {

        String rt = super.getHeaderClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlPanelGrid.headerClass");
    }

    /**
     * For example, a grid with headerClass set but rowClasses unset renders the page's header
     * class and the theme's "javax.faces.HtmlPanelGrid.rowClasses" value for its rows.
     */
    @Override
    public String getRowClasses() {

        String rt = super.getRowClasses();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlPanelGrid.rowClasses");
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlPanelGrid.styleClass");
    }
}

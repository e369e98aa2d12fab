/*
 * A data table whose five CSS-class getters (column, footer, header, row and style classes) each
 * return the value set on the component first. When that value is null, the getter returns the
 * theme property named "javax.faces.HtmlDataTable." followed by the attribute name. The theme is
 * asked through the current FacesContext on every call, and no result is stored on the component.
 */
package com.renmeno.prowave.basekit.component.theme;

public class HtmlDataTable extends javax.faces.component.html.HtmlDataTable {

    public HtmlDataTable() {
        super();

    }

    @Override
    public String getColumnClasses() {
        String rt = super.getColumnClasses();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlDataTable.columnClasses"); //$NON-NLS-1$

    }

    @Override
    public String getFooterClass() {
        String rt = super.getFooterClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlDataTable.footerClass"); //$NON-NLS-1$

    }

    @Override
    public String getHeaderClass() {
        String rt = super.getHeaderClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlDataTable.headerClass"); //$NON-NLS-1$

    }

    /**
     * A non-null value returns unchanged, so rowClasses set to "" yields an empty string rather
     * than the theme's rowClasses entry.
     */
    @Override
    public String getRowClasses() {
        String rt = super.getRowClasses();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlDataTable.rowClasses"); //$NON-NLS-1$

    }

    @Override
    public String getStyleClass() {
        String rt = super.getStyleClass();

        return rt != null ? rt
                : ThemeProperties.getProperty(this.getFacesContext(), "javax.faces.HtmlDataTable.styleClass"); //$NON-NLS-1$

    }

}

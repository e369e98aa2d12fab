/*
 * Extends the MyFaces data table with grid settings and renders through an Ajax-capable renderer.
 * Each setting can come from a direct setter call, from a value binding, or from a built-in
 * default. Each getter checks its own field first, then a value binding with the property's name,
 * then a default where one exists, so a setter call overrides any binding from then on. saveState
 * and restoreState carry all nineteen grid fields across requests in one array, and both methods
 * must use the same slot order. encodeAjax hands output to the renderer resolved from the renderer
 * type set in the constructor, but only when that renderer is an AjaxRenderer.
 */
package com.renmeno.prowave.component.datagrid;

import org.apache.myfaces.component.html.ext.HtmlDataTable;
import com.renmeno.prowave.component.ajax.AjaxComponent;
import com.renmeno.prowave.component.ajax.AjaxRenderer;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.model.DataModel;
import javax.faces.el.ValueBinding;
import javax.faces.render.Renderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Datagrid Component
 * 
 */
public class HtmlDataGrid extends HtmlDataTable implements AjaxComponent {

    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlDataGrid";
    
    /**
     * The constructor sets this renderer type, and getRenderer in encodeAjax resolves the renderer
     * through it. It must therefore match the type under which the grid renderer is registered.
     */
    public static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.HtmlDataGridRenderer";

    private static final Log log = LogFactory.getLog(HtmlDataGrid.class);

    /**
     * Each setting uses a wrapper type so that null can mean "not set on this component". When a
     * field is null, its getter falls through to the value binding and then to its default.
     */
    private Boolean columnResize;

    private Boolean columnFilter;

    private Boolean columnHide;

    private Boolean rowHighlights;

    private String highlightElement;

    private String highlightSection;

    private String sortAscendImg;

    private String sortDescendImg;

    private String filterImg;

    private String menuEvent;

    private Integer frozenColumns;

    private Boolean headerIconsFirst;

    private Integer visibleRows;

    private Boolean exportWindow;

    private String exportWindowAttrs;

    private String verticalScrollBar;

    private String horizontalScrollBar;

    private String width;

    private Boolean scrollPaging;

    public HtmlDataGrid() {
        // Replaces any renderer type set by the superclass, so getRenderer resolves the grid
        // renderer rather than the plain table one.
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    @Override
    public Object saveState(FacesContext context) {
        // Slot 0 holds the superclass state and slots 1 to 19 hold the nineteen fields. Adding a
        // field means enlarging this array and using the same new index both here and in
        // restoreState.
        Object values[] = new Object[20];
        values[0] = super.saveState(context);
        values[1] = columnResize;
        values[2] = columnFilter;
        values[3] = columnHide;
        values[4] = rowHighlights;
        values[5] = highlightElement;
        values[6] = highlightSection;
        values[7] = sortAscendImg;
        values[8] = sortDescendImg;
        values[9] = filterImg;
        values[10] = menuEvent;
        values[11] = frozenColumns;
        values[12] = headerIconsFirst;
        values[13] = visibleRows;
        values[14] = exportWindow;
        values[15] = exportWindowAttrs;
        values[16] = verticalScrollBar;
        values[17] = horizontalScrollBar;
        values[18] = width;
        values[19] = scrollPaging;

        return values;
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        // Reads back the array built by saveState, and every index must line up with the one used
        // there. For example, if slots 11 and 12 were swapped, the Integer for frozenColumns would
        // be cast to Boolean and throw ClassCastException.
        Object values[] = (Object[]) state;
        // Superclass state is restored first from slot 0, matching the order in saveState.
        super.restoreState(context, values[0]);
        columnResize = (Boolean) values[1];
        columnFilter = (Boolean) values[2];
        columnHide = (Boolean) values[3];
        rowHighlights = (Boolean) values[4];
        highlightElement = (String) values[5];
        highlightSection = (String) values[6];
        sortAscendImg = (String) values[7];
        sortDescendImg = (String) values[8];
        filterImg = (String) values[9];
        menuEvent = (String) values[10];
        frozenColumns = (Integer) values[11];
        headerIconsFirst = (Boolean) values[12];
        visibleRows = (Integer) values[13];
        exportWindow = (Boolean) values[14];
        exportWindowAttrs = (String) values[15];
        verticalScrollBar = (String) values[16];
        horizontalScrollBar = (String) values[17];
        width = (String) values[18];
        scrollPaging = (Boolean) values[19];
    }

    /**
     * Whether to allow filtering of the columns.
     */
    public boolean isColumnFilter() {
        if (columnFilter != null) {
            return columnFilter;
        }
        ValueBinding vb = getValueBinding("columnFilter");
        // The binding must evaluate to a Boolean; any other type throws ClassCastException at this
        // cast. The same applies to every getter with its own type.
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext())
                : null;
        // Example: with no setter call and no columnFilter binding, vb is null, v is null, and the
        // result is false. A binding that evaluates to null also gives false.
        return v != null ? v : false;
    }

    public void setColumnFilter(boolean columnFilter) {
        this.columnFilter = columnFilter;
    }

    /**
     * Whether to allow hiding of the columns.
     */
    public boolean isColumnHide() {
        if (columnHide != null) {
            return columnHide;
        }
        ValueBinding vb = getValueBinding("columnHide");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext())
                : null;
        return v != null ? v : false;
    }

    public void setColumnHide(boolean columnHide) {
        this.columnHide = columnHide;
    }

    /**
     * Whether to allow resizing of the columns
     */
    public boolean isColumnResize() {
        if (columnResize != null) {
            return columnResize;
        }
        ValueBinding vb = getValueBinding("columnResize");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext())
                : null;
        // Unlike filtering and hiding, resizing defaults to true when neither the field nor the
        // binding gives a value.
        return v != null ? v : true;
    }

    public void setColumnResize(boolean columnResize) {
        // Once set, the field is non-null, so later reads skip the binding. The value persists
        // through slot 1 of the saved state.
        this.columnResize = columnResize;
    }

    /**
     * Attributes used to customize the export window
     */
    public String getExportWindowAttrs() {
        if (exportWindowAttrs != null) {
            return exportWindowAttrs;
        }
        ValueBinding vb = getValueBinding("exportWindowAttrs");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        // No default: returns null when neither the field nor the binding supplies a value.
        return v;
    }

    public void setExportWindowAttrs(String exportWindowAttrs) {
        this.exportWindowAttrs = exportWindowAttrs;
    }

    /**
     * Path to image used to indicate that a column can be filtered.
     */
    public String getFilterImg() {
        if (filterImg != null) {
            return filterImg;
        }
        ValueBinding vb = getValueBinding("filterImg");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v;
    }

    public void setFilterImg(String filterImg) {
        this.filterImg = filterImg;
    }

    /**
     * Frozen columns along left side
     */
    public int getFrozenColumns() {
        if (frozenColumns != null) {
            return frozenColumns;
        }
        ValueBinding vb = getValueBinding("frozenColumns");
        Integer v = vb != null ? (Integer) vb.getValue(getFacesContext())
                : null;
        // Falls back to 0 frozen columns when nothing is set or the binding yields null.
        return v != null ? v : 0;
    }

    public void setFrozenColumns(int frozenColumns) {
        // Stores a boxed Integer, which is saved in slot 11.
        this.frozenColumns = new Integer(frozenColumns);
    }

    /**
     * Whether header icons appear before header text
     */
    public boolean isHeaderIconsFirst() {
        if (headerIconsFirst != null) {
            return headerIconsFirst;
        }
        ValueBinding vb = getValueBinding("headerIconsFirst");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext())
                : null;
        return v != null ? v : false;
    }

    public void setHeaderIconsFirst(boolean headerIconsFirst) {
        this.headerIconsFirst = headerIconsFirst;
    }

    /**
     * Controls what element is highlighted; defaults to "cursorRow".
     */
    public String getHighlightElement() {
        if (highlightElement != null) {
            return highlightElement;
        }
        ValueBinding vb = getValueBinding("highlightElement");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v != null ? v : "cursorRow";
    }

    public void setHighlightElement(String highlightElement) {
        this.highlightElement = highlightElement;
    }

    /**
     * Controls which section is highlighted; defaults to "all".
     */
    public String getHighlightSection() {
        if (highlightSection != null) {
            return highlightSection;
        }
        ValueBinding vb = getValueBinding("highlightSection");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v != null ? v : "all";
    }

    public void setHighlightSection(String highlightSection) {
        this.highlightSection = highlightSection;
    }

    /**
     * Whether to display the export dialog in a new window
     */
    public boolean isExportWindow() {
        if (exportWindow != null) {
            return exportWindow;
        }
        ValueBinding vb = getValueBinding("exportWindow");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext())
                : null;
        return v != null ? v : false;
    }

    public void setExportWindow(boolean exportWindow) {
        this.exportWindow = exportWindow;
    }

    /**
     * Defines what event invokes the (data) menu; defaults to "contextmenu".
     */
    public String getMenuEvent() {
        if (menuEvent != null) {
            return menuEvent;
        }
        ValueBinding vb = getValueBinding("menuEvent");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v != null ? v : "contextmenu";

    }

    public void setMenuEvent(String menuEvent) {
        this.menuEvent = menuEvent;
    }

    /**
     * Whether to enable or disable row highlights
     */
    public boolean isRowHighlights() {
        if (rowHighlights != null) {
            return rowHighlights;
        }
        ValueBinding vb = getValueBinding("rowHighlights");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext())
                : null;
        // Defaults to true, like isColumnResize.
        return v != null ? v : true;
    }

    public void setRowHighlights(boolean rowHighlights) {
        this.rowHighlights = rowHighlights;
    }

    /**
     * Path to image displayed in DataGrid indicating that a column is sorted
     * ascending.
     */
    public String getSortAscendImg() {
        if (sortAscendImg != null) {
            return sortAscendImg;
        }
        ValueBinding vb = getValueBinding("sortAscendImg");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v;
    }

    public void setSortAscendImg(String sortAscendImg) {
        this.sortAscendImg = sortAscendImg;
    }

    /**
     * Path to image displayed in DataGrid indicating that a column is sorted
     * descending.
     */
    public String getSortDescendImg() {
        if (sortDescendImg != null) {
            return sortDescendImg;
        }
        ValueBinding vb = getValueBinding("sortDescendImg");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v;
    }

    public void setSortDescendImg(String sortDescendImg) {
        this.sortDescendImg = sortDescendImg;
    }

    /**
     * Number of rows shown in viewport
     */
    public Integer getVisibleRows() {
        if (visibleRows != null) {
            return visibleRows;
        }
        ValueBinding vb = getValueBinding("visibleRows");
        Integer v = vb != null ? (Integer) vb.getValue(getFacesContext()) : null;
        // Returns an Integer, not an int, so callers get null when nothing is set and must check
        // before unboxing.
        return v;
    }

    public void setVisibleRows(Integer visibleRows) {
        // Passing null clears the local value, so the getter consults the binding again. The
        // primitive-argument setters cannot clear their fields this way.
        this.visibleRows = visibleRows;
    }

    /**
     * Vertical scroll bar setting; "auto" when no binding is set.
     */
    public String getVerticalScrollBar() {
        if (verticalScrollBar != null) {
            return verticalScrollBar;
        }
        ValueBinding vb = getValueBinding("verticalScrollBar");
        // The "auto" default applies only when there is no binding. A binding that evaluates to
        // null makes this return null, unlike getHighlightElement, where the default also covers a
        // null result.
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : "auto";
        return v;
    }

    public void setVerticalScrollBar(String verticalScrollBar) {
        this.verticalScrollBar = verticalScrollBar;
    }

    /**
     * Horizontal scroll bar setting; "auto" when no binding is set.
     */
    public String getHorizontalScrollBar() {
        if (horizontalScrollBar != null) {
            return horizontalScrollBar;
        }
        ValueBinding vb = getValueBinding("horizontalScrollBar");
        // Same fallback rule as getVerticalScrollBar: "auto" only when no binding exists.
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : "auto";
        return v;
    }

    public void setHorizontalScrollBar(String horizontalScrollBar) {
        this.horizontalScrollBar = horizontalScrollBar;
    }

    /** Open to the renderer, which sorts the rows on the server. */
    public DataModel getDataModel() {
        return super.getDataModel();
    }

    public void setDataModel(DataModel dataModel) {
        super.setDataModel(dataModel);
    }

    public void decodeAjax(FacesContext context) {
    }

    /**
     * Renders this component to the specified <code>FacesContext</code> for Ajax.
     * <p>
     * Delegates to the <code>encodeAjax()</code> of the renderer when it is an
     * <code>AjaxRenderer</code>.
     * </p>
     * 
     * @param context
     *            FacesContext for the current request
     * @exception IOException
     *                if an input/output error occurs
     * @exception NullPointerException
     *                if <code>context</code> is null
     */
    public void encodeAjax(FacesContext context) throws IOException {
        if (null == context) {
            // Rejects a null context with an explicit NullPointerException before any lookup or
            // output.
            throw new NullPointerException("context");
        }
        if (!isRendered()) {
            // When the component is not rendered, nothing is written and no renderer is looked up.
            return;
        }
        Renderer renderer = getRenderer(context);
        // If there is no renderer, or the renderer is not an AjaxRenderer, the method returns
        // without output. The instanceof test alone already excludes null.
        if (null != renderer && renderer instanceof AjaxRenderer) {
            AjaxRenderer ajaxRenderer = (AjaxRenderer) renderer;
            ajaxRenderer.encodeAjax(context, this);
        }
    }

    /**
     * Preferred width of DataGrid.
     */
    @Override
    public String getWidth() {
        // Overrides the table's width accessor with this class's own field, which is saved in slot
        // 18, and a binding named "width". There is no default, so null means no width was given.
        if (width != null) {
            return width;
        }
        ValueBinding vb = getValueBinding("width");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Whether scrolling should result in paging.
     */
    public boolean isScrollPaging() {
        if (scrollPaging != null) {
            return scrollPaging;
        }
        ValueBinding vb = getValueBinding("scrollPaging");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext())
                : null;
        // Scroll paging is off unless the field or a binding turns it on.
        return v != null ? v : false;
    }

    public void setScrollPaging(boolean scrollPaging) {
        // Saved in slot 19, the last slot of the state array.
        this.scrollPaging = scrollPaging;
    }

}

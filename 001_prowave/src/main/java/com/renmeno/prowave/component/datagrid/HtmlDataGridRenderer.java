/*
 * Renders a data table component as an HTML table plus an inline script that builds a client-side
 * Rico LiveGrid over it, and answers that grid's Ajax row requests with an XML fragment. On a full
 * render, encodeBegin first writes the script (resources, an options object, a row buffer and the
 * grid constructor), and then the base table renderer opens the table. encodeChildren then writes
 * a colgroup with per-column widths and the tbody rows, while header rows come from column groups
 * followed by one cell per rendered column. In scroll-paging mode the script uses an Ajax buffer
 * whose URL points back at this component, and encodeAjax then applies the requested offset and
 * sort and writes that window of rows. The grid's frozen-column count feeds both the script option
 * and the "ricoFrozen" class on server-rendered cells, so both sides mark the same leading
 * columns.
 */
package com.renmeno.prowave.component.datagrid;

import org.apache.myfaces.component.html.ext.SortCriterion;
import org.apache.myfaces.component.html.ext.SortableModel;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlTableRendererBase;
import org.apache.myfaces.shared_tomahawk.util.ArrayUtils;
import org.apache.myfaces.shared_tomahawk.util.StringUtils;
import com.renmeno.prowave.component.ajax.AjaxRenderer;
import org.apache.myfaces.custom.column.HtmlColumn;
import org.apache.myfaces.custom.column.HtmlSimpleColumn;
import com.renmeno.prowave.component.columngroup.HtmlColumnGroup;
import com.renmeno.prowave.component.rico.RicoUtils;
import org.apache.myfaces.custom.sortheader.HtmlCommandSortHeader;
import com.renmeno.prowave.component.util.PortletUtil;
import com.renmeno.prowave.component.util.ThemeUtils;
import com.renmeno.prowave.component.util.URIComponentUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIColumn;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.model.DataModel;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Table renderer that also acts as the Ajax renderer for its grid: one instance serves both the
 * full page render and the row requests sent by the scrolling client grid.
 */
public class HtmlDataGridRenderer extends HtmlTableRendererBase
	implements AjaxRenderer {

    private static final Log log = LogFactory.getLog(HtmlDataGridRenderer.class);

    public HtmlDataGridRenderer() {
    }

    @Override
    public void decode(FacesContext context, UIComponent component) {
	super.decode(context, component);
    }

    /**
     * Returning true makes the framework call encodeChildren instead of rendering each child
     * itself, so this class controls the colgroup, tbody and cell markup.
     */
    @Override
    public boolean getRendersChildren() {
        return true;
    }

    @Override
    public void encodeBegin(FacesContext facesContext, UIComponent uiComponent)
	    throws IOException {

	// The script is written before super.encodeBegin opens the table, so it sits just ahead of the
	// table element in the output; beforeGrid writes nothing for a non-rendered grid.
	beforeGrid(facesContext, (HtmlDataGrid)uiComponent);

	super.encodeBegin(facesContext, uiComponent);

        // prowave는 renderTable 함수 호출시 id 속성을 Write 하지 않는다.
        if(uiComponent.getId() != null && uiComponent.getId().startsWith("j_id")) {
	    // Writing the attribute right after super.encodeBegin attaches it to the element the base
	    // renderer just opened, so a table with an id beginning with "j_id" still carries its
	    // client id, which the generated script looks up.
	    ResponseWriter writer = facesContext.getResponseWriter();
	    writer.writeAttribute("id", uiComponent.getClientId(facesContext), null);
	}
    }

    /**
     * Renders the data, optionaly faceted with header/footer.
     */
    @Override
    public void encodeChildren(FacesContext facesContext, UIComponent component) throws IOException {

	//CHECKSTYLE:OFF
        RendererUtils.checkParamValidity(facesContext, component, UIData.class);
        //CHECKSTYLE:ON

        renderColgroup(facesContext, component);

        // The order is fixed: colgroup first, then the base class's before-body hook, then the
        // tbody, then the after-body hook, matching the table's header and column layout.
        UIData uiData = (UIData)component;

        beforeBody(facesContext, uiData);
        HtmlRendererUtils.writePrettyLineSeparator(facesContext);
        renderTableBody(facesContext, component);
        afterBody(facesContext, uiData);
    }

    protected void renderTableBody(FacesContext facesContext, UIComponent component) throws IOException {
	ResponseWriter writer = facesContext.getResponseWriter();

	// Without scroll paging, the tbody is wrapped in a hidden div, so the rows are not shown as
	// plain markup; the Rico.Buffer.Base built in getBufferProperties reads them from the table's
	// first tBody instead.
	if( !((HtmlDataGrid)component).isScrollPaging() ) {
	    writer.startElement ("div", component);
	    writer.writeAttribute ("style", "display:none", null);
	}

        writer.startElement("tbody", component);
        // The tbody gets a fixed id of clientId + ":tbody_element", e.g. "form:grid:tbody_element"
        // for client id "form:grid".
        writer.writeAttribute("id", component.getClientId(facesContext) + ":tbody_element", null);
        inBodyStart(facesContext, (UIData)component);

        encodeInnerHtml(facesContext, component);
        writer.endElement("tbody");

	if( !((HtmlDataGrid)component).isScrollPaging() ) {
	    writer.endElement("div");
	}
    }

    /**
     * Writes one col element per rendered UIColumn child, in child order, copying only the
     * column's width attribute; skipped and non-column children leave no col, so the count matches
     * the header cells.
     */
    protected void renderColgroup(FacesContext facesContext, UIComponent component) throws IOException {
	ResponseWriter writer = facesContext.getResponseWriter();

	writer.startElement("colgroup", component);

	List children = getChildren(component);
	UIComponent child = null;
	int size = getChildCount(component);
	for (int i = 0; i < size; i++) {
	    child = (UIComponent)children.get(i);

	    if (!(child instanceof UIColumn) || !child.isRendered()) {
		continue;
	    }

	    writer.startElement("col", component);
	    HtmlRendererUtils.renderHTMLAttribute (writer, child, "width", "width");

	    writer.endElement("col");
	}

	writer.endElement("colgroup");
    }

    @Override
    public void encodeEnd(FacesContext facesContext, UIComponent uiComponent)
	    throws IOException {
	super.encodeEnd(facesContext, uiComponent);

    }

    /**
     * Writes one header tr for a column group and does nothing if the group is not rendered.
     * colIdx counts visual positions, so a colspan moves later cells further right when checked
     * against the frozen count.
     */
    protected void renderTableColumnGroup (FacesContext facesContext, ResponseWriter writer,
        UIComponent component, HtmlColumnGroup columnGroup, String tableRowClass)
        throws IOException {

	if (!columnGroup.isRendered()) {
	    return;
	}

        HtmlRendererUtils.writePrettyLineSeparator(facesContext);

        writer.startElement("tr", columnGroup);

	Iterator columns = columnGroup.columns();
	UIComponent column = null;
	int frozenColumn = 0;
	if( component instanceof HtmlDataGrid ) {
	    frozenColumn = ((HtmlDataGrid)component).getFrozenColumns();
	}
	int colIdx = 1;

	while (columns.hasNext()) {
	    column = (UIComponent)columns.next();

	    // A cell is frozen while its 1-based position is within frozenColumn. With 2 frozen
	    // columns and a first cell of colspan 2, the first cell is at position 1 (frozen), colIdx
	    // becomes 2 and then 3 after the colspan, so the next cell is not frozen.
	    renderColumnBody(facesContext, writer, component, column, frozenColumn >= colIdx);

	    colIdx++;

	    // support colspan...
	    String strColspan = column instanceof HtmlColumn ? ((HtmlColumn)column).getColspan () : null;
	    // A missing, non-integer or value of 1 or less colspan counts as a single column.
	    if( strColspan != null && StringUtils.isInteger(strColspan) ) {
		int colspan = Integer.parseInt(strColspan);
		if( colspan > 1 ) {
		    colIdx += colspan-1;
		}
	    }
	}

	writer.endElement("tr");
    }

    /**
     * Renders data row cell.
     * @param writer
     * @param component
     * @throws IOException
     */
    private void renderColumnBody(FacesContext facesContext, ResponseWriter writer, 
	    UIComponent component, UIComponent column, boolean frozenColumn)
	    throws IOException {

	//CHECKSTYLE:OFF
        if (column instanceof HtmlColumn) {
        //CHECKSTYLE:ON

	    writer.startElement("td", column);
	    // The class attribute is written after the pass-through attributes and the style, width
	    // and height attributes, so frozen cells carry the "ricoFrozen" class.
	    renderHtmlColumnAttributes (writer, column, null);
	    // Freeze에 걸린 column은 class명을 추가한다.
	    if( frozenColumn ) {
		writer.writeAttribute("class", "ricoFrozen", null);
	    }
	    RendererUtils.renderChild(facesContext, column);
            writer.endElement("td");
        } else {

	    // Columns that are not HtmlColumn fall through to the three-argument overload, which
	    // writes a bare td and never adds the frozen class.
	    renderColumnBody(facesContext, writer, column);
	}
    }

    /**
     * Renders data row cell.
     * @param writer
     * @param component
     * @throws IOException
     */
    protected void renderColumnBody(FacesContext facesContext, ResponseWriter writer, UIComponent column)
	    throws IOException {

	// An HtmlColumn's own attributes go on its td; any other column gets a td with no attributes,
	// holding only the rendered column content.
	if (column instanceof HtmlColumn) {
	    writer.startElement("td", column);
	    renderHtmlColumnAttributes (writer, column, null);

	    RendererUtils.renderChild(facesContext, column);
            writer.endElement("td");
        } else {

	    writer.startElement("td", column); RendererUtils.renderChild(facesContext, column); writer.endElement("td");
	}
    }

    /**
     * Like render column body, but with real attributes instead of
     * the table's.
     * @param writer
     * @param component
     * @throws IOException
     */
    @Override
    protected void renderColumnBody(FacesContext facesContext, ResponseWriter writer,
				UIData uiData,
				UIComponent component,
                                Styles styles, int columnStyleIndex)
	throws IOException {

	// For HtmlColumn cells the table-level styles and columnStyleIndex are ignored and the
	// column's real attributes are used; every other column keeps the base renderer's styling.
	if( component instanceof HtmlColumn ) {
	    renderColumnBody(facesContext, writer, component);
	} else {
	    super.renderColumnBody(facesContext, writer, uiData, component, styles, columnStyleIndex);
	}
    }

    /**
     * listName, when not null, is a prefix on the component attribute that is read, while the HTML
     * attribute name stays plain; e.g. listName "header" copies the component's "headerstyle"
     * value into "style". width and height are never prefixed.
     */
    protected void renderHtmlColumnAttributes (ResponseWriter writer, UIComponent uiComponent,
        String listName) throws IOException {

	// The attribute set is the common pass-through attributes without style, plus colspan and
	// rowspan; style is handled separately below so it can also take the prefix.
	String[] attrs = (String[])ArrayUtils.concat(
	    HTML.COMMON_PASSTROUGH_ATTRIBUTES_WITHOUT_STYLE,
	    new String[]{"colspan"}, new String[]{"rowspan"});

	int size = attrs.length;
	for (int i = 0; i < size; i++) {
	    String attributeName = attrs[i];
	    String compAttrName;
	    if( listName != null ) {
		compAttrName = listName + attributeName;
	    } else {
		compAttrName = attributeName;
	    }


	    HtmlRendererUtils.renderHTMLAttribute(writer, uiComponent, compAttrName, attributeName);
	}

	String compAttrName;
	if( listName != null ) {
	    compAttrName = listName + "style";
	} else {
	    compAttrName = "style";
	}
	HtmlRendererUtils.renderHTMLAttribute (writer, uiComponent, compAttrName, "style");
    HtmlRendererUtils.renderHTMLAttribute (writer, uiComponent, "width", "width");
	HtmlRendererUtils.renderHTMLAttribute (writer, uiComponent, "height", "height");
    }

    protected void beforeGrid(FacesContext facesContext, HtmlDataGrid dataGrid)
	    throws IOException {

	// A non-rendered grid gets neither Rico resources nor a script.
	if( !dataGrid.isRendered() ) return;

	// jscript support code include
	RicoUtils.addResources(facesContext, dataGrid);

	ResponseWriter writer = facesContext.getResponseWriter();

	writer.startElement("script", dataGrid);
	writer.writeAttribute("type", "text/javascript", null);

	// The generated script is added as raw text inside the script element.
	writer.append(getGridScript(facesContext, dataGrid));

	writer.endElement("script");
    }

    /**
     * Builds the inline script. The module loads run at once, while the grid construction is
     * deferred to Rico.onLoad. The JavaScript variable name comes from getDataGridId, e.g. client
     * id "form:grid" gives "form_grid = new Rico.LiveGrid('form:grid', buffer, opts)".
     */
    protected String getGridScript(FacesContext facesContext, HtmlDataGrid dataGrid) {
	String clientId = dataGrid.getClientId(facesContext);

	String dataGridId = getDataGridId(clientId);

	StringBuffer script = new StringBuffer();

	// Scroll paging loads the Ajax LiveGrid module and declares the grid variable at top level.
	// Otherwise the plain LiveGrid module is loaded and the variable is assigned only inside the
	// onLoad function.
	if( dataGrid.isScrollPaging() ) {
	    script.append ("Rico.loadModule('LiveGridAjax');\n");
	    script.append ("var " + dataGridId + ";\n");
	} else {
	    script.append ("Rico.loadModule('LiveGrid');\n");
	}
	script.append ("Rico.loadModule('LiveGridMenu');\n");

	// The default grid stylesheet is included only when no theme is enabled for the request.
	if( !ThemeUtils.isThemeEnabled(facesContext) ) {
	    // add datagrid css style
	    script.append("Rico.include('datagrid.css');\n");
	}

	// window onLoad callback 함수를 등록한다.
   	script.append("Rico.onLoad( function() {\n");

	// Writes the "opts" object that the constructor call below refers to, so it must come before
	// that call.
	getGridProperties(facesContext, dataGrid, script);

	// The client picks whichever view state field exists, "com.sun.faces.VIEW" or
	// "javax.faces.ViewState", and packs its value into viewStateparams. Only the Ajax buffer
	// passes these as request parameters, so row requests post back with the current view's state.
	script.append ("var viewStateName = $(\"com.sun.faces.VIEW\")?\"com.sun.faces.VIEW\":\"javax.faces.ViewState\";\n");
	script.append ("var viewStateparams = [{name : viewStateName, value : $(viewStateName).value}];\n");

	script.append(dataGridId + "=new Rico.LiveGrid ('" + clientId + "', ");

	script.append(getBufferProperties(facesContext, dataGrid));

	script.append(", opts);\n");
	script.append(dataGridId + ".menu=new Rico.GridMenu({});\n");

	script.append("});\n");

	return script.toString();
    }

    /**
     * Returns JavaScript source for the row buffer. In scroll-paging mode this is an AjaxSQL
     * buffer with a 60 TimeOut and the view state parameters. Otherwise it is a Base buffer
     * reading the table's first tBody.
     */
    protected String getBufferProperties(FacesContext facesContext, HtmlDataGrid dataGrid) {
	String bufferProperties = "";
	if( dataGrid.isScrollPaging() ) {
	    // The query string names this grid twice: prowave.ajax.cid carries the client id, and
	    // prowave.ajax.accept carries it as "[\'form:grid\']". The backslashes keep the single
	    // quotes legal inside the single-quoted JavaScript string that wraps the URL.
	    String ajaxUrl = URIComponentUtils.addQueryString(getActionUrl(facesContext), "prowave.ajax.cid=" + dataGrid.getClientId(facesContext));

	    ajaxUrl = URIComponentUtils.addQueryString(ajaxUrl, "prowave.ajax.accept=" + "[\\'" + dataGrid.getClientId(facesContext) + "\\']");

	    if( PortletUtil.isPortletRequest(facesContext) ) {
		ajaxUrl = URIComponentUtils.addQueryString(ajaxUrl, "javax.portlet.SoloPortletRender=true");
	    }

	    // encodeActionURL runs after every query parameter is added, so the encoding covers the
	    // full URL, including the portlet flag added for portlet requests.
	    ajaxUrl = facesContext.getExternalContext().encodeActionURL(ajaxUrl);

	    	bufferProperties = "new Rico.Buffer.AjaxSQL('" + ajaxUrl + "', {TimeOut:60, requestParameters:viewStateparams})";
	} else {
	    bufferProperties = "new Rico.Buffer.Base($('" + dataGrid.getClientId(facesContext) +"').tBodies[0])";
	}
	return bufferProperties;
    }

    /**
     * Appends "var opts = {...};" to script. The columnSpecs entry is written last, with the final
     * flag set true, and every other entry uses false.
     */
    protected void getGridProperties(FacesContext facesContext, HtmlDataGrid dataGrid, StringBuffer script) {
	script.append("var opts = {\n");
	RicoUtils.setBooleanVariable(script, "allowColResize", dataGrid.isColumnResize(), false);

	StringBuffer columnSpecs = new StringBuffer();

	int colIdx = 0;
	int defaultSortColumnIndex = -1;
	// Column specs and a default sort are produced only in scroll-paging mode, and only for
	// rendered HtmlSimpleColumn children. A column can sort unless both the grid and the column
	// are non-sortable.
	if( dataGrid.isScrollPaging() ) {
	    Iterator iter = dataGrid.getChildren().iterator();
	    while( iter.hasNext() ) {
		UIComponent component = (UIComponent)iter.next();

		// column of datagrid
		if( component instanceof HtmlSimpleColumn ) {
		    HtmlSimpleColumn column = (HtmlSimpleColumn)component;

		    if( column.isRendered()) {
			// The first default-sorted column wins, and its index counts rendered simple columns
			// only. For example, with A not rendered, B rendered and C rendered and
			// default-sorted, sortCol becomes 1, and the direction is always "asc".
			if( column.isDefaultSorted() && defaultSortColumnIndex <= -1 ) {
			    defaultSortColumnIndex = colIdx;
			}

			if( !dataGrid.isSortable() && !column.isSortable()) {
			    columnSpecs.append("{canSort:false}");
			} else {
			    columnSpecs.append("{canSort:true}");
			}

			if( iter.hasNext() ) {
			    columnSpecs.append(",");
			}
			colIdx++;
		    }
		}
	    }

	    // if have default sorted column
	    if( defaultSortColumnIndex > -1 ) {
		 RicoUtils.setIntegerVariable(script, "sortCol", defaultSortColumnIndex, false);
		 RicoUtils.setStringVariable(script, "sortDir", "asc", false);
	    }
	} else {
	    // Without scroll paging, client-side sorting is off by default.
	    RicoUtils.setBooleanVariable(script, "canSortDefault", false, false);
	}

	RicoUtils.setBooleanVariable(script, "canFilterDefault", dataGrid.isColumnFilter(), false);
	RicoUtils.setBooleanVariable(script, "canHideDefault", dataGrid.isColumnHide(), false);

	RicoUtils.setBooleanVariable(script, "rowHighlights", dataGrid.isRowHighlights(), false);
	if( dataGrid.isRowHighlights() ) {
	    RicoUtils.setStringVariable(script, "highlightElem", dataGrid.getHighlightElement(), false);
	    // The highlight section is chosen by case-insensitive suffix: "frozen" gives 1,
	    // "scrolling" 2, "all" 3, "none" 0, and any other value writes no entry.
	    // getHighlightSection must not be null once row highlights are on.
	    if( dataGrid.getHighlightSection().toLowerCase().endsWith("frozen") ) {
		RicoUtils.setIntegerVariable(script, "highlightSection", 1, false);
	    } else if( dataGrid.getHighlightSection().toLowerCase().endsWith("scrolling") ) {
		RicoUtils.setIntegerVariable(script, "highlightSection", 2, false);
	    } else if( dataGrid.getHighlightSection().toLowerCase().endsWith("all") ) {
		RicoUtils.setIntegerVariable(script, "highlightSection", 3, false);
	    } else if( dataGrid.getHighlightSection().toLowerCase().endsWith("none") ) {
		RicoUtils.setIntegerVariable(script, "highlightSection", 0, false);
	    }
	}

	if( dataGrid.getSortAscendImg() != null  ) {
	    // Each image path is resolved by the view handler and then passed through
	    // encodeResourceURL before going into opts; a null image leaves the Rico default in place.
	    String sortAscendImgsrc =  facesContext.getApplication().getViewHandler().getResourceURL(facesContext,dataGrid.getSortAscendImg());
	    RicoUtils.setStringVariable(script, "sortAscendImg", facesContext.getExternalContext().encodeResourceURL(sortAscendImgsrc), false);
	}

	if( dataGrid.getSortDescendImg() != null ) {
	    String sortDescendImgsrc = facesContext.getApplication().getViewHandler().getResourceURL(facesContext,dataGrid.getSortDescendImg());
	    RicoUtils.setStringVariable(script, "sortDescendImg", facesContext.getExternalContext().encodeResourceURL(sortDescendImgsrc), false);
	}

	if( dataGrid.getFilterImg() != null ) {
	    String filterImgsrc = facesContext.getApplication().getViewHandler().getResourceURL(facesContext,dataGrid.getFilterImg());
	    RicoUtils.setStringVariable(script, "filterImg", facesContext.getExternalContext().encodeResourceURL(filterImgsrc), false);
	}

	// When sorting, hiding, filtering and the export window are all off, menuEvent is set to
	// "null"; otherwise the grid's configured event is used.
	if( !dataGrid.isSortable() && !dataGrid.isColumnHide() && !dataGrid.isColumnFilter() && !dataGrid.isExportWindow()) {
	    RicoUtils.setStringVariable(script, "menuEvent", "null", false);
	} else {
	    RicoUtils.setStringVariable(script, "menuEvent", dataGrid.getMenuEvent(), false);
	}

	// frozenColumns is written only when positive; the same value decides which server-rendered
	// cells get the "ricoFrozen" class.
	if( dataGrid.getFrozenColumns() > 0 )
	    RicoUtils.setIntegerVariable(script, "frozenColumns", dataGrid.getFrozenColumns(), false);

	RicoUtils.setBooleanVariable(script, "hdrIconsFirst", dataGrid.isHeaderIconsFirst(), false);

	// visibleRows uses the explicit value first, then the table's rows if above zero, and
	// otherwise "data". For example, visibleRows null with rows 20 gives 20.
	if( dataGrid.getVisibleRows() != null ) {
	    RicoUtils.setIntegerVariable(script, "visibleRows", dataGrid.getVisibleRows(), false);
	} else if( dataGrid.getRows() > 0 ) {
	    RicoUtils.setIntegerVariable(script, "visibleRows", dataGrid.getRows(), false);
	} else {
	    RicoUtils.setStringVariable(script, "visibleRows", "data", false);
	}

	// maxPrint is set to 0 whenever the export window is off.
	if( !dataGrid.isExportWindow() ) {
	    RicoUtils.setIntegerVariable(script, "maxPrint", 0, false);
	}

	if( dataGrid.getExportWindowAttrs() != null ) {
	    RicoUtils.setStringVariable(script, "exportWindow", dataGrid.getExportWindowAttrs(), false);
	}

	// Scroll paging forces a vertical scrollbar of "scroll", because the Ajax grid fetches rows as
	// the user scrolls; otherwise the grid's own setting is used.
	if( dataGrid.isScrollPaging() ) {
	    RicoUtils.setStringVariable(script, "verticalScrollBar", "scroll", false);
	} else {
	    RicoUtils.setStringVariable(script, "verticalScrollBar", dataGrid.getVerticalScrollBar(), false);
	}
	RicoUtils.setStringVariable(script, "horizontalScrollBar", dataGrid.getHorizontalScrollBar(), false);

	RicoUtils.setVariable(script, "columnSpecs", "[" + columnSpecs + "]", true);

	script.append("};\n");
    }

    /**
     * Answers a row request from the Ajax buffer. It sets an XML content type, applies sort and
     * offset from the request parameters, and writes the rows from that offset plus the total row
     * count.
     */
    public void encodeAjax (FacesContext facesContext, UIComponent component) throws IOException {

	// The "prowave.ajax.bypass" flag is put on the component's attribute map before any output is
	// written.
	component.getAttributes().put ("prowave.ajax.bypass", "true");

	HtmlDataGrid dataGrid = (HtmlDataGrid)component;

	ExternalContext externalContext = facesContext.getExternalContext();
	// A failure while setting the content type is only printed, and the XML is still written.
	try {
	    if( externalContext.getResponse() instanceof HttpServletResponse ) {
		setServletResponse ((HttpServletResponse)externalContext.getResponse());
	    } else if( externalContext.getResponse() instanceof RenderResponse ){
		setPortletResponse ((RenderResponse)externalContext.getResponse());
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	int offset = 0;
	int page_size = 0;
	String getTotal = "true";

	Map parameterMap = facesContext.getExternalContext().getRequestParameterMap();

	// A missing or non-integer offset leaves 0, so rows start at the first one. For example,
	// offset=40 makes setFirst(40) and writes rows from index 40.
	if( parameterMap.get("offset") != null && StringUtils.isInteger((String)parameterMap.get("offset")) ) {
	    offset = Integer.parseInt((String)parameterMap.get("offset"));
	}

	if( parameterMap.get("page_size") != null && StringUtils.isInteger((String)parameterMap.get("page_size")) ) {
	    page_size = Integer.parseInt((String)parameterMap.get("page_size"));
	}

	if( parameterMap.get("get_total") != null ) {
	    getTotal = (String)parameterMap.get("get_total");
	}

	// Sorting is applied before setFirst, so the requested window is taken from the sorted order.
	setSortableDataModel(facesContext, dataGrid);

	dataGrid.setFirst(offset);

	ResponseWriter writer = facesContext.getResponseWriter();

	// The response nests ajax-response, then response (type "object", id clientId + "_updater",
	// e.g. "form:grid_updater"), then rows with update_ui and the echoed offset, followed by
	// rowcount.
	writer.startElement("ajax-response", dataGrid);

	writer.startElement("response", dataGrid);
	writer.writeAttribute("type", "object", null);
	writer.writeAttribute("id", dataGrid.getClientId(facesContext) + "_updater", null);

	writer.startElement("rows", dataGrid);
	writer.writeAttribute("update_ui", "true", null);
	writer.writeAttribute("offset", offset, null);
	encodeInnerHtml (facesContext, component);

	writer.endElement("rows");

	writer.startElement ("rowcount", component);
	// rowcount is the data model's total size, not the number of rows written in this window.
	writer.write(Integer.toString(dataGrid.getRowCount()));
	writer.endElement ("rowcount");

	writer.endElement("response");

	writer.endElement("ajax-response");
    }

    private void setServletResponse (HttpServletResponse response) throws IOException {
	response.setContentType ("text/xml");
    }

    private void setPortletResponse (RenderResponse response) throws IOException {
	response.setContentType ("text/xml");
    }

    /**
     * Applies the client's sort request to the grid's data model. Nothing happens unless both
     * sortColumn and sortDir are present. sortColumn must be an integer, or parseInt throws
     * NumberFormatException.
     */
    protected void setSortableDataModel(FacesContext facesContext, HtmlDataGrid dataGrid) {
	Map parameterMap = facesContext.getExternalContext().getRequestParameterMap();

	if( parameterMap.get("sortColumn") == null || parameterMap.get("sortDir") == null ) return;

	int sortColumn = Integer.parseInt((String)parameterMap.get("sortColumn"));
	String sortDir = (String)parameterMap.get("sortDir");

	DataModel dataModel = dataGrid.getDataModel();

	// jscript의 tooltip window가 눌렸을 경우 page reload로 dataModel이 갱신될경우 SortableModel이 될수도 있다.
	if( !(dataModel instanceof SortableModel) ) {
	    // The wrapper is stored back on the grid, so later steps in this request and later row
	    // requests reuse it.
	    dataModel = new SortableModel(dataModel);
	    dataGrid.setDataModel(dataModel);
	}

	// A null property name leaves the model wrapped but with its sort criteria untouched.
	String propertyName = indexToPropertyName(facesContext, dataGrid, sortColumn);

	if( propertyName != null ) {
	    // Only "asc", in any case, sorts ascending; every other direction value sorts descending.
	    SortCriterion criterion = new SortCriterion(propertyName, sortDir.equalsIgnoreCase("asc"));

	    // The single-entry list replaces any earlier criteria, so only one sort column is ever
	    // active.
	    List criteria = new ArrayList();
	    criteria.add(criterion);

	    ((SortableModel)dataGrid.getDataModel()).setSortCriteria(criteria);
	}
    }

    /**
     * Maps a client column index to the sort property of that column's HtmlCommandSortHeader,
     * counting only rendered UIColumn children. For example, with children c0, c1 (not rendered),
     * c2 and c3, index 2 is c3. If the column at the index has no sort header, the loop runs on
     * with no later match and returns null.
     */
    protected String indexToPropertyName(FacesContext facesContext, HtmlDataGrid dataGrid, int columnIndex) {
	int index = 0;

	String propertyName = null;

	Iterator iter = dataGrid.getChildren().iterator();
	    while( iter.hasNext() ) {
		UIComponent aChild = (UIComponent)iter.next();

		if( !(aChild instanceof UIColumn) || !aChild.isRendered() ) continue;

		UIComponent headerFacet = ((UIColumn)aChild).getHeader();

		if( headerFacet != null && headerFacet instanceof HtmlCommandSortHeader &&
		    index == columnIndex ) {

		    HtmlCommandSortHeader sortHeader = (HtmlCommandSortHeader)headerFacet;

		    propertyName = sortHeader.getPropertyName();
		    break;
		}

		index++;
	    }
	return propertyName;
    }

    /**
     * Each ':' becomes '_', giving a name usable as a JavaScript variable, e.g. "form:grid" gives
     * "form_grid"; all other characters stay as they are.
     */
    public static String getDataGridId (String clientId) {
	return  clientId.replace(":", "_");
    }

    /**
     * Renders the header row; nothing is rendered into the row for the footer.
     * @param writer
     * @param component
     * @param columnClasses
     * @param header should I render header (true) or footer (false)?
     * @throws IOException
     */
    /** Tomahawk's column header row, after the column group rows. */
    protected void renderColumnHeaderRow(FacesContext facesContext, ResponseWriter writer, UIComponent component,
        String headerStyleClass) throws IOException {
	// Column-group rows are written first, in child order, and the row with one header cell per
	// rendered column comes after them.
	for (Iterator it = getChildren(component).iterator(); it.hasNext();) {
	    Object child = it.next();
	    if (child instanceof HtmlColumnGroup) renderTableColumnGroup(facesContext, writer, component, (HtmlColumnGroup) child, headerStyleClass);
	}
	renderColumnHeaderOrFooterRow(facesContext, writer, component, headerStyleClass, true);
    }

    protected void renderColumnHeaderOrFooterRow(
        FacesContext facesContext,
        ResponseWriter writer,
        UIComponent component,
        String columnClasses,
	    boolean header)
        throws IOException {
        HtmlRendererUtils.writePrettyLineSeparator(facesContext);
        writer.startElement("tr", component);

        // arrayPos is the 1-based position among rendered columns; with frozenColumns 2, the first
        // two rendered columns get "ricoFrozen", matching the frozenColumns option in the script.
        int arrayPos = 1;
	int frozenColumns = 0;
	if( component instanceof HtmlDataGrid ) {
	    frozenColumns = ((HtmlDataGrid)component).getFrozenColumns();
	}

	Iterator it = getChildren(component).iterator();
        while (it.hasNext()) {
            UIComponent uiColumn = (UIComponent)it.next();

            if (uiColumn instanceof UIColumn && uiColumn.isRendered() && header)
                {
                renderColumnHeaderCell(facesContext, writer, uiColumn, frozenColumns >= arrayPos);
                arrayPos++;
            }
        }

        writer.endElement("tr");
    }

    // Renders a header cell of the column.
    protected void renderColumnHeaderCell(FacesContext facesContext, ResponseWriter writer, UIComponent column,
	    boolean frozenColumn) throws IOException {
	final String cellTag = "td";

	writer.startElement(cellTag, column);

	// Freeze에 걸린 column은 class명을 추가한다.
	if( frozenColumn ) {
	    writer.writeAttribute("class", "ricoFrozen", null);
	}

        // A column without a header facet still gets an empty cell, so the header row keeps one
        // cell per col element.
        if (((UIColumn)column).getHeader() != null)
            RendererUtils.renderChild(facesContext, ((UIColumn)column).getHeader());
        writer.endElement(cellTag);
    }

}

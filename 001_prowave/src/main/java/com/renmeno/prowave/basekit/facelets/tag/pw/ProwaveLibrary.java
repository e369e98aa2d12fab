/*
 * Builds the Facelets tag library for the prowave namespace by registering, in its constructor,
 * tag names against a component type and an optional renderer type, plus a set of validators and a
 * number converter. When a page uses a tag from this namespace, Facelets looks up these
 * registrations to create the named component, validator or converter. Tags added through
 * addComponent also name a handler class that takes over processing of that tag, while
 * addHtmlComponent tags use the library's standard HTML component handling. The static Instance
 * holds one ready-built library, though the public constructor lets callers build more, each
 * repeating the same registrations.
 */
package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.tag.jsf.core.ConvertNumberHandler;
import com.sun.facelets.tag.jsf.html.AbstractHtmlLibrary;

public class ProwaveLibrary extends AbstractHtmlLibrary {

	/**
	 * Namespace URI that pages declare to reach these tags; it is passed to the superclass so
	 * every registration below is scoped to it.
	 */
	public final static String Namespace = "http://www.tmaxsoft.com/prowave";

	/**
	 * Built eagerly during class initialisation, so all registrations are complete before this
	 * field is first read.
	 */
	public final static ProwaveLibrary Instance = new ProwaveLibrary();

	/**
	 * Each call below maps a tag name to a component type and a renderer type; a null renderer
	 * type leaves whatever renderer type the component sets for itself.
	 */
	public ProwaveLibrary() {
		super(Namespace);
		
		// [START] Components
		addHtmlComponent("dataTable", "com.renmeno.prowave.HtmlDataTable", "com.renmeno.prowave.Table");
		addHtmlComponent("graphicImage", "com.renmeno.prowave.HtmlGraphicImage", "com.renmeno.prowave.Image");
		addHtmlComponent("inputText", "com.renmeno.prowave.HtmlInputText", "com.renmeno.prowave.Text");
		addHtmlComponent("panelGrid", "com.renmeno.prowave.HtmlPanelGrid", "com.renmeno.prowave.Grid");
		addHtmlComponent("panelGroup", "com.renmeno.prowave.HtmlPanelGroup", "com.renmeno.prowave.Group");
		addHtmlComponent("selectManyCheckbox", "com.renmeno.prowave.HtmlSelectManyCheckbox", "com.renmeno.prowave.Checkbox");
		addHtmlComponent("selectOneRadio", "com.renmeno.prowave.HtmlSelectOneRadio", "com.renmeno.prowave.Radio");
		// aliasBean is processed by AliasBeanHandler rather than the standard handling, and no
		// renderer type is set for it here.
		addComponent("aliasBean", "com.renmeno.prowave.AliasBean", null, AliasBeanHandler.class);
		addHtmlComponent("aliasBeansScope", "com.renmeno.prowave.AliasBeansScope", null);
		// treeNode and tree share TreeHandler, so a change to that handler affects both tags.
		addComponent("treeNode", "com.renmeno.prowave.HtmlTree.TreeNodeConfig", null, TreeHandler.class);
		addHtmlComponent("contextMenu", "com.renmeno.prowave.HtmlTree.TreeContextMenu", null);
		// The component type and renderer type are the same string here; JSF keeps component types
		// and renderer types in separate registries, so the repeat does not clash.
		addComponent("tree", "com.renmeno.prowave.HtmlTree", "com.renmeno.prowave.HtmlTree", TreeHandler.class);
		addHtmlComponent("htmlEditor", "com.renmeno.prowave.HtmlEditor", "com.renmeno.prowave.HtmlEditorRenderer");
		addHtmlComponent("column", "com.renmeno.prowave.HtmlColumn", null);
		addHtmlComponent("columns", "com.renmeno.prowave.HtmlColumns", null);
		addHtmlComponent("dataPager", "com.renmeno.prowave.HtmlDataPager", "com.renmeno.prowave.HtmlDataPagerRenderer");
		addComponent("tabbedPane", "com.renmeno.prowave.HtmlPanelTabbedPane", "com.renmeno.prowave.TabbedPane", TabbedPaneHandler.class);
		addHtmlComponent("panelTab", "com.renmeno.prowave.HtmlPanelTab", "com.renmeno.prowave.HtmlPanelTab");
		addHtmlComponent("commandSortHeader", "com.renmeno.prowave.HtmlCommandSortHeader", "com.renmeno.prowave.SortHeader");
		addHtmlComponent("fileAttach", "com.renmeno.prowave.HtmlFileAttach", "com.renmeno.prowave.HtmlFileAttachRenderer");
		addHtmlComponent("inputCalendar", "com.renmeno.prowave.HtmlInputCalendar", "com.renmeno.prowave.Calendar");
		addHtmlComponent("popupDialog", "com.renmeno.prowave.PopupDialog", "com.renmeno.prowave.PopupDialogRenderer");
		addHtmlComponent("popupWindow", "com.renmeno.prowave.PopupWindow", "com.renmeno.prowave.PopupWindowRenderer");
		addHtmlComponent("alertDialog", "com.renmeno.prowave.AlertDialog", "com.renmeno.prowave.AlertDialogRenderer");
		addHtmlComponent("confirmDialog", "com.renmeno.prowave.ConfirmDialog", "com.renmeno.prowave.ConfirmDialogRenderer");
		addHtmlComponent("inputSuggest", "com.renmeno.prowave.InputSuggest", "com.renmeno.prowave.InputSuggestRenderer");
		addHtmlComponent("ajaxSupport", "com.renmeno.prowave.component.AjaxSupport", null);
		addHtmlComponent("chart", "com.renmeno.prowave.UIChart", "com.renmeno.prowave.ChartRenderer");
		addHtmlComponent("chartAxis", "com.renmeno.prowave.UIChartAxis", null);
		addHtmlComponent("chartPlot", "com.renmeno.prowave.UIChartPlot", null);
		addHtmlComponent("columnGroup", "com.renmeno.prowave.HtmlColumnGroup", null);
		addHtmlComponent("dataGrid", "com.renmeno.prowave.HtmlDataGrid", "com.renmeno.prowave.HtmlDataGridRenderer");
		addHtmlComponent("selectItem", "com.renmeno.prowave.SelectItem", null);
		addHtmlComponent("selectItems", "com.renmeno.prowave.SelectItems", null);
		addHtmlComponent("comboBox", "com.renmeno.prowave.HtmlComboBox", "com.renmeno.prowave.ComboBox");
		addComponent("stylesheet", "com.renmeno.prowave.Stylesheet", "com.renmeno.prowave.Stylesheet", StylesheetHandler.class);
		addComponent("javascript", "com.renmeno.prowave.Javascript", "com.renmeno.prowave.Javascript", JavascriptHandler.class);
		addHtmlComponent("metadata", "com.renmeno.prowave.MetaData", "com.renmeno.prowave.MetaData");
		addHtmlComponent("htmlTag", "com.renmeno.prowave.HtmlTag", "com.renmeno.prowave.HtmlTagRenderer");
		addHtmlComponent("loadBundle", "com.renmeno.prowave.LoadBundle", null);
		addHtmlComponent("draggablePanel", "com.renmeno.prowave.DraggablePanel", "com.renmeno.prowave.DraggablePanelRenderer");
		// droppablePanel, changePanel and accordionPane all use PanelHandler, while draggablePanel
		// above keeps the standard handling.
		addComponent("droppablePanel", "com.renmeno.prowave.DroppablePanel", "com.renmeno.prowave.DroppablePanelRenderer", PanelHandler.class);
		addHtmlComponent("document", "com.renmeno.prowave.Document", "com.renmeno.prowave.Document");
		// barMenu, popupMenu and tabMenu share TabMenuHandler, while menuItem has its own
		// MenuItemHandler.
		addComponent("barMenu", "com.renmeno.prowave.BarMenu", "com.renmeno.prowave.BarMenuRenderer", TabMenuHandler.class);
		addComponent("menuItem", "com.renmeno.prowave.MenuItem", null, MenuItemHandler.class);
		addHtmlComponent("menuItems", "com.renmeno.prowave.MenuItems", null);
		// Tag names are matched as exact strings, so pages must write this tag as MenuSeparator,
		// unlike the lower-camel names elsewhere in the library.
		addHtmlComponent("MenuSeparator", "com.renmeno.prowave.MenuSeparator", null);
		addComponent("popupMenu", "com.renmeno.prowave.PopupMenu", "com.renmeno.prowave.PopupMenuRenderer", TabMenuHandler.class);
		addHtmlComponent("layer", "com.renmeno.prowave.HtmlLayer", "com.renmeno.prowave.Layer");
		addHtmlComponent("layout", "com.renmeno.prowave.HtmlLayout", "com.renmeno.prowave.Layout");
		addHtmlComponent("splitter", "com.renmeno.prowave.HtmlSplitter", "com.renmeno.prowave.Splitter");
		addComponent("tabMenu", "com.renmeno.prowave.TabMenu", "com.renmeno.prowave.TabMenuRenderer", TabMenuHandler.class);
		addHtmlComponent("breadcrumb", "com.renmeno.prowave.Breadcrumb", "com.renmeno.prowave.BreadcrumbRenderer");
		// panelItem and panelBox share the Box renderer type, just as selectOrderlist and
		// selectManyShuttle share ListShuttle below; changing the renderer behind either type
		// affects both tags.
		addHtmlComponent("panelItem", "com.renmeno.prowave.HtmlPanelItem", "com.renmeno.prowave.Box");
		addHtmlComponent("panelBox", "com.renmeno.prowave.HtmlPanelBox", "com.renmeno.prowave.Box");
		addComponent("changePanel", "com.renmeno.prowave.HtmlChangePanel", "com.renmeno.prowave.ChangePanel", PanelHandler.class);
		addComponent("accordionPane", "com.renmeno.prowave.HtmlAccordionPane", "com.renmeno.prowave.AccordionPane", PanelHandler.class);
		addHtmlComponent("collapsiblePanel", "com.renmeno.prowave.HtmlCollapsiblePanel", "com.renmeno.prowave.CollapsiblePanel");
		addHtmlComponent("selectOrderlist", "com.renmeno.prowave.HtmlSelectOrderlist", "com.renmeno.prowave.ListShuttle");
		addHtmlComponent("selectManyShuttle", "com.renmeno.prowave.HtmlSelectManyShuttle", "com.renmeno.prowave.ListShuttle");
		// [END] Components
		
		addValidator("validateCreditCard","com.renmeno.prowave.validator.CreditCard");
		// Only validateDateRange has a custom handler, ValidateDateRangeHandler; the other
		// validators are registered with their validator id alone.
		addValidator("validateDateRange","com.renmeno.prowave.validator.DateRange", ValidateDateRangeHandler.class);
		addValidator("validateEmail","com.renmeno.prowave.validator.Email");
		addValidator("validateEqual","com.renmeno.prowave.validator.Equal");
		addValidator("validateISBN","com.renmeno.prowave.validator.ISBN");
		addValidator("validateRegExpr","com.renmeno.prowave.validator.RegExpr");
		addValidator("validateSSN","com.renmeno.prowave.validator.SSN");
		addValidator("validateUrl","com.renmeno.prowave.validator.Url");
		
        // The converter id names this library's NumberConverter, while tag processing reuses the
        // Facelets core ConvertNumberHandler, so attribute handling for this tag follows that
        // class.
        addConverter("convertNumber", "com.renmeno.prowave.converter.NumberConverter", ConvertNumberHandler.class );

    }

}

/*
 * Defines the string keys used by the data grid, in two groups: configuration attribute names,
 * and, under the response heading, names used for the Ajax response. Each constant is a
 * compile-time String, so code using it takes on the literal value, not the Java name. The literal
 * often differs from the constant's name; for example, COLUMN_RESIZE holds "allowColResize".
 * Anyone matching these keys elsewhere has to use the quoted spelling.
 */
package com.renmeno.prowave.component.datagrid;

/**
 * Final and made up only of constants, so the class holds no state. Changing a literal changes the
 * key that every user of that constant reads or writes.
 */
public final class DataGridConstants {

    public static final String COLUMN_RESIZE = "allowColResize";

    // Sort Column Attributes
    public static final String COLUMN_SORT = "canSortDefault";

    public static final String DEFAULT_SORT_COLUMN = "sortCol";

    /**
     * Holds the same literal, "sortDir", as SORT_DIR in the response section, so the two constants
     * are equal by value and cannot be told apart at run time.
     */
    public static final String DEFAULT_SORT_DIR = "sortDir";

    public static final String COLUMN_FILTER = "canFilterDefault";

    public static final String COLUMN_HIDE = "canHideDefault";

    public static final String ROW_HIGHLIGHTS = "rowHighlights";

    public static final String HIGHLIGHT_ELEMENT = "highlightElem";

    public static final String HIGHLIGHT_SECTION = "highlightSection";

    public static final String HIGHLIGHT_CLASS = "highlightClass";

    public static final String SORT_ASCEND_IMG = "sortAscendImg";

    public static final String SORT_DESCEND_IMG = "sortDescendImg";

    public static final String FILTER_IMG = "filterImg";

    public static final String MENU_EVENT = "menuEvent";

    public static final String FROZEN_COLUMNS = "frozenColumns";

    /**
     * The literal is shortened to "hdrIconsFirst"; lookups must use that exact spelling.
     */
    public static final String HEADER_ICONS_FIRST = "hdrIconsFirst";

    public static final String VISIBLE_ROWS = "visibleRows";

    public static final String MAX_PRINT = "maxPrint";

    public static final String EXPORT_WINDOW_ATTRS = "exportWindow";

    public static final String VERTICAL_SCROLL_BAR = "verticalScrollBar";

    public static final String HORIZONTAL_SCROLL_BAR = "horizontalScrollBar";

    public static final String COOKIE_PREFIX = "cookiePrefix";

    public static final String BUFFER_TIMEOUT = "bufferTimeout";

    public static final String MIN_PAGE_ROWS = "minPageRows";

    public static final String MAX_PAGE_ROWS = "maxPageRows";

    public static final String COLUMN_MOVE = "allowColMove";

    public static final String RESIZE_BACKGROUND_IMG = "resizeBackground";

    public static final String ON_REFRESH_COMPLETE = "onRefreshComplete";

    public static final String REQUEST_PARAMETERS = "requestParameters";

    public static final String COLUMN_SPECS = "columnSpecs";

    public static final String DATA_MENU_HANDLER = "dataMenuHandler";

    // Offset
    public static final String OFFSET = "offset";

    public static final String HEADING_ROW = "headingRow";

    public static final String BUFFER_EXTEND = "bufferExtend";

    public static final String ROW_TAG = "rowTag";

    /**
     * The literals for the header and data cell tags are written with a lower-case "cell"
     * ("hdrcellTag", "datacellTag"), unlike most other camelCase keys here.
     */
    public static final String HEADER_CELL_TAG = "hdrcellTag";

    public static final String DATA_CELL_TAG = "datacellTag";

    public static final String SCROLL_BAR_WIDTH = "scrollBarWidth";

    public static final String LARGE_BUFFER_SIZE = "largeBufferSize";

    public static final String NEAR_LIMIT_FACTOR = "nearLimitFactor";

    public static final String LIKE_WILDCARD = "likeWildcard";

    public static final String CUSTOM_FILTER = "customFilter";

    public static final String PRE_FETCH_BUFFER = "prefetchBuffer";

    public static final String HIGHLIGHT_METHOD = "highlightMethod";

    /**
     * The literal is "highltOnMouseOver", which is not spelled like the constant's name; any match
     * must use the literal.
     */
    public static final String HIGHLIGHT_ON_MOUSE_OVER = "highltOnMouseOver";

    public static final String SAVE_COLUMN_INFO = "saveColumnInfo";

    //////////////////////////////////////////////////////////
    // Response Configuration
    //////////////////////////////////////////////////////////
    public static final String AJAX_RESPONSE = "ajax-response";

    public static final String RESPONSE = "response";

    public static final String ROWS = "rows";

    public static final String ROWCOUNT = "rowcount";

    /**
     * The response-section literals use mixed styles: underscores in "update_ui", "page_size" and
     * "get_total", camelCase in "sortColumn" and "headingSort", and a hyphen in "ajax-response".
     * Each must match its counterpart exactly.
     */
    public static final String UPDATE_UI = "update_ui";

    public static final String PAGE_SIZE = "page_size";

    public static final String GET_TOTAL = "get_total";

    public static final String SORT_COLUMN = "sortColumn";

    /**
     * Same literal as DEFAULT_SORT_DIR above.
     */
    public static final String SORT_DIR = "sortDir";

    public static final String HEADING_SORT = "headingSort";

    public static final String RICO_FROZEN = "ricoFrozen";
}

/*
 * Builds the inline CSS and the flag settings for a splitter bar placed among layers. On top of
 * the size and placement properties it inherits, it keeps its own style class, background, type,
 * split, collapsible and collapse target. Each getter prefers a locally set value, then a value
 * binding, then a default. getType picks the bar's orientation, falling back to the parent
 * layout's type, and getStyle turns that choice and the inherited geometry into one style string.
 * saveState and restoreState carry the extra properties across requests in a fixed array order.
 */
package com.renmeno.prowave.component.layout;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class HtmlSplitter extends com.renmeno.prowave.component.layout.UILayer {
    /**
     * Codes returned by getType and switched on in getStyle; 0 means unset and makes getType look
     * at the parent layout.
     */
    public static final int HBAR = 1;
    public static final int VBAR = 2;
    public static final int NORTH = 3;
    public static final int WEST = 4;
    public static final int EAST = 5;
    public static final int SOUTH = 6;
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlSplitter";
	private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.Splitter";


    /**
     * Sets the renderer type when the component is built; a page can still change it later through
     * setRendererType.
     */
    public HtmlSplitter() {
	    setRendererType(DEFAULT_RENDERER_TYPE);
	}

    /**
     * Locally set values, where null (or 0 for type) means not set, so the getters fall through to
     * a value binding.
     */
    private String styleClass = null;
    private String background = null;
    private int type = 0;
    private Boolean split = null;
    private Boolean collapsible = null;
    private String collapseTarget = null;

	/**
	 * Slot 0 holds the inherited state and slots 1 to 6 hold this class's fields. restoreState
	 * reads the same indices, so adding a property means growing the array and changing both
	 * methods to match. The int type is boxed because the state is an Object array.
	 */
	public Object saveState(FacesContext _context) {
	    Object _values[] = new Object[7];
	    _values[0] = super.saveState(_context);
	    _values[1] = styleClass;
	    _values[2] = background;
	    _values[3] = split;
	    _values[4] = collapsible;
	    _values[5] = collapseTarget;
	    _values[6] = new Integer(type);
	    return _values;
    }

	/**
	 * Casts each slot back to the type saveState stored there, so a change in index or type on one
	 * side would throw ClassCastException.
	 */
	public void restoreState(FacesContext _context, Object _state) {
	    Object _values[] = (Object[]) _state;
	    super.restoreState(_context, _values[0]);
	    styleClass  = (String) _values[1];
	    background  = (String) _values[2];
	    split  = (Boolean) _values[3];
	    collapsible  = (Boolean) _values[4];
	    collapseTarget  = (String) _values[5];
	    type  = ((Integer) _values[6]).intValue();
	}

	/**
	 * Assembles the style from the type-specific case, then overflow, then background. Only width
	 * and height get defaults; other geometry is written only when non-null. Example: type WEST,
	 * no width or height, z-index "10", split true and no background gives
	 * width:5px;height:100%;position:absolute;top:0;left:0;z-index:10;overflow:hidden;background:#c6c9cc;
	 */
	public String getStyle() {
	    String width = getWidth();
	    String height = getHeight();
	    String position = getPosition();
	    String left = getLeft();
	    String top = getTop();
	    String right= getRight();
	    String bottom = getBottom();
	    String zindex = getZindex();
	    String floating = getFloating();
	    String background = getBackground();
	    StringBuffer sbStyle = new StringBuffer();

	    // Set default style
	    switch(getType()) {
            // Horizontal bar: full width and 5px high unless these are set.
            case HBAR:
            	sbStyle.append("width:").append(width != null ? width : "100%").append(";");
            	sbStyle.append("height:").append(height != null ? height : "5px").append(";");
                if(position != null) sbStyle.append("position:").append(position).append(";");
                if(left != null) sbStyle.append("left:").append(left).append(";");
                if(top != null) sbStyle.append("top:").append(top).append(";");
                if(right != null) sbStyle.append("right:").append(right).append(";");
                if(bottom != null) sbStyle.append("bottom:").append(bottom).append(";");
                if(zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
            	break;
            // Vertical bar: 5px wide, full height by default, and always floated left.
            case VBAR:
            	sbStyle.append("width:").append(width != null ? width : "5px").append(";");
            	sbStyle.append("height:").append(height != null ? height : "100%").append(";");
            	if(position != null) sbStyle.append("position:").append(position).append(";");
                if(left != null) sbStyle.append("left:").append(left).append(";");
                if(top != null) sbStyle.append("top:").append(top).append(";");
                if(right != null) sbStyle.append("right:").append(right).append(";");
                if(bottom != null) sbStyle.append("bottom:").append(bottom).append(";");
                if(zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
            	sbStyle.append("float:left;");
            	break;
            case NORTH:
            	sbStyle.append("width:").append(width != null ? width : "100%").append(";");
            	sbStyle.append("height:").append(height != null ? height : "5px").append(";");
                if(position != null) sbStyle.append("position:").append(position).append(";");
                if(left != null) sbStyle.append("left:").append(left).append(";");
                if(top != null) sbStyle.append("top:").append(top).append(";");
                if(right != null) sbStyle.append("right:").append(right).append(";");
                if(bottom != null) sbStyle.append("bottom:").append(bottom).append(";");
                if(zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
            	break;
            // WEST and EAST pin the bar to the left or right edge with absolute positioning, so
            // the inherited position, left, top, right and bottom are ignored in these two cases.
            case WEST:
            	sbStyle.append("width:").append(width != null ? width : "5px").append(";");
            	sbStyle.append("height:").append(height != null ? height : "100%").append(";");
            	sbStyle.append("position:absolute;top:0;left:0;");
                if(zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
            	break;
            case EAST:
            	sbStyle.append("width:").append(width != null ? width : "5px").append(";");
            	sbStyle.append("height:").append(height != null ? height : "100%").append(";");
            	sbStyle.append("position:absolute;top:0;right:0;");
                if(zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
            	break;
            case SOUTH:
            	sbStyle.append("width:").append(width != null ? width : "100%").append(";");
            	sbStyle.append("height:").append(height != null ? height : "5px").append(";");
                if(position != null) sbStyle.append("position:").append(position).append(";");
                if(left != null) sbStyle.append("left:").append(left).append(";");
                if(top != null) sbStyle.append("top:").append(top).append(";");
                if(right != null) sbStyle.append("right:").append(right).append(";");
                if(bottom != null) sbStyle.append("bottom:").append(bottom).append(";");
                if(zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
            	break;
            // Type 0 outside a layout, or any unknown code, writes only the geometry that was set,
            // with no defaults; only this case uses the floating property.
            default:
                if(width != null) sbStyle.append("width:").append(width).append(";");
                if(height != null) sbStyle.append("height:").append(height).append(";");
                if(position != null) sbStyle.append("position:").append(position).append(";");
                if(left != null) sbStyle.append("left:").append(left).append(";");
                if(top != null) sbStyle.append("top:").append(top).append(";");
                if(right != null) sbStyle.append("right:").append(right).append(";");
                if(bottom != null) sbStyle.append("bottom:").append(bottom).append(";");
                if(zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
                if(floating != null) sbStyle.append("float:").append(floating).append(";");
                break;
        }

	    // Common style
	    sbStyle.append("overflow:hidden;");

	    // Background style
        if(isSplit()) {
        	sbStyle.append("background:").append(background != null ? background : "#c6c9cc").append(";");
        }
        else if(background != null) {
            sbStyle.append("background:").append(background).append(";");
        }


	    return sbStyle.length() > 0 ? sbStyle.toString() : null;
	}

	/**
	 * @jsf:property
	 */
	public int getType() {
	    // in a layout that sets none: a bar between layers side by side (flow) or one under the other
	    if(type == 0 && getParent() instanceof HtmlLayout) return "flow".equals(((HtmlLayout) getParent()).getType()) ? VBAR : HBAR;
	    // An explicitly set type, including an unknown code, is returned as is; 0 reaches here
	    // only when the parent is not an HtmlLayout, and getStyle then uses its default case.
	    return type;
	}

	/**
	 * Setting 0 brings back the type derived from the parent.
	 */
	public void setType(int type) {
	    this.type = type;
	}

	/**
	 * @jsf:property
	 */
	public String getStyleClass() {
        // Lookup order is the local field, then the styleClass binding, then "splitter-resize" for
        // a split bar; if a binding exists but yields null, null is returned and the split default
        // is not applied.
        if(styleClass != null) return styleClass;
        ValueBinding vb = getValueBinding("styleClass");
        return vb != null ? (String)vb.getValue(getFacesContext()) : isSplit() ? "splitter-resize" : null;
	}

	public void setStyleClass(String styleClass) {
	    this.styleClass = styleClass;
	}

	/**
	 * @jsf:property
	 */
	public String getBackground() {
        // Local value, then binding, with no default here; getStyle supplies the grey fallback for
        // split bars.
        if(background != null) return background;
        ValueBinding vb = getValueBinding("background");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
	}

	public void setBackground(String background) {
	    this.background = background;
	}

    /**
     * @jsf:property
     */
	public boolean isSplit() {
        // An unset flag, a missing binding and a binding that yields null all read as false.
        if(split != null) return split.booleanValue();
	    ValueBinding vb = getValueBinding("split");
	    Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
        return v != null ? v.booleanValue() : false;
	}

	public void setSplit(boolean split) {
	    // Autoboxes the argument, so once set the local value always wins over any split binding.
	    this.split = split;
	}

	/**
     * @jsf:property
     */
	public boolean isCollapsible() {
        // Same lookup as isSplit, defaulting to false.
        if(collapsible != null) return collapsible.booleanValue();
	    ValueBinding vb = getValueBinding("collapsible");
	    Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
        return v != null ? v.booleanValue() : false;
	}

	public void setCollapsible(boolean collapsible) {
	    this.collapsible = collapsible;
	}

	/**
     * @jsf:property
     */
	public String getCollapseTarget() {
        // Local value, then binding, else null; nothing in this class interprets the target.
        if(collapseTarget != null) return collapseTarget;
        ValueBinding vb = getValueBinding("collapseTarget");
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
	}

	public void setCollapseTarget(String collapseTarget) {
	    this.collapseTarget = collapseTarget;
	}
}

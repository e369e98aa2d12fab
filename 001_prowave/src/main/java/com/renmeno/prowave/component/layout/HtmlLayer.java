/*
 * A layer component whose getters combine positioning and decoration values into one inline CSS
 * style string for its renderer. It has five string properties, and each getter reads the same
 * way: a locally set value wins, and otherwise a value binding of the same name is evaluated. The
 * constructor sets the default renderer type. saveState and restoreState carry these five values
 * across requests in a fixed array order.
 */
package com.renmeno.prowave.component.layout;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * 
 * HtmlLayer UI Component class
 *     
 */
public class HtmlLayer extends UILayer {

    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlLayer";
	private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.Layer";

    public HtmlLayer() {
		super();
		setRendererType(DEFAULT_RENDERER_TYPE);
	}
	
	private String styleClass = null;
	private String borderWidth = null;
	private String borderColor = null;
	private String background = null;
	private String label = null;

	
	
	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#saveState(javax.faces.context.FacesContext)
	 */
	public Object saveState(FacesContext context) {

		// Slot 0 holds the parent's state and slots 1 to 5 hold this class's fields. restoreState
		// reads the same indexes, so the two methods must change together.
		Object values[] = new Object[6];
		values[0] = super.saveState(context);
		values[1] = styleClass;
		values[2] = borderWidth;
		values[3] = borderColor;
		values[4] = background;
		values[5] = label;
		return values;
	}

	public void restoreState(FacesContext context, Object state) {

		// The state must be the six-element array that saveState produced.
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		styleClass = (String) values[1];
		borderWidth = (String) values[2];
		borderColor = (String) values[3];
		background = (String) values[4];
		label = (String) values[5];
	}

	/**
	 * Each non-null value adds one "name:value;" pair in a fixed order. For example, width "100px"
	 * and borderWidth "1px" with no borderColor give "width:100px;border:1px solid ;".
	 */
	public String getStyle() {

		String width = getWidth();
		String height = getHeight();
		String position = getPosition();
		String left = getLeft();
		String top = getTop();
		String right = getRight();
		String bottom = getBottom();
		String zindex = getZindex();
		String floating = getFloating();
		String overflow = getOverflow();
		// clear has no getter and is read straight from the attribute map, so a value binding for
		// it is not consulted.
		String clear = (String) getAttributes().get("clear");

		// These locals hide the fields. Calling the getters means value bindings are applied as
		// well as local values.
		String borderWidth = getBorderWidth();
		String borderColor = getBorderColor();
		String background = getBackground();

		StringBuffer sbStyle = new StringBuffer();
		if (width != null) sbStyle.append("width:").append(width).append(";");
		if (height != null) sbStyle.append("height:").append(height).append(";");
		if (position != null) sbStyle.append("position:").append(position).append(";");
		if (left != null) sbStyle.append("left:").append(left).append(";");
		if (top != null) sbStyle.append("top:").append(top).append(";");
		if (right != null) sbStyle.append("right:").append(right).append(";");
		if (bottom != null) sbStyle.append("bottom:").append(bottom).append(";");
		if (zindex != null) sbStyle.append("z-index:").append(zindex).append(";");
		if (floating != null) sbStyle.append("float:").append(floating).append(";");
		if (overflow != null) sbStyle.append("overflow:").append(overflow).append(";");
		if (clear != null) sbStyle.append("clear:").append(clear).append(";");
		// Border color is only written when a border width is present. A color without a width
		// adds nothing.
		if (borderWidth != null) sbStyle.append("border:").append(borderWidth).append(" solid ").append(borderColor != null ? borderColor : "").append(";");
		if (background != null) sbStyle.append("background:").append(background).append(";");
		// The method returns null instead of an empty string when no property produced any output.
		return sbStyle.length() > 0 ? sbStyle.toString() : null;
	}

	public String getStyleClass() {

		// A non-null local value always shadows a binding named "styleClass", so setting one
		// through the setter means the binding is never read. If a binding evaluates to a value
		// that is not a String, the cast fails.
		if (styleClass != null) return styleClass;
		ValueBinding vb = getValueBinding("styleClass");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public String getBorderWidth() {

		if (borderWidth != null) return borderWidth;
		ValueBinding vb = getValueBinding("borderWidth");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setBorderWidth(String borderWidth) {
		this.borderWidth = borderWidth;
	}

	public String getBorderColor() {

		if (borderColor != null) return borderColor;
		ValueBinding vb = getValueBinding("borderColor");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}
	public String getBackground() {

		if (background != null) return background;
		ValueBinding vb = getValueBinding("background");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getLabel() {

		if (label != null) return label;
		ValueBinding vb = getValueBinding("label");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}

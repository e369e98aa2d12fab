/*
 * Gives a popup dialog window controls: minimize, maximize, drag, resize, and an optional top and
 * left position. Each getter first returns the value set on the component. If none is set, it
 * evaluates the value binding of the same name. If there is no binding either, it falls back to a
 * default: true for the four flags and null for the two positions. saveState and restoreState
 * share a fixed slot layout, so they must be edited together.
 */
package com.renmeno.prowave.component.dialog;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class PopupWindow extends PopupDialog {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.PopupWindow";
	
	private Boolean _minimizable;
	private Boolean _maximizable;
	private Boolean _draggable;
	private Boolean _resizable;
	private Integer _topLocation;
	private Integer _leftLocation;
	/**
	 * The state must be the seven-element array built by saveState. Slot 0 goes back to the
	 * superclass and slots 1 to 6 fill the fields in the same order they were written.
	 */
	public void restoreState(FacesContext context, Object value) {
		Object values[] = (Object[]) value;
		super.restoreState(context, values[0]);
		_minimizable = (Boolean) values[1];
		_maximizable = (Boolean) values[2];
		_draggable = (Boolean) values[3];
		_resizable = (Boolean) values[4];
		_topLocation = (Integer) values[5];
		_leftLocation = (Integer) values[6];
	}
	
	public Object saveState(FacesContext context) {
        // Slot 0 holds the superclass state and slots 1 to 6 hold the six fields. Adding a
        // property means enlarging this array and reading the new slot in restoreState.
        Object values[] = new Object[7];
        values[0] = super.saveState(context);
        values[1] = _minimizable;
        values[2] = _maximizable;
        values[3] = _draggable;
        values[4] = _resizable;
        values[5] = _topLocation;
        values[6] = _leftLocation;
        return values;
	}
	
	public Boolean getMaximizable() {
		if(_maximizable != null) return _maximizable;
		ValueBinding vb = getValueBinding("maximizable");
        // The true default applies only when no binding exists. A binding that evaluates to null
        // makes the getter return null, and a non-Boolean result fails the cast.
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : Boolean.valueOf(true);
        return v;
	}
	public void setMaximizable(Boolean maximizable) {
		this._maximizable = maximizable;
		
	}
	public Boolean getMinimizable() {
		if(_minimizable != null) return _minimizable;
		ValueBinding vb = getValueBinding("minimizable");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : Boolean.valueOf(true);
        return v;
	}
	public void setMinimizable(Boolean minimizable) {
		this._minimizable = minimizable;
		
	}

	public Boolean getDraggable() {
		if(_draggable != null) return _draggable;
		ValueBinding vb = getValueBinding("draggable");
		Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : Boolean.valueOf(true);
		return v;
	}
	public void setDraggable(Boolean draggable) {
		this._draggable = draggable;
	}
	public Boolean getResizable() {
		if(_resizable != null) return _resizable;
		ValueBinding vb = getValueBinding("resizable");
		Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : Boolean.valueOf(true);
		return v;
	}
	public void setResizable(Boolean resizable) {
		this._resizable = resizable;
	}

	public Integer getTopLocation() {
		if(_topLocation != null) return _topLocation;
		ValueBinding vb = getValueBinding("topLocation");
		// Positions have no default, so the result is null when the value is neither set locally
		// nor bound.
		Integer v = vb != null ? (Integer) vb.getValue(getFacesContext()) : null;
		return v;
	}
	public void setTopLocation(Integer location) {
		this._topLocation = location;
	}

	public Integer getLeftLocation() {
		if(_leftLocation != null) return _leftLocation;
		ValueBinding vb = getValueBinding("leftLocation");
		Integer v = vb != null ? (Integer) vb.getValue(getFacesContext()) : null;
		return v;
	}
	public void setLeftLocation(Integer location) {
		this._leftLocation = location;
	}
}

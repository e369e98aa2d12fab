/*
 * Tag handler for the popup window that takes its six attributes as raw strings. In setProperties
 * it hands them to the component under the property names that PopupWindow's getters look up.
 * getComponentType and getRendererType link the tag to the PopupWindow component and
 * PopupWindowRenderer. release clears the fields so a handler instance that is reused starts
 * empty.
 */
package com.renmeno.prowave.component.dialog;

import javax.faces.component.UIComponent;

public class PopupWindowTag extends PopupDialogTag {
	/**
	 * These strings must equal the binding names PopupWindow queries, such as "minimizable", or a
	 * bound attribute would never be read.
	 */
	private static final String TAG_PARAM_MINIMIZABLE  =   "minimizable";
	private static final String TAG_PARAM_MAXIMIZABLE  =   "maximizable";
	private static final String TAG_PARAM_DRAGGABLE    =   "draggable"  ;
	private static final String TAG_PARAM_RESIZABLE    =   "resizable"  ;
	private static final String TAG_PARAM_TOPLOCATION  =   "topLocation";
	private static final String TAG_PARAM_LEFTLOCATION =   "leftLocation";

	private String _minimizable;
	private String _maximizable;
	private String _draggable;
	private String _resizable;
	private String _topLocation;
	private String _leftLocation;

	public String getComponentType(){
		return PopupWindow.COMPONENT_TYPE;
	}

	public String getRendererType(){
		return PopupWindowRenderer.RENDERER_TYPE;
	}

	public void release(){
		// The parent clears the dialog attributes first, then this class clears its own six.
		super.release();

		_minimizable = null;
		_maximizable = null;
		_draggable = null;
		_resizable = null;
		_topLocation = null;
		_leftLocation = null;
	}

	protected void setProperties(UIComponent component){
		// The inherited dialog properties are applied first, then the four flags go through the
		// boolean helper and the two positions through the integer helper.
		super.setProperties(component);

		setBooleanProperty(component, TAG_PARAM_MINIMIZABLE, _minimizable);
		setBooleanProperty(component, TAG_PARAM_MAXIMIZABLE, _maximizable);
		setBooleanProperty(component, TAG_PARAM_DRAGGABLE, _draggable);
		setBooleanProperty(component, TAG_PARAM_RESIZABLE, _resizable);
		setIntegerProperty(component, TAG_PARAM_TOPLOCATION, _topLocation);
		setIntegerProperty(component, TAG_PARAM_LEFTLOCATION, _leftLocation);
	}

	public String getDraggable() {
		return _draggable;
	}

	public void setDraggable(String draggable) {
		this._draggable = draggable;
	}

	public String getLeftLocation() {
		return _leftLocation;
	}

	public void setLeftLocation(String location) {
		this._leftLocation = location;
	}

	public String getMaximizable() {
		return _maximizable;
	}

	public void setMaximizable(String maximizable) {
		this._maximizable = maximizable;
	}

	public String getMinimizable() {
		return _minimizable;
	}

	public void setMinimizable(String minimizable) {
		this._minimizable = minimizable;
	}

	public String getResizable() {
		return _resizable;
	}

	public void setResizable(String resizable) {
		this._resizable = resizable;
	}

	public String getTopLocation() {
		return _topLocation;
	}

	public void setTopLocation(String location) {
		this._topLocation = location;
	}

}

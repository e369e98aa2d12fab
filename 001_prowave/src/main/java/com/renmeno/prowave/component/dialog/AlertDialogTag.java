/*
 * JSP tag for the alert dialog component. It adds an OK button label, an OK script, and a button
 * class and style to the popup dialog tag's attributes. setProperties copies them onto the
 * component after the parent's properties. release clears them along with the parent's state.
 */
package com.renmeno.prowave.component.dialog;

import javax.faces.component.UIComponent;

public class AlertDialogTag extends PopupDialogTag {
	/**
	 * These keys are the component attribute names that the renderer later reads back through
	 * getters such as getOkLabel.
	 */
	private static final String TAG_PARAM_OKLABEL = "okLabel";
	private static final String TAG_PARAM_ONOK = "onOk";
	private static final String TAG_PARAM_BUTTONCLASS = "buttonClass";
	private static final String TAG_PARAM_BUTTONSTYLE = "buttonStyle";
	private String _okLabel;
	private String _onOk;
	private String _buttonClass;
	private String _buttonStyle;
	
	@Override
	public String getComponentType() {
		return AlertDialog.COMPONENT_TYPE;
	}
	
	@Override
	public String getRendererType() {
		return AlertDialogRenderer.RENDERER_TYPE;
	}
	
	@Override
	public void release() {
		super.release();
		this._okLabel = null;
		this._onOk = null;
		this._buttonClass = null;
		this._buttonStyle = null;
	}
	
	@Override
	protected void setProperties(UIComponent uiComponent) {
		// The parent's properties are set first, so these four are added on top of the popup
		// dialog configuration.
		super.setProperties(uiComponent);
		super.setStringProperty(uiComponent, TAG_PARAM_OKLABEL, this._okLabel);
		super.setStringProperty(uiComponent, TAG_PARAM_ONOK, this._onOk);
		super.setStringProperty(uiComponent, TAG_PARAM_BUTTONCLASS, this._buttonClass);
		super.setStringProperty(uiComponent, TAG_PARAM_BUTTONSTYLE, this._buttonStyle);
	}
	
	public String getButtonClass() {
		return _buttonClass;
	}

	public void setButtonClass(String buttonClass) {
		_buttonClass = buttonClass;
	}

	public String getButtonStyle() {
		return _buttonStyle;
	}

	public void setButtonStyle(String style) {
		_buttonStyle = style;
	}
	
	public String getOkLabel() {
		return _okLabel;
	}

	public void setOkLabel(String label) {
		_okLabel = label;
	}

	public String getOnOk() {
		return _onOk;
	}

	public void setOnOk(String ok) {
		_onOk = ok;
	}


}

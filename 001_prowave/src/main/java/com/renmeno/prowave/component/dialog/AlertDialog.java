/*
 * JSF component for an alert popup. It adds an OK label, an OK script, and a button class and
 * style to the popup dialog settings it inherits. Each getter returns the locally set field if
 * there is one, then the value of the value binding with the same attribute name, then a default.
 * The four fields are saved and restored, with the parent's state nested in slot 0.
 */
package com.renmeno.prowave.component.dialog;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class AlertDialog extends PopupDialog {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.AlertDialog";

	private String _okLabel;
	private String _onOk;
	private String _buttonClass;
	private String _buttonStyle;

	@Override
	public void restoreState(FacesContext facesContext, Object object) {
		// Expects the five-slot array built by saveState; slot 0 is handed back to the parent.
		Object values[] = (Object[]) object;
		super.restoreState(facesContext, values[0]);
		this._okLabel = (String) values[1];
		this._onOk = (String) values[2];
		this._buttonClass = (String) values[3];
		this._buttonStyle = (String) values[4];
	}

	@Override
	public Object saveState(FacesContext facesContext) {
		Object values[] = new Object[5];
		values[0] = super.saveState(facesContext);
		values[1] = this._okLabel;
		values[2] = this._onOk;
		values[3] = this._buttonClass;
		values[4] = this._buttonStyle;

		return values;
	}

	/**
	 * Falls back to commandButton-styleClass only when there is neither a field nor a binding; a
	 * binding that evaluates to null returns null, not the default.
	 */
	public String getButtonClass() {
		if (this._buttonClass != null)
			return this._buttonClass;
		ValueBinding vb = getValueBinding("buttonClass");
		return vb != null ? (String) vb.getValue(getFacesContext())
				: "commandButton-styleClass";
	}

	public void setButtonClass(String buttonClass) {
		this._buttonClass = buttonClass;
	}

	public String getButtonStyle() {
		if (this._buttonStyle != null)
			return this._buttonStyle;
		ValueBinding vb = getValueBinding("buttonStyle");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setButtonStyle(String buttonStyle) {
		this._buttonStyle = buttonStyle;
	}

	/**
	 * For example, with no field set and no okLabel binding this returns Ok.
	 */
	public String getOkLabel() {
		if (this._okLabel != null)
			return this._okLabel;
		ValueBinding vb = getValueBinding("okLabel");
		return vb != null ? (String) vb.getValue(getFacesContext()) : "Ok";
	}

	public void setOkLabel(String _okLabel) {
		this._okLabel = _okLabel;
	}

	/**
	 * Null means the renderer writes no onOk handler.
	 */
	public String getOnOk() {

		if (this._onOk != null)
			return this._onOk;
		ValueBinding vb = getValueBinding("onOk");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setOnOk(String onOk) {
		this._onOk = onOk;
	}
}

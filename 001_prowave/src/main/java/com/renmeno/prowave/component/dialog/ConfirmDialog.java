/*
 * Extends the alert dialog component with a cancel label and a cancel script. These resolve the
 * same way as the parent's attributes: local field first, then value binding, then default. The
 * saved state has three slots, with the whole AlertDialog state nested in slot 0, which itself
 * nests the popup dialog state.
 */
package com.renmeno.prowave.component.dialog;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class ConfirmDialog extends AlertDialog {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.ConfirmDialog";

	private String _cancelLabel;
	private String _onCancel;

	@Override
	public void restoreState(FacesContext facesContext, Object object) {
		Object values[] = (Object[]) object;
		super.restoreState(facesContext, values[0]);
		this._cancelLabel = (String) values[1];
		this._onCancel = (String) values[2];
	}

	@Override
	public Object saveState(FacesContext facesContext) {
		Object values[] = new Object[3];
		values[0] = super.saveState(facesContext);
		values[1] = this._cancelLabel;
		values[2] = this._onCancel;

		return values;
	}

	public String getCancelLabel() {
		if (this._cancelLabel != null)
			return this._cancelLabel;
		ValueBinding vb = getValueBinding("cancelLabel");
		// Defaults to Cancel only when there is neither a field nor a cancelLabel binding.
		return vb != null ? (String) vb.getValue(getFacesContext()) : "Cancel";
	}

	public void setCancelLabel(String label) {
		this._cancelLabel = label;
	}

	/**
	 * Returns null when the field is unset and there is no onCancel binding.
	 */
	public String getOnCancel() {
		if (this._onCancel != null)
			return this._onCancel;
		ValueBinding vb = getValueBinding("onCancel");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setOnCancel(String onCancel) {
		this._onCancel = onCancel;
	}

}

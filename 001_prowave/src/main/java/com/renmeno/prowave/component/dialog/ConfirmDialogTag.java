/*
 * JSP tag for the confirm dialog component. It extends the alert dialog tag with a cancel label
 * and a cancel script, which are stored and copied onto the component under the attribute names
 * that ConfirmDialogRenderer reads through getCancelLabel and getOnCancel. release and
 * setProperties call the parent first, so the OK-button and popup settings stay in place.
 */
package com.renmeno.prowave.component.dialog;

import javax.faces.component.UIComponent;

public class ConfirmDialogTag extends AlertDialogTag {
	private static final String TAG_PARAM_CANCELLABEL = "cancelLabel";
	private static final String TAG_PARAM_ONCANCEL = "onCancel";
	private String _cancelLabel;
	private String _onCancel;

	@Override
	public String getComponentType() {
		return ConfirmDialog.COMPONENT_TYPE;
	}
	
	@Override
	public String getRendererType() {
		return ConfirmDialogRenderer.RENDERER_TYPE;
	}
	
	@Override
	public void release() {
		super.release();
		this._cancelLabel = null;
		this._onCancel = null;
	}
	
	@Override
	protected void setProperties(UIComponent uiComponent) {
		super.setProperties(uiComponent);
		super.setStringProperty(uiComponent, TAG_PARAM_CANCELLABEL, this._cancelLabel);
		super.setStringProperty(uiComponent, TAG_PARAM_ONCANCEL, this._onCancel);
	}

	public String getCancelLabel() {
		return _cancelLabel;
	}

	public void setCancelLabel(String label) {
		_cancelLabel = label;
	}

	public String getOnCancel() {
		return _onCancel;
	}

	public void setOnCancel(String cancel) {
		_onCancel = cancel;
	}

}

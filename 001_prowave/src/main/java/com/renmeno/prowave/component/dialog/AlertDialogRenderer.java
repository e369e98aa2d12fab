/*
 * Renders an alert dialog as a script that defines a JavaScript object named after the dialog. The
 * object has an alert function that calls Dialog.alert and a hide function that calls
 * Dialog.closeInfo. The dialog content is either fetched by GET from the action URL of the
 * dialog's view id, or read from the value of the inline content element. The script is injected
 * at the start of the page header through MyFaces AddResource, with an optional window load
 * handler that opens the dialog. setOnclickEvent points the triggering element's onclick at that
 * object.
 */
package com.renmeno.prowave.component.dialog;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import com.renmeno.prowave.component.util.PortletUtil;
import com.renmeno.prowave.component.util.URIComponentUtils;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class AlertDialogRenderer extends PopupDialogRenderer {

	public static final String RENDERER_TYPE = "com.renmeno.prowave.AlertDialogRenderer";
	
	@Override
	protected void writeDialogLoader(FacesContext context, PopupDialog dialog,
			ResponseWriter writer) throws IOException {
		AlertDialog alert = (AlertDialog) dialog;
		StringBuffer buf = new StringBuffer();
		buf.append("var ");
		buf.append(getDialogName(context, dialog)).append(" = {");

		buf.append("alert: function(){ ");
		buf.append("Dialog.alert(");
		// A view id takes precedence over inline content.
		if (dialog.getViewId() != null) {
			String viewId = dialog.getViewId();
			String url = context.getApplication().getViewHandler()
					.getActionURL(context, viewId);
			// In a portlet request, javax.portlet.SoloPortletRender=true is added to the URL's
			// query string.
			if (PortletUtil.isPortletRequest(context)) {
				url = URIComponentUtils.addQueryString(url, "javax.portlet.SoloPortletRender=true");
			}

			buf.append("{url:").append(getAttrValue(url));
			buf.append(", options: {method: 'get'}}");
		} else {
			buf.append("$('" + getDialogContentId(context, dialog)
					+ "').value");
		}
		buf.append(",{");

		buf.append(getDialogAttributes(context, dialog));
		buf.append(", ");

		// The close control is offered only when the title bar is shown; without a title bar,
		// hidable is forced to false.
		if (dialog.getDialogTitleBar())
			buf.append("hidable:").append(dialog.getClosable());
		else
			buf.append("hidable:").append(false);

		buf.append(", ");
		buf.append("okLabel:").append(getAttrValue(alert.getOkLabel()));
		buf.append(", ");
		buf.append("buttonClass:").append(
				getAttrValue(alert.getButtonClass()));
		// Optional settings are written only when non-null, and each brings its own leading comma
		// so the object literal stays well formed.
		if (alert.getButtonStyle() != null) {
			buf.append(", ");
			buf.append("buttonStyle:").append(
					getAttrValue(alert.getButtonStyle()));
		}
		if (alert.getOnOk() != null) {
			buf.append(", ");
			// The onOk text is placed inline as the body of a function of win, followed by return
			// true.
			buf.append("onOk:function(win){").append(alert.getOnOk()).append("; return true;}");
		}
		
		buf.append("});");
		buf.append("},");

		buf.append("hide: function() {Dialog.closeInfo();");
		buf.append("}");
		buf.append("};");

		AddResource addResource = AddResourceFactory.getInstance(context);

		addResource.addInlineScriptAtPosition(context,
				AddResource.HEADER_BEGIN, buf.toString());

		// Event.observe registers a window load listener that calls the alert function defined in
		// the script above.
		if (dialog.getOpenOnLoad()) {

			addResource.addInlineScriptAtPosition(
					context,
					AddResource.HEADER_BEGIN,
					"Event.observe(window, 'load', function() {"
							+ getDialogName(context, dialog) + ".alert()});");

			// Clearing openOnLoad on the component makes later renders of this component skip the
			// auto-open.
			if (dialog.getOpenOnLoadOnce())
				dialog.setOpenOnLoad(false);
		}
	}
	
	@Override
	protected void setOnclickEvent(FacesContext facesContext,
			PopupDialog dialog) throws IOException {
		ResponseWriter writer = facesContext.getResponseWriter();
		// A dialog name takes precedence over a dialog id; with neither, no onclick attribute is
		// written.
		if (dialog.getDialogName() != null)
			writer.writeAttribute("onclick", getDialogName(facesContext, dialog) +".alert();", null);
		else if (dialog.getDialogId() != null)
			writer.writeAttribute("onclick", "alertDialog("+getAttrValue(getDialogId(facesContext, dialog))+");", null);
	}
}

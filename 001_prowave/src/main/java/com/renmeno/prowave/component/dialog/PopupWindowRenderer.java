/*
 * Builds the client-side script for a popup window component and registers it at the start of the
 * page header through the MyFaces AddResource, instead of writing it inline. The script defines a
 * named object whose open function closes any window with the same id, creates a new Window from
 * the component's attributes, fills it from a view URL or from the value of a page element, then
 * positions and shows it. Its close function closes the window by id. setOnclickEvent writes the
 * onclick attribute that calls this object or a global openWindow function.
 */
package com.renmeno.prowave.component.dialog;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import com.renmeno.prowave.component.util.PortletUtil;
import com.renmeno.prowave.component.util.URIComponentUtils;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class PopupWindowRenderer extends PopupDialogRenderer {
	public static final String RENDERER_TYPE = "com.renmeno.prowave.PopupWindowRenderer";

	/**
	 * Writes no markup through writer; the whole result is one script string assembled in buf and
	 * handed to AddResource.
	 */
	protected void writeDialogLoader(FacesContext context, PopupDialog component, ResponseWriter writer)
	throws IOException {
		PopupWindow popupWindow = (PopupWindow) component;

		String _dialogId = super.getDialogId(context, component);

		StringBuffer buf = new StringBuffer();

		buf.append("var ");
		buf.append(getDialogName(context, popupWindow));
		buf.append(" = {");
		buf.append("open: function(){ ");
		// Closing first means each open call ends with one freshly built window for this id, not a
		// second window sharing the id.
		buf.append("Windows.close(" + getAttrValue(_dialogId) + ");");

		buf.append("var win = new Window({");
		buf.append("id:").append(getAttrValue(_dialogId));
		buf.append(",");
		buf.append(getDialogAttributes(context, popupWindow));

		// Without a title bar, all three buttons are forced off whatever the component's own
		// closable, maximizable and minimizable values are.
		if(popupWindow.getDialogTitleBar()) {
			buf.append(", ");
			buf.append("closable:").append(popupWindow.getClosable());
			buf.append(", ");
			buf.append("maximizable:").append(popupWindow.getMaximizable());
			buf.append(", ");
			buf.append("minimizable:").append(popupWindow.getMinimizable());
		}else{
			buf.append(", ");
			buf.append("closable:false");
			buf.append(", ");
			buf.append("maximizable:false");
			buf.append(", ");
			buf.append("minimizable:false");
		}

		buf.append(", ");
		buf.append("draggable:").append(popupWindow.getDraggable());
		buf.append(", ");
		buf.append("resizable:").append(popupWindow.getResizable());

		buf.append("});");

		// A view id takes precedence over inline content; the action URL comes from the view
		// handler, so it is resolved on the server when the page renders.
		if(popupWindow.getViewId() != null){
			String viewUrl = context.getApplication().getViewHandler().getActionURL(context, popupWindow.getViewId());
			// Portlet requests get javax.portlet.SoloPortletRender=true appended to the query
			// string of the window URL.
			if(PortletUtil.isPortletRequest(context)) {
				viewUrl = URIComponentUtils.addQueryString(viewUrl
						, "javax.portlet.SoloPortletRender=true");
			}

			buf.append("win.setURL(")
			   .append(getAttrValue(viewUrl))
			   .append(");");
		}else {
			// Inline content is read from the element's value each time open runs, not when the
			// page renders.
			buf.append("win.setHTMLContent($('"+getDialogContentId(context, popupWindow) + "').value")
			   .append(");");
		}

		// The window is destroyed on close, so the next open builds a new one.
		buf.append("win.setDestroyOnClose();");

		// Centered only when both positions are null; if just one is set the other becomes 0, e.g.
		// top "50" and left null give win.setLocation(50,0).
		if(popupWindow.getTopLocation() == null && popupWindow.getLeftLocation() == null){
			buf.append("win.showCenter();");
		}else{
			buf.append("win.setLocation(");
			buf.append(popupWindow.getTopLocation()==null ? "0" : popupWindow.getTopLocation())
			   .append(",");
			buf.append(popupWindow.getLeftLocation()==null ? "0" : popupWindow.getLeftLocation())
			   .append(");");
		}

		buf.append("win.show();");
		buf.append("win.toFront();");
		buf.append("},");

		buf.append("close: function() {Windows.close(").append(getAttrValue(_dialogId)).append(");");
		buf.append("}");
		buf.append("};");

		AddResource addResource = AddResourceFactory.getInstance(context);
		addResource.addInlineScriptAtPosition(context, AddResource.HEADER_BEGIN
				, buf.toString());

		// Opening on load runs the object's open function from a window load handler, after the
		// page has loaded.
		if (popupWindow.getOpenOnLoad())	{
			addResource.addInlineScriptAtPosition(context, AddResource.HEADER_BEGIN
					, "Event.observe(window, 'load', function() {" + getDialogName(context,popupWindow) + ".open()});");

			// Clearing openOnLoad on the component means later renders of the same component
			// instance do not add the load handler again.
			if(popupWindow.getOpenOnLoadOnce()) popupWindow.setOpenOnLoad(false);
		}
	}

	/**
	 * A dialog name wins over a dialog id; with neither set, no onclick attribute is written.
	 */
	protected void setOnclickEvent(FacesContext context,	PopupDialog component) throws IOException {
		ResponseWriter writer = context.getResponseWriter();

		if(component.getDialogName() != null){
			writer.writeAttribute("onclick", super.getDialogName(context, component) + ".open();", null);
		}else if(component.getDialogId() != null) {
			writer.writeAttribute("onclick", "openWindow(" + getAttrValue(super.getDialogId(context, component)) + ");", null);
		}
	}
}

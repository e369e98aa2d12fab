/*
 * Renders a draggable panel and its children in one pass. It first stores the panel's value in the
 * DragCache under its client id and asks AddResource to put Prototype and the script.aculo.us
 * scripts in the head. It then writes the div and, after it, the script that makes the div
 * draggable.
 */
package com.renmeno.prowave.component.draggablepanel;

import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.scriptaculous.ScriptaculousResourceLoader;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;

/**
 * Draws a draggable panel: a div of class dropTarget_&lt;dropTarget&gt;, which the droppable panel of that id
 * accepts, made draggable by script.aculo.us; its value goes to the DragCache under its client id.
 */
public class DraggablePanelRenderer extends HtmlRenderer {

	public boolean getRendersChildren() {
		// Returning true makes JSF call encodeChildren instead of encoding the children by itself,
		// so the div can wrap them.
		return true;
	}

	public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
		DraggablePanel panel = (DraggablePanel) component;
		String clientId = panel.getClientId(context);
		// Stored before any output is written, and keyed by the same client id that the div and
		// the script use.
		DragCache.getInstance(context).setDropValue(clientId, panel.getValue());

		AddResource addResource = AddResourceFactory.getInstance(context);
		// Prototype is listed before effects.js and dragdrop.js because the script.aculo.us
		// drag-and-drop code builds on Prototype and on effects.
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, ScriptaculousResourceLoader.class, "effects.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, ScriptaculousResourceLoader.class, "dragdrop.js");

		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("div", panel);
		writer.writeAttribute("id", clientId, null);
		String styleClass = (String) panel.getAttributes().get("styleClass");
		// With dropTarget "cart" and styleClass "box" the class becomes "dropTarget_cart box";
		// without a dropTarget attribute the string concatenation gives "dropTarget_null".
		writer.writeAttribute("class", "dropTarget_" + panel.getAttributes().get("dropTarget") + (styleClass != null ? " " + styleClass : ""), null);
		if (panel.getAttributes().get("style") != null) writer.writeAttribute("style", panel.getAttributes().get("style"), null);
		RendererUtils.renderChildren(context, panel);
		writer.endElement("div");
		writer.startElement("script", panel);
		writer.writeAttribute("type", "text/javascript", null);
		// revert: true moves the div back to its place after it is released; the id in the script
		// must equal the div's id written above.
		writer.writeText("new Draggable('" + clientId + "', {revert: true});", null);
		writer.endElement("script");
	}
}

/*
 * Renders a droppable panel as a div followed by an inline script that registers it with the
 * Scriptaculous Droppables registry. On a drop, the script can post the enclosing form by Ajax
 * with the dragged element's id. On the next Ajax request, decode reads that id, looks up the
 * dragged value in DragCache and queues a DropEvent for the panel's drop listener.
 */
package com.renmeno.prowave.component.droppablepanel;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlGroupRendererBase;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import com.renmeno.prowave.component.ajax.AjaxFormRenderer;
import com.renmeno.prowave.component.draggablepanel.DragCache;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.scriptaculous.ScriptaculousResourceLoader;
import com.renmeno.prowave.component.util.AjaxUtils;
import com.renmeno.prowave.component.util.ComponentUtils;
import com.renmeno.prowave.component.util.PortletUtil;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.el.MethodBinding;

public class DroppablePanelRenderer extends HtmlGroupRendererBase {

	/**
	 * Request parameter that carries the DOM id of the dragged element. The onDrop script built in
	 * encodeEnd sets it from element.id, and decode reads it back.
	 */
	private static final String DRAG_SOURCE_ID = "com.renmeno.prowave.draggablepanel.drag.source.id";

	@Override
	public void decode(FacesContext context, UIComponent component) {

		super.decode(context, component);

		// Drops are handled only on Ajax requests; a normal form post decodes the panel like a
		// plain group.
		if(component instanceof DroppablePanel &&
				AjaxUtils.isAjaxRequest(context)) {

			DroppablePanel panel = (DroppablePanel)component;

			if(!panel.isDroppable())
				return;

			// Stays null when the request carries no drag source id, so the queued event then has
			// a null value.
			Object dropValue = null;

			Map requestMap = context.getExternalContext().getRequestParameterMap();
			if(requestMap.get(DRAG_SOURCE_ID) != null) {

				String dragSourceId = (String)requestMap.get(DRAG_SOURCE_ID);
				
				DragCache cache = DragCache.getInstance(context);
				dropValue = cache.getDropValue(dragSourceId);

			}
			
			MethodBinding listener  = panel.getDropListener();
			// An event is queued only when a listener is bound. A drop with no listener is read
			// from the cache and then discarded.
			if(listener != null) {
		        DropEvent event = new DropEvent(component, dropValue);
		        panel.queueEvent(event);
			}
		}
	}

	@Override
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {

	    ResponseWriter writer = context.getResponseWriter();
	    // The writer is fetched before this check, but nothing is written for an unrendered panel.
	    if (!component.isRendered())
	        return;

	    DroppablePanel droppablePanel  = (DroppablePanel)component;

	    AddResource addResource = AddResourceFactory.getInstance(context);

		// Add Prototype, Scriptaculous library
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
		// Order matters here, because effects.js and dragdrop.js depend on prototype.js being
		// loaded first, and prowave.js supplies ProWave.ajaxFormSubmit.
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, ScriptaculousResourceLoader.class, "effects.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, ScriptaculousResourceLoader.class, "dragdrop.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, AjaxFormRenderer.class, "prowave.js");

	    writer.startElement("div", component);
	    writer.writeAttribute("id", component.getClientId(context), null);
	    HtmlRendererUtils.renderHTMLAttributes(writer, component, HTML.COMMON_PASSTROUGH_ATTRIBUTES);

	    RendererUtils.renderChildren(context, component);

	    writer.endElement("div");

		// Add scripts
	    writer.write("<");
	    writer.write("script");
	    writer.write(' ');
	    writer.write("type");
	    writer.write("=\"");
	    writer.write("text/javascript");
	    writer.write('"');
	    writer.write('>');

	    // When the panel is not droppable, the output is an empty script element.
	    if(droppablePanel.isDroppable()) {
	    	StringBuffer buf = new StringBuffer("Droppables.add(");
		    buf.append("'").append(droppablePanel.getClientId(context)).append("'");
		    // Only draggables carrying the CSS class "dropTarget_" plus this panel's id are
		    // accepted. For a panel with id p1, that class is dropTarget_p1.
		    buf.append(",{accept:").append("'").append("dropTarget_").append(droppablePanel.getId()).append("'");

		    if(droppablePanel.getHoverClass() != null) {
		    	buf.append(",hoverclass:").append("'").append(droppablePanel.getHoverClass()).append("'");
			}

		    buf.append(",onDrop:").append("function(element){");

		    // Any inline ondrop code runs before the Ajax submit.
		    if(droppablePanel.getOndrop() != null) {
		    	buf.append(droppablePanel.getOndrop()).append(";");
		    }


		    // A server round trip is scripted only when a drop listener or an accept list exists.
		    // Otherwise onDrop runs only the inline ondrop code.
		    if(droppablePanel.getDropListener() != null || droppablePanel.getAccept() != null) {
		    	buf.append("var opts = new Hash();");
		    	buf.append("opts.set('").append("prowave.ajax.cid").append("'").append(",'").append(droppablePanel.getClientId(context)).append("');");
		    	if(droppablePanel.getAccept() != null) {
			    	buf.append("opts.set('").append("prowave.ajax.accept").append("'").append(",'");
			    	// Spaces are stripped and the text is split on commas, so "a, b" becomes
			    	// ["a","b"] before it is converted to JSON.
			    	String[] accepts = droppablePanel.getAccept().replaceAll(" ","").split(",");
			    	buf.append(ComponentUtils.toJSON(accepts, component, context));
			    	buf.append("');");
		    	}
		    	buf.append("opts.set('").append("prowave.ajax.exclusive").append("'").append(",'true');");
		    	buf.append("opts.set('").append(DRAG_SOURCE_ID).append("'").append(",element.id);");
		    	
		    	if(PortletUtil.isPortletRequest(context)) {
		    		buf.append("opts.set('").append("javax.portlet.SoloPortletRender").append("'").append(",true);");
		    	}
		    	// Submits the form that contains the dropped element, passing the panel's client
		    	// id and the drag source id that decode uses.
		    	buf.append("ProWave.ajaxFormSubmit(element.up('form'), element, opts);");
		    }

		    writer.write(buf.toString());
		    writer.write("}});");
	    }

	    writer.write("</");
	    writer.write("script");
	    writer.write('>');
	}
}

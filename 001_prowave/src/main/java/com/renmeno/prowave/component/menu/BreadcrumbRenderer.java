/*
 * Renders a breadcrumb as an empty div followed by an inline script that asks the script object of
 * its tab menu to fill that div. The script object name comes from BarMenuRenderer.getScriptMenuId
 * applied to the breadcrumb's tab menu id, so the tab menu must define that object earlier in the
 * page.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class BreadcrumbRenderer extends HtmlRenderer {

	/**
	 * No children are encoded; all output is written in encodeEnd.
	 */
	public boolean getRendersChildren()
	{
	      return false;
	}

	public void encodeEnd(FacesContext context, UIComponent component) throws IOException
	{
	        if (!component.isRendered()) {
	            return;
	        }
	        Breadcrumb breadcrumb = (Breadcrumb) component;
	        String tabMenuId = breadcrumb.getTabMenuId(context);
	        String menuScriptId = BarMenuRenderer.getScriptMenuId(tabMenuId);

	        ResponseWriter writer = context.getResponseWriter();
	        writer.startElement("div", component);
	        writer.writeAttribute("id", breadcrumb.getClientId(context), null);
	        // The default class is stored back on the component, so later renders and
	        // getStyleClass calls see it as well.
	        if(breadcrumb.getStyleClass() == null)
	        	breadcrumb.setStyleClass("proWave_breadcrumb");
	        writer.writeAttribute("class", breadcrumb.getStyleClass(), null);
	        
	        if(breadcrumb.getStyle() != null)
	        	writer.writeAttribute("style", breadcrumb.getStyle(), null);
	        
	        // The div is closed before the script is written, so createBreadcrumb is given the id
	        // of an element that already exists in the page.
	        writer.endElement("div");
	        writer.startElement("script", component);
	        writer.writeAttribute("type", "text/javascript", null);
	       
	        if (breadcrumb.isUseHome()) {
	        	// Without a home view id the home link is "#"; with one, for example "/index.jsp",
	        	// the view handler turns it into the action URL for that view.
	        	String url = "#";
	        	if (breadcrumb.getHomeViewId() != null) {
	        		url = context.getApplication().getViewHandler().getActionURL(context, breadcrumb.getHomeViewId());
	        	}
	        	writer.write(menuScriptId + ".setHome('" + breadcrumb.getHomeLabel() + "','" + url + "');\n");
	        }

	        writer.write(menuScriptId + ".createBreadcrumb('" + breadcrumb.getClientId(context) + "');\n");  
	        writer.endElement("script");
	}

}

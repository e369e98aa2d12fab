/*
 * Renders a context menu by reusing the bar menu rendering, then writing a script that builds a
 * DHTMLSuite.contextMenu and attaches it to a target element. encodeBegin registers the menu
 * scripts in the page header. encodeEnd writes the menu model and then the contextMenu setup that
 * refers to that model by getMenuModelId.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import com.renmeno.prowave.component.util.ComponentUtils;

import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class PopupMenuRenderer extends BarMenuRenderer {

	public PopupMenuRenderer() {
		super();
	}
	
	 public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
		 
	        if (!component.isRendered()) {
	            return;
	        }
	        // The superclass begin output is written first, then the script includes are
	        // registered.
	        super.encodeBegin(context, component);
	        
	        AddResource addResource = AddResourceFactory.getInstance(context);
	        // The three files are class resources located next to BarMenu. They are added in this
	        // order at the start of the header, ahead of the inline script that encodeEnd writes.
	        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class, "js/menuCommon.js");
	        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class, "js/menuModel.js");
	        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class, "js/contextMenu.js");
	        HtmlRendererUtils.renderFormSubmitScript(context);
	 }

	 public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
		 ResponseWriter writer = context.getResponseWriter();
		 
		 if(!component.isRendered())
			 return;
		 
		 PopupMenu popupMenu = (PopupMenu) component;
		 writer.startElement("script", component);
         writer.writeAttribute("type", "text/javascript", null);
         writer.write(getMenuModel(context, popupMenu));
         String menuModleId = getMenuModelId(popupMenu);
		 // The script variable is named from the plain component id, not from the client id.
		 String scriptMenuBarId = getScriptMenuId(popupMenu.getId());
		 
		 StringBuffer buf = new StringBuffer();
		 buf.append("var ").append(scriptMenuBarId).append(" = new DHTMLSuite.contextMenu();\n");
	      
	        //width
		 if(popupMenu.getWidth() != null)
	        	buf.append(scriptMenuBarId).append(".setWidth(").append(getAttrValue(popupMenu.getWidth())).append(");\n");
		 // Defaults to the whole page body. It changes only when "for" names a component found in
		 // the view: for="panel" resolves to that panel's client id, and an id that cannot be
		 // found leaves document.body.
		 String forId = "document.body";
	     if(popupMenu.getFor() != null)
	     {
	          UIComponent forComponent = ComponentUtils.findComponentById(context,  context.getViewRoot(),  popupMenu.getFor());
	          if(forComponent != null)
	        	  forId = getAttrValue(forComponent.getClientId(context));
        }
	     if(popupMenu.getCssPrefix() != null)
		    	buf.append(scriptMenuBarId).append(".setCssPrefix('" + popupMenu.getCssPrefix()+"');\n");
		 // attachTo receives the target element expression and the model variable whose script was
		 // written above.
		 buf.append(scriptMenuBarId).append(".attachTo(").append(forId).append(",").append(menuModleId).append(");\n");
		 
		 writer.write(buf.toString());
		 writer.endElement("script");
	    
	 }

	 
}

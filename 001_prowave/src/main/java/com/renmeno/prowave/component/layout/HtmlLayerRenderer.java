/*
 * Renders a layer component as a div that wraps its children. JSF calls the three encode methods
 * in order. encodeBegin opens the div with the client id and the pass-through HTML attributes,
 * encodeChildren writes the children inside it, and encodeEnd closes it. The markup stays properly
 * nested only when all three run.
 */
package com.renmeno.prowave.component.layout;

import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * 
 * HtmlLayer Renderer class
 *   
 */
public class HtmlLayerRenderer extends HtmlRenderer {

	/* (non-Javadoc)
	 * @see javax.faces.render.Renderer#getRendersChildren()
	 */
   public boolean getRendersChildren() {
	   
        // Returning true makes JSF call encodeChildren here instead of rendering each child
        // itself.
        return true;
    }

    /* (non-Javadoc)
     * @see javax.faces.render.Renderer#encodeBegin(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        
        // Checks that the context and component are not null. The null class argument skips any
        // check of the component's type.
        RendererUtils.checkParamValidity(context, component, null);

        ResponseWriter writer = context.getResponseWriter();

        writer.startElement("div", component);
        // Writes the full client id as the div id, including any prefixes added by naming
        // containers.
        writer.writeAttribute("id", component.getClientId(context), null);
        
        HtmlRendererUtils.renderHTMLAttributes(writer, component, HTML.COMMON_PASSTROUGH_ATTRIBUTES);
    }
    
    /* (non-Javadoc)
     * @see javax.faces.render.Renderer#encodeChildren(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
        
        RendererUtils.checkParamValidity(context, component, null);
        
        RendererUtils.renderChildren(context, component);
    }
    
    /* (non-Javadoc)
     * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {

    	RendererUtils.checkParamValidity(context, component, null);

		ResponseWriter writer = context.getResponseWriter();

		writer.endElement("div");
    }

}

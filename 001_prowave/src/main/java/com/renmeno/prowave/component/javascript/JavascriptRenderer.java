/*
 * Renders a script component by passing its script to the MyFaces resource handler instead of
 * writing it where the component sits. One chosen page position applies both to the script taken
 * from the component's path and to any script in its body. A single component can therefore add
 * two scripts at the same position.
 */
package com.renmeno.prowave.component.javascript;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.renderkit.html.util.ResourcePosition;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * 
 * Javascript Renderer class
 *     
 */
public class JavascriptRenderer extends HtmlRenderer{

	/* (non-Javadoc)
	 * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {
		if (context == null || component == null) throw new NullPointerException();
		Javascript javascript = (Javascript) component;
		if(!javascript.isRendered()) return;

		AddResource addResource = AddResourceFactory.getInstance(context);

        // The default is the start of the header. Only BODY_END and BODY_ONLOAD, in any letter
        // case, move the script, and any other value keeps the default.
        ResourcePosition resourcePosition = AddResource.HEADER_BEGIN;
        
		if (javascript.getPosition().equalsIgnoreCase("BODY_END")) {
			resourcePosition = AddResource.BODY_END;
		} else if (javascript.getPosition().equalsIgnoreCase("BODY_ONLOAD")) {
			resourcePosition = AddResource.BODY_ONLOAD;
		}

        if (javascript.getPath() != null) {
			URL resource = context.getExternalContext().getResource(javascript.getPath());
            // If the external context cannot resolve the path, rendering stops with an exception
            // instead of emitting a script reference that points nowhere.
            if (resource == null) throw new MalformedURLException(javascript.getPath());

            // Inline mode reads the file's text and embeds that text. Otherwise only the path is
            // added, as a reference to a script.
            if (javascript.isInline()) {

            	String inlineScript = RendererUtils.loadResourceFile(context, javascript.getPath());
            	if (inlineScript == null) throw new MalformedURLException(javascript.getPath());				
                addResource.addInlineScriptAtPosition(context, resourcePosition, inlineScript);

            } else {
                addResource.addJavaScriptAtPosition(context, resourcePosition, javascript.getPath());
            }
        }
        
        if (javascript.getBodyContent() != null && javascript.getBodyContent().length() > 0)
            addResource.addInlineScriptAtPosition(context, resourcePosition, javascript.getBodyContent());
	}
}

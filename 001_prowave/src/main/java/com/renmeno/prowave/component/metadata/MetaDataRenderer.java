/*
 * Renders a MetaData component by handing its name, content, scheme and http-equiv values to the
 * request's resource collector rather than writing markup directly.
 */
package com.renmeno.prowave.component.metadata;

import com.renmeno.prowave.basekit.renderer.html.util.AddAjaxResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class MetaDataRenderer extends HtmlRenderer {
	
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {

		if (context == null || component == null) {
			throw new NullPointerException();
		}

		// The cast expects a MetaData; any other component type fails with a ClassCastException
		// before the rendered check is reached.
		MetaData metaData = (MetaData)component;
        if (metaData.isRendered() == false) {
            return;
        }

        AddAjaxResource addResource = (AddAjaxResource) AddResourceFactory.getInstance(context);
        addResource.addMetaData(context, metaData.getName(), metaData.getContent(), metaData.getScheme(), metaData.getHttpEquiv());
	}	

}

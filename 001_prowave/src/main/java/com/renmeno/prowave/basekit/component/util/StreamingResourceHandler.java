/*
 * Adapts a single resource name to the MyFaces ResourceHandler contract: the name is stored at
 * construction and returned unchanged as the resource URI for every FacesContext, with
 * StreamingResourceLoader named as the class that serves it.
 */
package com.renmeno.prowave.basekit.component.util;

import org.apache.myfaces.component.html.util.StreamingResourceLoader;
import org.apache.myfaces.renderkit.html.util.ResourceHandler;

import javax.faces.context.FacesContext;

public class StreamingResourceHandler implements ResourceHandler
{
    private final String _resource;

    public StreamingResourceHandler(final String resourceName)
    {
        _resource = resourceName;
    }

    @SuppressWarnings("unchecked")
    public Class getResourceLoaderClass()
    {
        return StreamingResourceLoader.class;
    }

    public String getResourceUri(final FacesContext context)
    {
        return _resource;
    }
}

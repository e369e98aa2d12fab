package com.renmeno.prowave.basekit.component.util;

import com.renmeno.prowave.basekit.renderer.html.util.ResourceHandler;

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

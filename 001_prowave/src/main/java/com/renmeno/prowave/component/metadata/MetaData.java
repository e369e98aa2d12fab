/*
 * Holds the name, content, scheme and http-equiv values of one meta element and keeps them across
 * requests. Each getter returns the local value, else the value binding of the same name, else
 * null. The family the component reports, together with its renderer type, selects the renderer.
 */
package com.renmeno.prowave.component.metadata;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

/**
 * A &lt;meta&gt; element in the head of the page.
 */
public class MetaData extends UIComponentBase {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.MetaData";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.MetaData";

    private String _name;
    private String _content;
    private String _scheme;
    private String _httpEquiv;

    public MetaData() {
        // The renderer type is the component type string itself, so the renderer must be
        // registered under that same id.
        setRendererType(COMPONENT_TYPE);
    }

    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    /**
     * The superclass state comes first, then the four fields in the order restoreState casts them
     * back.
     */
    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), _name, _content, _scheme, _httpEquiv };
    }

    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        _name = (String) values[1];
        _content = (String) values[2];
        _scheme = (String) values[3];
        _httpEquiv = (String) values[4];
    }

    public String getName() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _name, "name");
    }

    public void setName(String name) {
        _name = name;
    }

    public String getContent() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _content, "content");
    }

    public void setContent(String content) {
        _content = content;
    }

    public String getScheme() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _scheme, "scheme");
    }

    public void setScheme(String scheme) {
        _scheme = scheme;
    }

    public String getHttpEquiv() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _httpEquiv, "httpEquiv");
    }

    public void setHttpEquiv(String httpEquiv) {
        _httpEquiv = httpEquiv;
    }
}

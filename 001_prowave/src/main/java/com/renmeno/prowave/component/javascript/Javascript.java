/*
 * Holds the settings of one script component: a path or the tag's body text, an inline flag and a
 * position name. path, inline and position are resolved through ComponentUtils with a binding name
 * equal to the property name, while bodyContent is a plain field. All four are saved after the
 * superclass state in one array.
 */
package com.renmeno.prowave.component.javascript;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

/**
 * A script file (path) or the tag's body, added to the page once at a position (HEADER_BEGIN, BODY_END or BODY_ONLOAD).
 */
public class Javascript extends UIComponentBase {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.Javascript";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.Javascript";
    public static final String DEFAULT_POSITION = "HEADER_BEGIN";

    private String _path;
    private Boolean _inline;
    private String _position;
    private String _bodyContent;

    public Javascript() {
        // The renderer type reuses the COMPONENT_TYPE string, so the renderer has to be registered
        // under that same type.
        setRendererType(COMPONENT_TYPE);
    }

    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), _path, _inline, _position, _bodyContent };
    }

    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        // Slot 0 is the superclass state; slots 1 to 4 mirror the order that saveState writes.
        super.restoreState(context, values[0]);
        _path = (String) values[1];
        _inline = (Boolean) values[2];
        _position = (String) values[3];
        _bodyContent = (String) values[4];
    }

    public String getPath() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _path, "path");
    }

    public void setPath(String path) {
        _path = path;
    }

    public boolean isInline() {
        // An unset or non-Boolean value counts as not inline.
        return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, _inline, "inline"));
    }

    public void setInline(boolean inline) {
        _inline = Boolean.valueOf(inline);
    }

    public String getPosition() {
        String position = (String) ComponentUtils.getLocalOrValueBindingValue(this, _position, "position");
        // A null resolved position falls back to "HEADER_BEGIN"; any other string is passed on
        // without a check.
        return position != null ? position : DEFAULT_POSITION;
    }

    public void setPosition(String position) {
        _position = position;
    }

    public String getBodyContent() {
        // There is no binding lookup here: the body text only comes from the setter, not from an
        // expression.
        return _bodyContent;
    }

    public void setBodyContent(String bodyContent) {
        _bodyContent = bodyContent;
    }
}

/*
 * A JSP body tag that builds a JSF script component from a page. Its three string attributes are
 * kept until setProperties copies them onto the component: a "#{...}" expression becomes a value
 * binding, and anything else becomes a plain attribute. After the body is evaluated, doAfterBody
 * passes the body text to the component. release resets the attributes so a pooled tag instance
 * starts empty.
 */
package com.renmeno.prowave.component.javascript;

import javax.faces.component.UIComponent;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentBodyTag;
import javax.servlet.jsp.JspException;

public class JavascriptTag extends UIComponentBodyTag {
    /**
     * Raw attribute text from the page, or null when the attribute was left out.
     */
    private String _path = null;
    private String _inline = null;
    private String _position = null;

    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#getComponentType()
     */
    public String getComponentType() {
    	return "com.renmeno.prowave.Javascript";
    }
    
    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#getRendererType()
     */
    public String getRendererType() {
        return "com.renmeno.prowave.Javascript";
    }
    
    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#release()
     */
    public void release() {
        super.release();
        _path = null;
        _inline = null;
        _position = null;
    }
    
    /* (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
     */
    protected void setProperties(final UIComponent component) {
        super.setProperties(component);
         
        // Null fields are skipped, so attributes left out of the page never overwrite what the
        // component already has.
        if (_path != null) {
        	if (isValueReference(_path)) {
                ValueBinding vb = getFacesContext().getApplication().createValueBinding(_path);
                component.setValueBinding("path", vb);
            } else {
                component.getAttributes().put("path", _path);
            }
        }
                
        if (_inline != null) {
        	if (isValueReference(_inline)) {
                ValueBinding vb = getFacesContext().getApplication().createValueBinding(_inline);
                component.setValueBinding("inline", vb);
            } else {
                // Boolean.valueOf gives true only for "true", in any case. Any other literal, such
                // as "yes", is stored as false.
                component.getAttributes().put("inline", Boolean.valueOf(_inline));
            }
        }      
                
        if (_position != null) {
        	if (isValueReference(_position)) {
                ValueBinding vb = getFacesContext().getApplication().createValueBinding(_position);
                component.setValueBinding("position", vb);
            } else {
                component.getAttributes().put("position", _position);
            }
        }
    } 
    
    /**
     * 
     * @param path : URI
     */
    public void setPath(String path) {
    	_path = path;
    }
      
    
    /**
     * 
     * @return inline
     */
    public String getInline() {
		return _inline;
	}
    
    /**
     * 
     * @param inline : boolean
     */
    public void setInline(String inline) {
		_inline = inline;
	}    
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.BodyTag#doAfterBody()
     */
    public int doAfterBody() throws JspException {
        // The body text goes to the component whenever there is body content. Clearing the buffer
        // afterwards means the same text is not carried over in the tag's body content.
        if (getBodyContent() != null && getBodyContent().getString() != null) {
            ((Javascript) getComponentInstance()).setBodyContent(getBodyContent().getString());
            getBodyContent().clearBody();
        }
		// The parent's return value decides whether the body is evaluated again.
		return getDoAfterBodyValue();
    }
    
    public String getPosition() {
        return _position;
    }
    
    public void setPosition(String _position_) {
        _position = _position_;
    }	
}

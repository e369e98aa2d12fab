package com.renmeno.prowave.component.metadata;

import javax.faces.component.UIComponent;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;

/**
 * <p>meta elements로 기본 tag나 frame에 나와있지 않은 여러가지 HTTP header를 설정할 수 있게 해준다.</p>
 *
 */
public class MetaDataTag extends UIComponentTag {

	private String _name = null;
	private String _content = null;
	private String _scheme = null;
	private String _httpEquiv = null;
	
	public MetaDataTag() {

	}
	
	/*
	 * @see javax.faces.webapp.UIComponentTag#getComponentType()
	 */
	public String getComponentType() {
		return "com.renmeno.prowave.MetaData";
	}

	/*
	 * @see javax.faces.webapp.UIComponentTag#getRendererType()
	 */
	public String getRendererType() {
		return "com.renmeno.prowave.MetaData";
	}

	/*
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
		super.release();
		_name = null;
		_content = null;
		_scheme = null;
		_httpEquiv = null;
	}
	
	/**
	 * This method is traditionally used to process any attributes that were specified on the tag used to invoke the component.  
	 * Each of the attributes will have a single, corresponding bean property on the corresponding UIComponent.
	 */
	protected void setProperties(UIComponent component) {
		super.setProperties(component);

		if (_name != null) {
			if (isValueReference(_name)) {
				ValueBinding vb = getFacesContext().getApplication().createValueBinding(_name);
				component.setValueBinding("name", vb);
			} else {
				component.getAttributes().put("name", _name);
			}
		}
		if (_content != null) {
			if (isValueReference(_content)) {
				ValueBinding vb = getFacesContext().getApplication().createValueBinding(_content);
				component.setValueBinding("content", vb);
			} else {
				component.getAttributes().put("content", _content);
			}
		}
		if (_scheme != null) {
			if (isValueReference(_scheme)) {
				ValueBinding vb = getFacesContext().getApplication().createValueBinding(_scheme);
				component.setValueBinding("scheme", vb);
			} else {
				component.getAttributes().put("scheme", _scheme);
			}
		}
		if (_httpEquiv != null) {
			if (isValueReference(_httpEquiv)) {
				ValueBinding vb = getFacesContext().getApplication().createValueBinding(_httpEquiv);
				component.setValueBinding("httpEquiv", vb);
			} else {
				component.getAttributes().put("httpEquiv", _httpEquiv);
			}
		}
	}
	
	public String getContent() {
		return _content;
	}

	public void setContent(String _content) {
		this._content = _content;
	}

	public String getHttpEquiv() {
		return _httpEquiv;
	}

	public void setHttpEquiv(String equiv) {
		_httpEquiv = equiv;
	}

	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

	public String getScheme() {
		return _scheme;
	}

	public void setScheme(String _scheme) {
		this._scheme = _scheme;
	}

}

/*
 * Holds the breadcrumb tag attributes as raw strings and copies them onto the Breadcrumb component
 * when the tag creates or updates it. release clears every attribute, so a reused tag instance
 * starts empty. setProperties converts useHome to a boolean and passes the other attributes on as
 * strings.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlComponentTagBase;

import javax.faces.component.UIComponent;

public class BreadcrumbTag extends HtmlComponentTagBase {
	private String _for;
	
	private String useHome;
	private String homeLabel;
	private String homeViewId;

	public String getComponentType() {
		return Breadcrumb.COMPONENT_TYPE;
	}

	public String getRendererType() {
		return Breadcrumb.DEFAULT_RENDERER_TYPE;
	}
	
	public void release() {
		super.release();
		_for          = null;
		useHome       = null;
		homeLabel     = null;
		homeViewId    = null;
	}
	
	protected void setProperties(UIComponent component) {
		// The superclass properties are applied first. useHome is the only attribute that goes
		// through the boolean helper; "for", homeLabel and homeViewId stay strings.
		super.setProperties(component);
		setStringProperty(component, "for", _for);
		setBooleanProperty(component, "useHome", useHome);
		setStringProperty(component, "homeLabel", homeLabel);
		setStringProperty(component, "homeViewId", homeViewId);
	}
	   
    /**
     * <p>
     * Id of the tab menu component this breadcrumb belongs to.
     * </p>
     *
     * <p>
     * This attribute supports static strings and value binding expressions.
     * </p>
     */
    public String getFor() {
        return _for;
    }

    public void setFor(String _for) {
        this._for = _for;
    }

    public String getHomeLabel() {
        return homeLabel;
    }

    public void setHomeLabel(String homeLabel) {
        this.homeLabel = homeLabel;
    }

    public String getHomeViewId() {
        return homeViewId;
    }

    public void setHomeViewId(String homeViewId) {
        this.homeViewId = homeViewId;
    }

    public String getUseHome() {
		return useHome;
	}

	public void setUseHome(String useHome) {
		this.useHome = useHome;
	}

}

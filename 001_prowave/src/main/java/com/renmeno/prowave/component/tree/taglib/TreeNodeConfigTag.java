/*
 * Maps a JSP tag's attributes for one tree node configuration onto the component it creates.
 * Display attributes become plain string properties, and an optional drop-target listener
 * expression becomes a method binding. The setters store the raw attribute strings, setProperties
 * runs after the component is created and copies them across, and release clears them.
 */
package com.renmeno.prowave.component.tree.taglib;

import org.apache.myfaces.shared_tomahawk.taglib.UIComponentTagBase;
import com.renmeno.prowave.component.tree.TreeNodeConfig;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;

public class TreeNodeConfigTag extends UIComponentTagBase {
	private String type;

	private String expandImg;

	private String collapseImg;

	private String style;

	private String styleClass;

	private String dropTargetListener;

	public String getComponentType() {
		return "com.renmeno.prowave.HtmlTree.TreeNodeConfig";
	}

	/**
	 * Null names no renderer type for the component.
	 */
	public String getRendererType() {
		return null;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setExpandImg(String expandImg) {
		this.expandImg = expandImg;
	}

	public void setCollapseImg(String collapseImg) {
		this.collapseImg = collapseImg;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public void setDropTargetListener(String dropTargetListener) {
		this.dropTargetListener = dropTargetListener;
	}

	@Override
	public void release() {
		super.release();

		type = null;
		expandImg = null;
		collapseImg = null;
		style = null;
		styleClass = null;
		dropTargetListener = null;
	}

	@Override
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		setStringProperty(component, "type", type);
		setStringProperty(component, "expandImg", expandImg);
		setStringProperty(component, "collapseImg", collapseImg);
		setStringProperty(component, "style", style);
		setStringProperty(component, "styleClass", styleClass);

		// This is bound only when the attribute is given. The expression resolves to a method
		// taking a single ActionEvent, and the component must be a TreeNodeConfig or the cast
		// throws ClassCastException.
		if (dropTargetListener != null) {
			FacesContext context = getFacesContext();
			MethodBinding mb = context.getApplication().createMethodBinding(
					dropTargetListener, new Class[] { ActionEvent.class });
			TreeNodeConfig treenodeConfig = (TreeNodeConfig) component;
			treenodeConfig.setDropTargetListener(mb);
		}
	}
}

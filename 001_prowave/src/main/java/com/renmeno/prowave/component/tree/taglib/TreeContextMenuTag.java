/*
 * Carries the attributes of a JSP tag for one tree context menu entry and copies them onto the
 * component it creates. The JSP container calls the setters with the raw attribute strings;
 * setProperties then passes each one to the matching component property through the base class
 * helpers, and release clears them. The component is created from the type string that
 * getComponentType returns, which must match a type registered with the JSF application.
 */
package com.renmeno.prowave.component.tree.taglib;

import org.apache.myfaces.shared_tomahawk.taglib.UIComponentTagBase;

import javax.faces.component.UIComponent;

public class TreeContextMenuTag extends UIComponentTagBase {

	private String name;

	private String actionType;

	private String iconImg;

	private String actionListener;
	
	private String action;

	private String onclick;

	public String getComponentType() {
		return "com.renmeno.prowave.HtmlTree.TreeContextMenu";
	}

	public String getRendererType() {
		// Null names no renderer type for the component.
		return null;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setActionListener(String actionListener) {
		this.actionListener = actionListener;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	@Override
	public void release() {
		super.release();

		name = null;
		actionType = null;
		actionListener = null;
		iconImg = null;
		action = null;
		onclick = null;
	}

	@Override
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		setStringProperty(component, "name", name);
		setStringProperty(component, "actionType", actionType);
		setActionListenerProperty(component, actionListener);
		setStringProperty(component, "iconImg", iconImg);
		setActionProperty(component, action);
		setStringProperty(component, "onclick", onclick);
	}

}

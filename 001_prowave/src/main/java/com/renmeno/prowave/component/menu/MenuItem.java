/*
 * Models one node of a menu tree: display data (label, icon, description, onclick script), an
 * arbitrary value, an optional view id and a disabled flag, plus child items and a link back to
 * the parent. The constructors chain, each adding one field to the previous form, so every item
 * gets its empty child collection from the two-argument constructor. Children are attached through
 * addSubMenu, which sets the parent link before storing the child. The id and tree accessors are
 * protected, so only same-package or subclass code reads the structure.
 */
package com.renmeno.prowave.component.menu;

import java.io.Serializable;

public class MenuItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String id;
	private Object value;
	private String label;
	private String icon;
	private String description;
	private String onclick;
	private boolean disabled;
	private String viewId;
	
	/**
	 * Created in the two-argument constructor, which every other constructor reaches, so it is not
	 * null after construction.
	 */
	private MenuItems subMenuItems;
	
	/**
	 * Null for a top-level item; set through setParentMenuItem, which addSubMenu calls.
	 */
	private MenuItem parentMenuItem;
	
	public MenuItem(String id, String label) {
		this.id = id;
		this.label = label;
		subMenuItems = new MenuItems();
	}
	
	public MenuItem(String id, String label, Object value) {
		this(id, label);
		this.value = value;
		
	}
	
	public MenuItem(String id, String label, Object value, String icon) {
		this(id, label, value);
		this.icon = icon;
	}
	
	public MenuItem(String id, String label, Object value, String icon, String description) {
		this(id, label, value, icon);
		this.description = description;
	}
	
	public MenuItem(String id, String label, Object value, String icon, String description, String viewId) {
		this(id, label, value, icon, description); 
		this.viewId = viewId;
	}

	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
	
	public void addSubMenu(MenuItem menuItem)
	{
		// The back-link is set before the child is stored, so the child can reach this item once
		// added.
		menuItem.setParentMenuItem(this);
		subMenuItems.add(menuItem);
	}
	
	public void removeSubMenu(MenuItem menuItem)
	{
		subMenuItems.remove(menuItem);
	}
	
	protected MenuItems getSubMenuItems() {
		return subMenuItems;
	}

	protected MenuItem getParentMenuItem() {
		return parentMenuItem;
	}

	protected void setParentMenuItem(MenuItem parentMenuItem) {
		this.parentMenuItem = parentMenuItem;
	}
	
	protected String getId()
	{
		return id;
	}
	
	protected void setId(String id) {
		this.id = id;
	}
	

}

/*
 * Serializable holder for an ordered list of MenuItem objects. getMenuItems returns the live list,
 * while replacing, adding and removing are limited to the package and subclasses.
 */
package com.renmeno.prowave.component.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuItems implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private List<MenuItem> menuItems = new ArrayList<MenuItem>();

	public List<MenuItem> getMenuItems() {
		return menuItems;
	}

	protected void setMenuItems(List<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}
	
	protected void add(MenuItem item)
	{
		menuItems.add(item);
	}
	
	protected void remove(MenuItem item)
	{
		// Removes the first entry equal to the item; an item that is not in the list leaves it
		// unchanged.
		menuItems.remove(item);
	}

}

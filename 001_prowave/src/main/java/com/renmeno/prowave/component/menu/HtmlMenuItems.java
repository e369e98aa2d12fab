package com.renmeno.prowave.component.menu;

/** Menu items given by its value: a MenuItems, a MenuItem[] or a collection of MenuItem. */
public class HtmlMenuItems extends MenuComponentBase {
	public static final String COMPONENT_TYPE = MenuComponentBase.COMPONENT_TYPE;
}

/*
 * Gives the menus page a two-level menu and records each selection and each open action in one
 * growing string, which the page can show.
 */
package com.renmeno.prowave.example;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.renmeno.prowave.component.menu.MenuItem;
import com.renmeno.prowave.component.menu.SelectionEvent;

/** Backs the menus page: what was chosen. */
public class MenuBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String log = "";

	public List getItems() {
		List items = new ArrayList();
		MenuItem help = new MenuItem("help", "Help");
		help.addSubMenu(new MenuItem("about", "About"));
		help.addSubMenu(new MenuItem(null, "Contents"));
		items.add(help);
		items.add(new MenuItem(null, "Tips"));
		return items;
	}

	public void selected(SelectionEvent event) {
		log += "selected(" + event.getSelectedMenuItem().getLabel() + ") ";
	}

	/**
	 * A null outcome keeps JSF on the current view, so the log shows on the same page.
	 */
	public String open() {
		log += "open ";
		return null;
	}

	public String getLog() {
		return log;
	}
}

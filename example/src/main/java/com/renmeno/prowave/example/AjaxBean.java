/*
 * Backs the Ajax example page. It stores the typed name, counts action calls and timer ticks, and
 * records whether the combo box is shown. It also appends a log entry for each listener call and
 * each action call. The action methods return null so the view stays the same, except home, which
 * returns the outcome "home".
 */
package com.renmeno.prowave.example;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.event.ActionEvent;

import com.renmeno.prowave.component.ajaxSupport.event.AjaxActionEvent;

/** Backs the Ajax page: what the user typed, and what the Ajax actions saw. */
public class AjaxBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name = "";
	private String log = "";
	private final Map values = new TreeMap();
	private int count;
	private int ticks;
	private boolean comboShown;
	private final String[] rows = { "first", "second", "third" };

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map getValues() {
		return values;
	}

	public String[] getRows() {
		return rows;
	}

	public int getTicks() {
		return ticks;
	}

	public boolean isComboShown() {
		return comboShown;
	}

	public String showCombo() {
		comboShown = true;
		return null;
	}

	public String home() {
		return "home";
	}

	public String tick() {
		ticks++;
		return null;
	}

	public String getLog() {
		return log;
	}

	public int getCount() {
		return count;
	}

	/**
	 * The event is cast without a check, so this listener must be bound only to components that
	 * fire an AjaxActionEvent; any other event throws ClassCastException.
	 */
	public void listen(ActionEvent event) {
		AjaxActionEvent ajaxEvent = (AjaxActionEvent) event;
		log += "listener(" + ajaxEvent.getSourceId() + ", row " + ajaxEvent.getRowIdxIfTable() + ") ";
	}

	public String act() {
		count++;
		log += "action ";
		return null;
	}
}

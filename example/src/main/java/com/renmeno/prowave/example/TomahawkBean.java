/*
 * Backs the Tomahawk tags page. It holds the table rows and fruit choices built in its
 * constructor, plus the sort column and direction, the collapsed flag, a date, rich text, the
 * chosen fruit, the checked boxes and a log of tab changes. The setters store what the components
 * submit, and tabChanged appends one old->new pair per event.
 */
package com.renmeno.prowave.example;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.myfaces.custom.tabbedpane.TabChangeEvent;

/** Backs the page of the Tomahawk-backed tags. */
public class TomahawkBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List rows = new ArrayList();
	/**
	 * A LinkedHashMap keeps insertion order, so the options appear as pear, apple, plum.
	 */
	private final Map fruits = new LinkedHashMap();
	private String sortColumn;
	private boolean ascending = true;
	private boolean collapsed = true;
	private Date date;
	private String text = "<p>Some <b>rich</b> text</p>";
	private String fruit;
	/**
	 * Starts as an empty array rather than null, so the checkboxes have a non-null value before
	 * the first submit.
	 */
	private String[] checks = {};
	private String tabChanges = "";

	public TomahawkBean() {
		// Each pair is a name and a size. Every row becomes a map keyed "name" and "size",
		// matching getColumns. Each name is both key and value in fruits, so an option's label
		// equals its submitted value.
		String[][] data = { { "pear", "3" }, { "apple", "1" }, { "plum", "2" } };
		for (int i = 0; i < data.length; i++) {
			Map row = new HashMap();
			row.put("name", data[i][0]);
			row.put("size", data[i][1]);
			rows.add(row);
			fruits.put(data[i][0], data[i][0]);
		}
	}

	public String getTitle() {
		return "Fruits";
	}

	public List getRows() {
		return rows;
	}

	/**
	 * A new array is returned on each call; its entries are the keys of each row map.
	 */
	public String[] getColumns() {
		return new String[] { "name", "size" };
	}

	public Map getFruits() {
		return fruits;
	}

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFruit() {
		return fruit;
	}

	public void setFruit(String fruit) {
		this.fruit = fruit;
	}

	public String[] getChecks() {
		return checks;
	}

	public void setChecks(String[] checks) {
		this.checks = checks;
	}

	public String getTabChanges() {
		return tabChanges;
	}

	public void tabChanged(TabChangeEvent event) {
		tabChanges += event.getOldTabIndex() + "->" + event.getNewTabIndex() + " ";
	}
}

/*
 * Holds the values that the combo box and list shuttle page reads and submits, and getResult
 * prints them all on one line so tests can see what arrived. The option lists are built afresh on
 * each get, and the kept fields start with values that let the page draw before any submit.
 */
package com.renmeno.prowave.example;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.model.SelectItem;
import javax.faces.model.SelectItemGroup;

/** Backs the combo box and list shuttle page. */
public class ComboBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fruit;
	/**
	 * An empty array rather than null, so Arrays.asList in getResult prints [] before the first
	 * submit.
	 */
	private String[] fruits = {};
	private String free;
	/**
	 * Copied into an ArrayList because the list from Arrays.asList has a fixed size, so this list
	 * can grow and shrink.
	 */
	private List order = new ArrayList(Arrays.asList(new String[] { "one", "two", "three" }));
	private Integer[] chosen = { new Integer(1) };

	public List getAll() {
		return Arrays.asList(new String[] { "apple", "pear", "plum" });
	}

	public SelectItem[] getNumbers() {
		return new SelectItem[] { new SelectItem("one"),
				new SelectItemGroup("more", null, false, new SelectItem[] { new SelectItem("two"), new SelectItem("three") }) };
	}

	public SelectItem[] getColours() {
		return new SelectItem[] { new SelectItem(new Integer(1), "red"), new SelectItem(new Integer(2), "green"), new SelectItem(new Integer(3), "blue") };
	}

	public String getFruit() { return fruit; }
	public void setFruit(String fruit) { this.fruit = fruit; }
	public String[] getFruits() { return fruits; }
	public void setFruits(String[] fruits) { this.fruits = fruits; }
	public String getFree() { return free; }
	public void setFree(String free) { this.free = free; }
	public List getOrder() { return order; }
	public void setOrder(List order) { this.order = order; }
	public Integer[] getChosen() { return chosen; }
	public void setChosen(Integer[] chosen) { this.chosen = chosen; }

	public String getResult() {
		return "fruit=" + fruit + " fruits=" + Arrays.asList(fruits) + " free=" + free + " order=" + order + " chosen=" + Arrays.asList(chosen);
	}
}

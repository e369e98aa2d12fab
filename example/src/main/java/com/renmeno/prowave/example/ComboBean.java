package com.renmeno.prowave.example;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.model.SelectItem;

/** Backs the combo box and list shuttle page. */
public class ComboBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fruit;
	private String[] fruits = {};
	private String free;
	private List order = new ArrayList(Arrays.asList(new String[] { "one", "two", "three" }));
	private String[] chosen = { "red" };

	public List getAll() {
		return Arrays.asList(new String[] { "apple", "pear", "plum" });
	}

	public SelectItem[] getNumbers() {
		return new SelectItem[] { new SelectItem("one"), new SelectItem("two"), new SelectItem("three") };
	}

	public SelectItem[] getColours() {
		return new SelectItem[] { new SelectItem("red"), new SelectItem("green"), new SelectItem("blue") };
	}

	public String getFruit() { return fruit; }
	public void setFruit(String fruit) { this.fruit = fruit; }
	public String[] getFruits() { return fruits; }
	public void setFruits(String[] fruits) { this.fruits = fruits; }
	public String getFree() { return free; }
	public void setFree(String free) { this.free = free; }
	public List getOrder() { return order; }
	public void setOrder(List order) { this.order = order; }
	public String[] getChosen() { return chosen; }
	public void setChosen(String[] chosen) { this.chosen = chosen; }

	public String getResult() {
		return "fruit=" + fruit + " fruits=" + Arrays.asList(fruits) + " free=" + free + " order=" + order + " chosen=" + Arrays.asList(chosen);
	}
}

/*
 * Builds in its constructor the two lists of Fruit rows the grid pages read: five named fruits and
 * forty numbered ones.
 */
package com.renmeno.prowave.example;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Backs the data grid page. */
public class GridBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/** A row of the grids. */
	public static class Fruit implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String name;
		private final int size;
		private final String colour;

		public Fruit(String name, int size, String colour) {
			this.name = name;
			this.size = size;
			this.colour = colour;
		}

		public String getName() { return name; }
		public int getSize() { return size; }
		public String getColour() { return colour; }
	}

	private final List fruits = new ArrayList();
	private final List many = new ArrayList();

	public GridBean() {
		String[] names = { "pear", "apple", "plum", "kiwi", "fig" };
		String[] colours = { "green", "red", "blue", "brown", "purple" };
		// Sizes come from i*7 mod 5 plus 1, so i = 0 to 4 gives sizes 1, 3, 5, 2, 4, each value
		// once.
		for (int i = 0; i < names.length; i++) fruits.add(new Fruit(names[i], (i * 7) % 5 + 1, colours[i]));
		// The names are zero-padded to two digits (fruit00 to fruit39) so that they sort as text
		// in number order. Sizes fall from 100 to 61, and colours repeat every five rows.
		for (int i = 0; i < 40; i++) many.add(new Fruit("fruit" + (i < 10 ? "0" : "") + i, 100 - i, colours[i % 5]));
	}

	public List getFruits() { return fruits; }
	public List getMany() { return many; }
}

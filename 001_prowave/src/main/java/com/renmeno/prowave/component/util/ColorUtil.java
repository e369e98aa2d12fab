/*
 * Maps CSS color names to java.awt.Color values and formats colors as #rrggbb strings. A static
 * initializer fills two HashMaps once at class load: a 16-entry basic table and a 143-entry
 * extended table that repeats every basic name with the same RGB. It then copies each table's keys
 * into a sorted array. Every lookup trims and lowercases the name before searching the lowercase
 * keys, so getColor and getColorValue also resolve basic names. getColorValue chains the extended
 * lookup into getStringColor, which does the hex formatting.
 */
package com.renmeno.prowave.component.util;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for CSS3 color handling
 */
public class ColorUtil {

	/**
	 * Extended CSS names, all lowercase; 20 is only an initial capacity, and the map grows to hold
	 * the 143 entries put in the static block.
	 */
	private static final Map<String, Color> EXTENDED_COLORS = new HashMap<String, Color>(
			20);

	/**
	 * The 16 basic CSS names in lowercase; 143 is an initial capacity, not a size limit.
	 */
	private static final Map<String, Color> BASIC_COLORS = new HashMap<String, Color>(
			143);

	/**
	 * Sorted copy of BASIC_COLORS' keys, assigned once in the static block.
	 */
	private static String[] BASIC_COLOR_NAMES;

	/**
	 * Sorted copy of EXTENDED_COLORS' keys, assigned once in the static block.
	 */
	private static String[] EXTENDED_COLOR_NAMES;

	static {

		// Keys must stay lowercase: every lookup lowercases its input and getBasicColor uses an
		// exact-match get, so a mixed-case key here could never be found.
		BASIC_COLORS.put("aqua", new Color(0, 255, 255));
		BASIC_COLORS.put("black", new Color(0, 0, 0));
		BASIC_COLORS.put("blue", new Color(0, 0, 255));
		BASIC_COLORS.put("fuchsia", new Color(255, 0, 255));
		BASIC_COLORS.put("gray", new Color(128, 128, 128));
		BASIC_COLORS.put("green", new Color(0, 128, 0));
		BASIC_COLORS.put("lime", new Color(0, 255, 0));
		BASIC_COLORS.put("maroon", new Color(128, 0, 0));
		BASIC_COLORS.put("navy", new Color(0, 0, 128));
		BASIC_COLORS.put("olive", new Color(128, 128, 0));
		BASIC_COLORS.put("purple", new Color(128, 0, 128));
		BASIC_COLORS.put("red", new Color(255, 0, 0));
		BASIC_COLORS.put("silver", new Color(192, 192, 192));
		BASIC_COLORS.put("teal", new Color(0, 128, 128));
		BASIC_COLORS.put("white", new Color(255, 255, 255));
		BASIC_COLORS.put("yellow", new Color(255, 255, 0));

		// Each basic entry is repeated here with the same RGB, which is what lets getColor and
		// getColorValue resolve basic names, since they search only this map. cyan and aqua, and
		// magenta and fuchsia, are separate keys with equal colors.
		EXTENDED_COLORS.put("aliceblue", new Color(240, 248, 255));
		EXTENDED_COLORS.put("antiquewhite", new Color(250, 235, 215));
		EXTENDED_COLORS.put("aqua", new Color(0, 255, 255));
		EXTENDED_COLORS.put("aquamarine", new Color(127, 255, 212));
		EXTENDED_COLORS.put("azure", new Color(240, 255, 255));
		EXTENDED_COLORS.put("beige", new Color(245, 245, 220));
		EXTENDED_COLORS.put("bisque", new Color(255, 228, 196));
		EXTENDED_COLORS.put("black", new Color(0, 0, 0));
		EXTENDED_COLORS.put("blanchedalmond", new Color(255, 235, 205));
		EXTENDED_COLORS.put("blue", new Color(0, 0, 255));
		EXTENDED_COLORS.put("blueviolet", new Color(138, 43, 226));
		EXTENDED_COLORS.put("brown", new Color(165, 42, 42));
		EXTENDED_COLORS.put("burlywood", new Color(222, 184, 135));
		EXTENDED_COLORS.put("cadetblue", new Color(95, 158, 160));
		EXTENDED_COLORS.put("chartreuse", new Color(127, 255, 0));
		EXTENDED_COLORS.put("chocolate", new Color(210, 105, 30));
		EXTENDED_COLORS.put("coral", new Color(255, 127, 80));
		EXTENDED_COLORS.put("cornflowerblue", new Color(100, 149, 237));
		EXTENDED_COLORS.put("cornsilk", new Color(255, 248, 220));
		EXTENDED_COLORS.put("crimson", new Color(220, 20, 60));
		EXTENDED_COLORS.put("cyan", new Color(0, 255, 255));
		EXTENDED_COLORS.put("darkblue", new Color(0, 0, 139));
		EXTENDED_COLORS.put("darkcyan", new Color(0, 139, 139));
		EXTENDED_COLORS.put("darkgoldenrod", new Color(184, 134, 11));
		EXTENDED_COLORS.put("darkgray", new Color(169, 169, 169));
		EXTENDED_COLORS.put("darkgreen", new Color(0, 100, 0));
		EXTENDED_COLORS.put("darkkhaki", new Color(189, 183, 107));
		EXTENDED_COLORS.put("darkmagenta", new Color(139, 0, 139));
		EXTENDED_COLORS.put("darkolivegreen", new Color(85, 107, 47));
		EXTENDED_COLORS.put("darkorange", new Color(255, 140, 0));
		EXTENDED_COLORS.put("darkorchid", new Color(153, 50, 204));
		EXTENDED_COLORS.put("darkred", new Color(139, 0, 0));
		EXTENDED_COLORS.put("darksalmon", new Color(233, 150, 122));
		EXTENDED_COLORS.put("darkseagreen", new Color(143, 188, 143));
		EXTENDED_COLORS.put("darkslateblue", new Color(72, 61, 139));
		EXTENDED_COLORS.put("darkslategray", new Color(47, 79, 79));
		EXTENDED_COLORS.put("darkturquoise", new Color(0, 206, 209));
		EXTENDED_COLORS.put("darkviolet", new Color(148, 0, 211));
		EXTENDED_COLORS.put("deeppink", new Color(255, 20, 147));
		EXTENDED_COLORS.put("deepskyblue", new Color(0, 191, 255));
		EXTENDED_COLORS.put("dimgray", new Color(105, 105, 105));
		EXTENDED_COLORS.put("dodgerblue", new Color(30, 144, 255));
		EXTENDED_COLORS.put("feldspar", new Color(209, 146, 117));
		EXTENDED_COLORS.put("firebrick", new Color(178, 34, 34));
		EXTENDED_COLORS.put("floralwhite", new Color(255, 250, 240));
		EXTENDED_COLORS.put("forestgreen", new Color(34, 139, 34));
		EXTENDED_COLORS.put("fuchsia", new Color(255, 0, 255));
		EXTENDED_COLORS.put("gainsboro", new Color(220, 220, 220));
		EXTENDED_COLORS.put("ghostwhite", new Color(248, 248, 255));
		EXTENDED_COLORS.put("gold", new Color(255, 215, 0));
		EXTENDED_COLORS.put("goldenrod", new Color(218, 165, 32));
		EXTENDED_COLORS.put("gray", new Color(128, 128, 128));
		EXTENDED_COLORS.put("green", new Color(0, 128, 0));
		EXTENDED_COLORS.put("greenyellow", new Color(173, 255, 47));
		EXTENDED_COLORS.put("honeydew", new Color(240, 255, 240));
		EXTENDED_COLORS.put("hotpink", new Color(255, 105, 180));
		EXTENDED_COLORS.put("indianred", new Color(205, 92, 92));
		EXTENDED_COLORS.put("indigo", new Color(75, 0, 130));
		EXTENDED_COLORS.put("ivory", new Color(255, 255, 240));
		EXTENDED_COLORS.put("khaki", new Color(240, 230, 140));
		EXTENDED_COLORS.put("lavender", new Color(230, 230, 250));
		EXTENDED_COLORS.put("lavenderblush", new Color(255, 240, 245));
		EXTENDED_COLORS.put("lawngreen", new Color(124, 252, 0));
		EXTENDED_COLORS.put("lemonchiffon", new Color(255, 250, 205));
		EXTENDED_COLORS.put("lightblue", new Color(173, 216, 230));
		EXTENDED_COLORS.put("lightcoral", new Color(240, 128, 128));
		EXTENDED_COLORS.put("lightcyan", new Color(224, 255, 255));
		EXTENDED_COLORS.put("lightgoldenrodyellow", new Color(250, 250, 210));
		EXTENDED_COLORS.put("lightgray", new Color(211, 211, 211));
		EXTENDED_COLORS.put("lightgreen", new Color(144, 238, 144));
		EXTENDED_COLORS.put("lightpink", new Color(255, 182, 193));
		EXTENDED_COLORS.put("lightsalmon", new Color(255, 160, 122));
		EXTENDED_COLORS.put("lightseagreen", new Color(32, 178, 170));
		EXTENDED_COLORS.put("lightskyblue", new Color(135, 206, 250));
		EXTENDED_COLORS.put("lightslateblue", new Color(132, 112, 255));
		EXTENDED_COLORS.put("lightslategray", new Color(119, 136, 153));
		EXTENDED_COLORS.put("lightsteelblue", new Color(176, 196, 222));
		EXTENDED_COLORS.put("lightyellow", new Color(255, 255, 224));
		EXTENDED_COLORS.put("lime", new Color(0, 255, 0));
		EXTENDED_COLORS.put("limegreen", new Color(50, 205, 50));
		EXTENDED_COLORS.put("linen", new Color(250, 240, 230));
		EXTENDED_COLORS.put("magenta", new Color(255, 0, 255));
		EXTENDED_COLORS.put("maroon", new Color(128, 0, 0));
		EXTENDED_COLORS.put("mediumaquamarine", new Color(102, 205, 170));
		EXTENDED_COLORS.put("mediumblue", new Color(0, 0, 205));
		EXTENDED_COLORS.put("mediumorchid", new Color(186, 85, 211));
		EXTENDED_COLORS.put("mediumpurple", new Color(147, 112, 216));
		EXTENDED_COLORS.put("mediumseagreen", new Color(60, 179, 113));
		EXTENDED_COLORS.put("mediumslateblue", new Color(123, 104, 238));
		EXTENDED_COLORS.put("mediumspringgreen", new Color(0, 250, 154));
		EXTENDED_COLORS.put("mediumturquoise", new Color(72, 209, 204));
		EXTENDED_COLORS.put("mediumvioletred", new Color(199, 21, 133));
		EXTENDED_COLORS.put("midnightblue", new Color(25, 25, 112));
		EXTENDED_COLORS.put("mintcream", new Color(245, 255, 250));
		EXTENDED_COLORS.put("mistyrose", new Color(255, 228, 225));
		EXTENDED_COLORS.put("moccasin", new Color(255, 228, 181));
		EXTENDED_COLORS.put("navajowhite", new Color(255, 222, 173));
		EXTENDED_COLORS.put("navy", new Color(0, 0, 128));
		EXTENDED_COLORS.put("oldlace", new Color(253, 245, 230));
		EXTENDED_COLORS.put("olive", new Color(128, 128, 0));
		EXTENDED_COLORS.put("olivedrab", new Color(107, 142, 35));
		EXTENDED_COLORS.put("orange", new Color(255, 165, 0));
		EXTENDED_COLORS.put("orangered", new Color(255, 69, 0));
		EXTENDED_COLORS.put("orchid", new Color(218, 112, 214));
		EXTENDED_COLORS.put("palegoldenrod", new Color(238, 232, 170));
		EXTENDED_COLORS.put("palegreen", new Color(152, 251, 152));
		EXTENDED_COLORS.put("paleturquoise", new Color(175, 238, 238));
		EXTENDED_COLORS.put("palevioletred", new Color(216, 112, 147));
		EXTENDED_COLORS.put("papayawhip", new Color(255, 239, 213));
		EXTENDED_COLORS.put("peachpuff", new Color(255, 218, 185));
		EXTENDED_COLORS.put("peru", new Color(205, 133, 63));
		EXTENDED_COLORS.put("pink", new Color(255, 192, 203));
		EXTENDED_COLORS.put("plum", new Color(221, 160, 221));
		EXTENDED_COLORS.put("powderblue", new Color(176, 224, 230));
		EXTENDED_COLORS.put("purple", new Color(128, 0, 128));
		EXTENDED_COLORS.put("red", new Color(255, 0, 0));
		EXTENDED_COLORS.put("rosybrown", new Color(188, 143, 143));
		EXTENDED_COLORS.put("royalblue", new Color(65, 105, 225));
		EXTENDED_COLORS.put("saddlebrown", new Color(139, 69, 19));
		EXTENDED_COLORS.put("salmon", new Color(250, 128, 114));
		EXTENDED_COLORS.put("sandybrown", new Color(244, 164, 96));
		EXTENDED_COLORS.put("seagreen", new Color(46, 139, 87));
		EXTENDED_COLORS.put("seashell", new Color(255, 245, 238));
		EXTENDED_COLORS.put("sienna", new Color(160, 82, 45));
		EXTENDED_COLORS.put("silver", new Color(192, 192, 192));
		EXTENDED_COLORS.put("skyblue", new Color(135, 206, 235));
		EXTENDED_COLORS.put("slateblue", new Color(106, 90, 205));
		EXTENDED_COLORS.put("slategray", new Color(112, 128, 144));
		EXTENDED_COLORS.put("snow", new Color(255, 250, 250));
		EXTENDED_COLORS.put("springgreen", new Color(0, 255, 127));
		EXTENDED_COLORS.put("steelblue", new Color(70, 130, 180));
		EXTENDED_COLORS.put("tan", new Color(210, 180, 140));
		EXTENDED_COLORS.put("teal", new Color(0, 128, 128));
		EXTENDED_COLORS.put("thistle", new Color(216, 191, 216));
		EXTENDED_COLORS.put("tomato", new Color(255, 99, 71));
		EXTENDED_COLORS.put("turquoise", new Color(64, 224, 208));
		EXTENDED_COLORS.put("violet", new Color(238, 130, 238));
		EXTENDED_COLORS.put("violetred", new Color(208, 32, 144));
		EXTENDED_COLORS.put("wheat", new Color(245, 222, 179));
		EXTENDED_COLORS.put("white", new Color(255, 255, 255));
		EXTENDED_COLORS.put("whitesmoke", new Color(245, 245, 245));
		EXTENDED_COLORS.put("yellow", new Color(255, 255, 0));
		EXTENDED_COLORS.put("yellowgreen", new Color(154, 205, 50));

		// The array is sized to the key count, so toArray fills and returns that same array.
		// Sorting is needed because HashMap key order is unspecified.
		BASIC_COLOR_NAMES = new String[BASIC_COLORS.keySet().size()];
		BASIC_COLOR_NAMES = BASIC_COLORS.keySet().toArray(
				BASIC_COLOR_NAMES);
		Arrays.sort(BASIC_COLOR_NAMES);

		// Same steps for the extended table, giving 143 names in alphabetical order.
		EXTENDED_COLOR_NAMES = new String[EXTENDED_COLORS.keySet().size()];
		EXTENDED_COLOR_NAMES = EXTENDED_COLORS.keySet().toArray(
				EXTENDED_COLOR_NAMES);
		Arrays.sort(EXTENDED_COLOR_NAMES);
	}

	/**
	 * Returns a {@link Color} object with the passed CSS basic color name
	 * 
	 * @param cssText
	 *            one of the 16 basic color names
	 * @return a {@link Color} object for the required color name
	 */
	public static Color getBasicColor(String cssText) {
		// Exact-key lookup after trimming and lowercasing, so " Red " finds (255,0,0). A name
		// outside the 16, such as "orange", gives null, and a null argument throws
		// NullPointerException at trim.
		return BASIC_COLORS.get(cssText.trim().toLowerCase());
	}

	/**
	 * Returns a {@link Color} object with the passed CSS extended color name
	 * 
	 * @param cssText
	 *            one of the extended color names
	 * @return a {@link Color} object for the required color name
	 */
	public static Color getExtendedColor(String cssText) {
		// Scans every key with equalsIgnoreCase. Because all keys are lowercase, the result equals
		// getColor's for any non-null name; for example, "NAVY" gives (0,0,128). Unlike getColor,
		// a null name throws NullPointerException at the trim call inside the loop.
		Set keys = EXTENDED_COLORS.keySet();
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			if (key.equalsIgnoreCase(cssText.trim().toLowerCase()))
				return EXTENDED_COLORS.get(key);
		}
		// No key matched, so an unknown name returns null.
		return null;
	}

	/**
	 * Returns an unmodifiable {@link Map} of the 16 CSS basic colors as
	 * {@link Color} values
	 * 
	 * @return an unmodifiable {@link Map} of the CSS basic colors
	 */
	public static Map getBasicColorMap() {
		// The view is read-only and backed by the static map; put, remove or clear on it throws
		// UnsupportedOperationException.
		return Collections.unmodifiableMap(BASIC_COLORS);
	}

	/**
	 * Returns an unmodifiable {@link Map} of the CSS extended colors as
	 * {@link Color} values
	 * 
	 * @return an unmodifiable {@link Map} of the CSS extended colors
	 */
	public static Map getExtendedColorMap() {
		// Same read-only view as the basic map, over all 143 extended entries.
		return Collections.unmodifiableMap(EXTENDED_COLORS);
	}

	/**
	 * Returns the {@link Color} object for the given color name
	 * 
	 * @param namedColor
	 *            a CSS color name
	 * @return the {@link Color} object for the given color name
	 */
	public static Color getColor(String namedColor) {
		// Null is returned rather than thrown, unlike getBasicColor and getExtendedColor.
		if (namedColor == null)
			return null;
		// A single hash lookup; anything not in the table, including a hex string such as
		// "#ff0000", yields null.
		Color color = EXTENDED_COLORS.get(namedColor.trim()
				.toLowerCase());
		return color;
	}

	/**
	 * Returns a #RRGGBB representation of the given named color
	 * 
	 * @param namedColor
	 *            a CSS3 color name
	 * @return the #RRGGBB representation of the color
	 */
	public static String getColorValue(String namedColor) {
		if (namedColor == null)
			return null;
		Color color = EXTENDED_COLORS.get(namedColor.trim()
				.toLowerCase());
		// A failed lookup passes null, which getStringColor hands back, so unknown names give
		// null; " Navy " gives "#000080".
		return getStringColor(color);
	}

	/**
	 * Returns the #RRGGBB representation of the given {@link Color}
	 * 
	 * @param color
	 *            the color
	 * @return the #RRGGBB representation of the given {@link Color}
	 */
	public static String getStringColor(Color color) {
		// Lets a failed name lookup in getColorValue pass through as null.
		if (color == null)
			return null;
		// Only red, green and blue are used; any alpha in the Color is dropped.
		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		// Integer.toHexString gives lowercase digits without leading zeros, so each channel below
		// 16 gets a "0" prefix to stay two characters. Teal (0,128,128) becomes "#008080", and
		// (10,255,5) becomes "#0aff05".
		StringBuffer buf = new StringBuffer("#");
		if (r < 16) {
			buf.append("0");
			buf.append(Integer.toHexString(r));
		} else {
			buf.append(Integer.toHexString(r));
		}

		if (g < 16) {
			buf.append("0");
			buf.append(Integer.toHexString(g));
		} else {
			buf.append(Integer.toHexString(g));
		}

		if (b < 16) {
			buf.append("0");
			buf.append(Integer.toHexString(b));
		} else {
			buf.append(Integer.toHexString(b));
		}
		// Color keeps each channel in 0..255, so every channel is exactly two hex digits and the
		// result is always seven characters.
		return buf.toString();
	}
}

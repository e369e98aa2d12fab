/*
 * Static helpers that pass through to ThemeProperties to tell whether theming is on for the
 * request and which theme name applies.
 */
package com.renmeno.prowave.component.util;

import com.renmeno.prowave.basekit.component.theme.ThemeProperties;

import javax.faces.context.FacesContext;

public class ThemeUtils {
	public static boolean isThemeEnabled(FacesContext context) {
		return ThemeProperties.isEnabled(context);
	}

	public static String getThemeName(FacesContext context) {
		return ThemeProperties.getName(context);
	}
}

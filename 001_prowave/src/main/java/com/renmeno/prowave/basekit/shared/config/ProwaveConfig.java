/*
 * Reads three context parameters into one object on the first call and stores it in the
 * application map under this class's name. Later calls find it there and return the same instance
 * without reading the parameters again.
 */
package com.renmeno.prowave.basekit.shared.config;

import javax.faces.context.ExternalContext;

/**
 * ProWAVE's context parameters, read once and kept in the application map.
 */
public class ProwaveConfig {
	private static final String APPLICATION_MAP_PARAM_NAME = ProwaveConfig.class.getName();

	public static final String INIT_PARAM_THEME_ENABLED = "prowave.theme.enabled";
	public static final String INIT_PARAM_THEME_NAME = "prowave.theme.name";
	public static final String INIT_PARAM_THEME_NAME_DEFAULT = "default";
	private static final String INIT_READONLY_AS_DISABLED_FOR_SELECT = "org.apache.myfaces.READONLY_AS_DISABLED_FOR_SELECTS";

	private boolean _themeEnabled;
	private String _themeName;
	private boolean _readonlyAsDisabledForSelect;

	public static ProwaveConfig getCurrentInstance(ExternalContext extCtx) {
		ProwaveConfig config = (ProwaveConfig) extCtx.getApplicationMap().get(APPLICATION_MAP_PARAM_NAME);
		if (config != null) return config;

		config = new ProwaveConfig();
		// Theming is off unless the parameter is exactly "true" (case-sensitive); a missing
		// parameter or "TRUE" gives false.
		config._themeEnabled = "true".equals(extCtx.getInitParameter(INIT_PARAM_THEME_ENABLED));
		String name = extCtx.getInitParameter(INIT_PARAM_THEME_NAME);
		config._themeName = name == null ? INIT_PARAM_THEME_NAME_DEFAULT : name;
		// The default is the other way round here: only a case-insensitive "false" turns it off,
		// so a missing parameter or any other value gives true.
		config._readonlyAsDisabledForSelect = !"false".equalsIgnoreCase(extCtx.getInitParameter(INIT_READONLY_AS_DISABLED_FOR_SELECT));
		extCtx.getApplicationMap().put(APPLICATION_MAP_PARAM_NAME, config);
		return config;
	}

	public boolean isThemeEnabled() {
		return _themeEnabled;
	}

	public String getThemeName() {
		return _themeName;
	}

	public boolean isReadonlyAsDisabledForSelect() {
		return _readonlyAsDisabledForSelect;
	}
}

/*
 * Before each render response phase, adds a theme style sheet link at the start of the page
 * header, unless the request is an Ajax request or the theme is not enabled. The theme name comes
 * from a context parameter and picks a folder under /theme.
 */
package com.renmeno.prowave.ext;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import com.renmeno.prowave.component.util.AjaxUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * {@link PhaseListener} that adds the configured theme style sheet to the page header
 * before the render response phase of non-Ajax requests.
 * 
 */
public class ThemeConfigurer implements PhaseListener {
	public static final String STYLE_NAME = "prowave.css";
	public static final String KEY_THEME_NAME = "prowave.theme.name";
	public static final String KEY_THEME_ENABLED = "prowave.theme.enabled";
	private static final long serialVersionUID = 1L;

	public void afterPhase(PhaseEvent event) {

	}

	public void beforePhase(PhaseEvent event) {
		FacesContext facesContext = event.getFacesContext();
		ExternalContext externalContext = facesContext.getExternalContext();
		String enabled = externalContext.getInitParameter(KEY_THEME_ENABLED);
		// Only the exact string "true" enables the theme; a missing or differently spelled value
		// leaves the page untouched.
		if ("true".equals(enabled) && !AjaxUtils.isAjaxRequest(facesContext)) {
			String theme = externalContext.getInitParameter(KEY_THEME_NAME);
			if (theme == null) {
				theme = "default";
			}

			// With no theme parameter this path is /theme/default/prowave.css.
			String themePath = "/theme/" + theme + "/" + STYLE_NAME;

			try {
				// Verify that the theme style sheet exists
				URL resource = externalContext.getResource(themePath);

				// A missing resource indicates an erroneously configured theme
				if (resource == null) {
					// Thrown only to reach the catch below, so a missing style sheet is logged and
					// no link is added.
					throw new MalformedURLException(themePath);
				}

				AddResource addResource = AddResourceFactory.getInstance(facesContext);

				if (AjaxUtils.isDebugEnabled(facesContext)) {
					externalContext.log("Applied Prowave theme is: " + themePath);
				}

				addResource.addStyleSheet(facesContext, AddResource.HEADER_BEGIN, themePath);

			} catch (MalformedURLException e) {
				externalContext.log("The Prowave theme(" + theme + ") does not exist!", e);
			}
		}
	}

	public PhaseId getPhaseId() {
		// Limits both callbacks to the render response phase; afterPhase does nothing.
		return PhaseId.RENDER_RESPONSE;
	}
}

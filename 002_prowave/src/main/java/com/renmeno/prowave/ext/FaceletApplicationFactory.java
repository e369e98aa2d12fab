/*
 * Decorates a JSF application factory so the application it hands out is wrapped in
 * FaceletApplication when the Facelets library is on the class path. The first getApplication call
 * triggers setApplication, which probes for the Facelets class and stores the result back into the
 * wrapped factory, and the haveTried flag stops later calls from repeating the probe.
 */
package com.renmeno.prowave.ext;

import java.net.URL;

import javax.faces.application.Application;
import javax.faces.application.ApplicationFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Decorator of {@link ApplicationFactory} which wraps an {@link Application} with {@link FaceletApplication}.
 * 
 */
public class FaceletApplicationFactory extends ApplicationFactory {
	protected static final Log log = LogFactory.getLog(FaceletApplicationFactory.class);

	/**
	 * The leading slash makes getResource resolve from the class path root.
	 */
	private static final String FACELET_LIB = "/com/sun/facelets/FaceletViewHandler.class";

	private ApplicationFactory wrapped;

	/**
	 * Set after the first attempt, so a plain application (Facelets absent) is returned without
	 * re-probing or logging again.
	 */
	private boolean haveTried;

	public FaceletApplicationFactory(ApplicationFactory base) {
		wrapped = base;
	}

	/**
	 * Gets {@link Application} wrapped with {@link FaceletApplication}.
	 */
	public Application getApplication() {
		Application app = wrapped.getApplication();
		if (!(app instanceof FaceletApplication) && !haveTried) {
			setApplication(app);
			// Re-read because setApplication stores the decorated instance in the wrapped factory,
			// not in the local variable.
			app = wrapped.getApplication();
			haveTried = true;
		}
		return app;
	}

	/**
	 * Wraps {@link Application} with {@link FaceletApplication}.
	 */
	public void setApplication(Application application) {
		URL url = this.getClass().getResource(FACELET_LIB);
		if (url != null) {
			application = new FaceletApplication(application);
			log.info("JSF Application is decorated with ProWave FaceletApplication for Facelets.");
		} else {
			log.warn("Faclets library is not found. To make use of Facelets in ProWave make sure that the class path includes Facelets library!");
		}
		// Reached in both branches.
		wrapped.setApplication(application);
	}
}

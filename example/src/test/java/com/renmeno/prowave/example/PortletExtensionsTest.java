/*
 * Unit tests for two JSF phase listeners from the ext package. They run without a portal:
 * spring-test's mock portlet request and response back a MyFaces FacesContext that is built for
 * each phase event. The render-kit and application factories are set once for the class and
 * released after it. The context that event stores is released after each test, so every test must
 * call event before it ends.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.faces.FactoryFinder;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;

import org.apache.myfaces.application.ApplicationFactoryImpl;
import org.apache.myfaces.context.servlet.FacesContextImpl;
import org.apache.myfaces.lifecycle.LifecycleImpl;
import org.apache.myfaces.renderkit.RenderKitFactoryImpl;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletContext;

import com.renmeno.prowave.ext.PageActionListener;
import com.renmeno.prowave.ext.PortletAjaxConfigurer;

/** The portlet branches, with spring-test's portlet request and response standing in for a portal. */
public class PortletExtensionsTest {
	/**
	 * JUnit makes a new instance for each test, so parameters set in one test never reach another.
	 */
	private final MockActionRequest request = new MockActionRequest();
	private final MockActionResponse response = new MockActionResponse();
	private FacesContext context;

	@BeforeClass
	public static void factories() {
		FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, RenderKitFactoryImpl.class.getName());
		FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, ApplicationFactoryImpl.class.getName());
	}

	@AfterClass
	public static void releaseFactories() {
		FactoryFinder.releaseFactories();
	}

	/**
	 * Builds a new context on the shared request and response and stores it for release; calling
	 * it again in a test gives a context that sees the parameters set since the last call.
	 */
	private PhaseEvent event(PhaseId phase) {
		context = new FacesContextImpl(new MockPortletContext(), request, response);
		return new PhaseEvent(context, phase, new LifecycleImpl());
	}

	@After
	public void release() {
		context.release();
	}

	@Test
	public void ajaxActionCopiesItsParametersToTheRenderParameters() {
		// Without prowave.ajax.cid the request is not treated as Ajax, and nothing is copied to
		// the render parameters.
		request.setParameter("plain", "1");
		new PortletAjaxConfigurer().beforePhase(event(PhaseId.RESTORE_VIEW));
		assertNull(response.getRenderParameter("plain"));

		// With the cid parameter present, both parameters, plain and cid, are copied to the
		// response's render parameters.
		request.setParameter("prowave.ajax.cid", "f:name");
		new PortletAjaxConfigurer().beforePhase(event(PhaseId.RESTORE_VIEW));
		assertEquals("1", response.getRenderParameter("plain"));
		assertEquals("f:name", response.getRenderParameter("prowave.ajax.cid"));
	}

	@Test
	public void renderKeepsTheViewIdInTheSession() {
		PhaseEvent render = event(PhaseId.RENDER_RESPONSE);
		UIViewRoot root = new UIViewRoot();
		root.setViewId("/ajax.xhtml");
		context.setViewRoot(root);
		// Before rendering, the listener stores the view root's id in the portlet session under
		// KEY_VIEWID.
		new PageActionListener().beforePhase(render);
		assertEquals("/ajax.xhtml", request.getPortletSession().getAttribute(PageActionListener.KEY_VIEWID));
	}
}

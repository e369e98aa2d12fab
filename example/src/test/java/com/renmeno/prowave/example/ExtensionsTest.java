/*
 * Checks request-level features: Facelets and JSP views served side by side, a page action named
 * in the prowave.page.action parameter, a prefix mapping, and the phase profiler's log.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class ExtensionsTest extends WebAppTestBase {

	@Test
	public void faceletAndJspViewsRunSideBySide() throws Exception {
		HtmlPage facelet = client.getPage(url("/ajax.jsf"));
		assertEquals("ProWAVE Ajax", facelet.getTitleText());
		HtmlAnchor back = facelet.getFirstByXPath("//a[text()='Back']");
		// The Back link is written with the context path /prowave before index.jsf.
		assertEquals("/prowave/index.jsf", back.getHrefAttribute());
		HtmlPage jsp = client.getPage(url("/faces/ajax.jsp"));
		assertEquals("ProWAVE Ajax (JSP)", jsp.getTitleText());
	}

	@Test
	public void pageActionRunsBeforeTheRenderAndFollowsItsNavigation() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf?prowave.page.action=ajaxBean.act"));
		assertTrue(page.getElementById("f:greeting").getTextContent().startsWith("Hello  (1) action"));
		// The action may be given as a bare name or as a percent-encoded #{...} expression;
		// ajaxBean.home's outcome navigates to the page titled ProWAVE example.
		page = client.getPage(url("/ajax.jsf?prowave.page.action=%23%7BajaxBean.home%7D"));
		assertEquals("ProWAVE example", page.getTitleText());
		page = client.getPage(url("/ajax.jsf?prowave.page.action=ajaxBean.showCombo"));
		assertNull("a page action that web.xml does not list is not run", page.getElementById("f:combo"));
	}

	@Test
	public void aPrefixFirstInTheViewMappingsLeavesTheViewsToFacelets() throws Exception {
		HtmlPage page = client.getPage(url("/prefix", "src/test/resources/prefix-mapping-web.xml", "/ajax.jsf"));
		assertEquals("ProWAVE Ajax", page.getTitleText());
	}

	@Test
	public void profilerLogsEachPhaseWhenDebugIsOn() throws Exception {
		// LOG is shared, so it is emptied first and then holds only this request's lines.
		LOG.setLength(0);
		client.getPage(url("/index.jsf"));
		String log = LOG.toString();
		assertTrue(log, log.contains("Elapsed time for each phases of [/index.xhtml]"));
		// The profiler lists each phase, RENDER_RESPONSE among them, and then a total for the
		// lifecycle.
		assertTrue(log, log.contains("RENDER_RESPONSE") && log.contains("have passed for the request lifecycle"));
	}
}

/*
 * Loads the index page and checks that its title, the html lang attribute, the body's inline style
 * and the first h1 come out as expected.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class DocumentTest extends WebAppTestBase {

	@Test
	public void examplePageIsDrawnByDocument() throws Exception {
		HtmlPage page = client.getPage(url("/index.jsf"));
		assertEquals("ProWAVE example", page.getTitleText());
		assertEquals("en", page.getDocumentElement().getAttribute("lang"));
		assertEquals("margin: 1em", page.getBody().getAttribute("style"));
		assertEquals("ProWAVE example", page.getBody().getElementsByTagName("h1").get(0).getTextContent());
	}
}

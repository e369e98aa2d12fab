/*
 * Exercises the example's panel components: a plain item, fieldset and box wrappers, a change
 * panel and an accordion, each in server, client and Ajax modes, and a draggable panel with a drop
 * target. Clicks go through a helper that waits for background JavaScript, so Ajax updates have
 * landed before the assertions read the page. In server mode the page is replaced and only the
 * selected child is rendered. In client mode every child is present and only its visibility
 * changes, and in Ajax mode the chosen child's content is filled in place.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class PanelsTest extends WebAppTestBase {

	/**
	 * Returns the page the click produced and then waits up to 3000 ms for scripts; after client
	 * or Ajax clicks the callers go on using their own page object, because the DOM changed in
	 * place.
	 */
	private HtmlPage click(HtmlPage page, String xpath) throws Exception {
		HtmlPage next = ((HtmlElement) page.getFirstByXPath(xpath)).click();
		client.waitForBackgroundJavaScript(3000);
		return next;
	}

	private static boolean shown(HtmlPage page, String id) {
		return shown(page.getElementById(id));
	}

	@Test
	public void panelItemAndBoxes() throws Exception {
		HtmlPage page = client.getPage(url("/panels.jsf"));
		// The item copies its style attribute exactly, the fieldset gets a legend with the given
		// class, and the box writes its header and contents as child divs.
		assertEquals("border: 1px solid red", page.getElementById("p:item").getAttribute("style"));
		assertEquals("fieldset", page.getElementById("p:fs").getTagName());
		assertEquals("Legend", ((HtmlElement) page.getFirstByXPath("//fieldset[@id='p:fs']/legend[@class='legendClass']")).getTextContent());
		assertEquals("Header", ((HtmlElement) page.getFirstByXPath("//div[@id='p:box']/div[@class='boxHeader']")).getTextContent());
		assertEquals("In a box", ((HtmlElement) page.getFirstByXPath("//div[@id='p:box']/div[@class='boxContents']")).getTextContent().trim());
	}

	@Test
	public void changePanelSwitchesOnTheServerInThePageAndByAjax() throws Exception {
		HtmlPage page = client.getPage(url("/panels.jsf"));
		// In server mode the unselected child is missing from the DOM, so the test checks that it
		// is absent rather than hidden.
		assertTrue(shown(page, "p:s0") && page.getElementById("p:s1") == null);
		page = click(page, "//a[text()='Next (server)']");
		assertTrue(shown(page, "p:s1") && page.getElementById("p:s0") == null);
		// The change listener records the step as from->to indexes, here server:0->1.
		assertTrue(page.getElementById("p:changes").getTextContent().contains("server:0->1"));

		// Client mode renders both children and only switches which one shows, so the return value
		// of the click is ignored.
		assertTrue(shown(page, "p:c0") && !shown(page, "p:c1"));
		click(page, "//a[text()='Next <client>']");
		assertTrue(!shown(page, "p:c0") && shown(page, "p:c1"));

		// The Ajax child starts out empty and receives 'Ajax one' only when it is first selected.
		assertTrue(shown(page, "p:a0") && page.getElementById("p:a1").getTextContent().trim().isEmpty());
		click(page, "//a[text()='Next (Ajax)']");
		assertTrue(shown(page, "p:a1") && page.getElementById("p:a1").getTextContent().contains("Ajax one"));

		// After the submit, all three selections hold, including the two changed only in the page,
		// so the client and Ajax choices reach the server with the form.
		page = click(page, "//input[@id='p:send']");
		assertTrue("the selection survives", shown(page, "p:s1") && shown(page, "p:c1") && shown(page, "p:a1"));
	}

	@Test
	public void accordionOpensOnePanelInTheThreeRunTypes() throws Exception {
		HtmlPage page = client.getPage(url("/panels.jsf"));
		click(page, "//a[text()='Second']");
		assertTrue(!shown(page, "p:ac0") && shown(page, "p:ac1"));
		// The header element with the .linked suffix shows the state: active for the opened
		// section and inactive for the other.
		assertEquals("accordion-header-active", page.getElementById("p:ac1.linked").getAttribute("class"));
		assertEquals("accordion-header-inactive", page.getElementById("p:ac0.linked").getAttribute("class"));

		click(page, "//a[text()='Second (Ajax)']");
		assertTrue(!shown(page, "p:aa0") && page.getElementById("p:aa1").getTextContent().contains("Ajax second"));

		// The server switch reloads the page, which logs accServer:0->1 and keeps the client and
		// Ajax sections opened earlier.
		page = click(page, "//a[text()='Second (server)']");
		assertTrue(shown(page, "p:as1") && page.getElementById("p:as0") == null);
		assertTrue(page.getElementById("p:changes").getTextContent().contains("accServer:0->1"));
		assertTrue("the selection survives", shown(page, "p:ac1") && shown(page, "p:aa1"));
	}

	@Test
	public void droppingADraggablePanelFiresTheDropEvent() throws Exception {
		HtmlPage page = client.getPage(url("/panels.jsf"));
		assertEquals("dropTarget_drop", page.getElementById("p:drag").getAttribute("class"));
		// Instead of a mouse drag, the script finds the drop target registered for p:drop and
		// calls its onDrop with the dragged element, then waits for the request that follows.
		page.executeJavaScript("Droppables.drops.find(function(d) { return d.element.id == 'p:drop'; }).onDrop($('p:drag'))");
		client.waitForBackgroundJavaScript(3000);
		assertEquals(Boolean.TRUE, js(page, "window.dropped"));
		// The dragged panel's value then appears in p:dropped.
		assertEquals("the dragged value", page.getElementById("p:dropped").getTextContent().trim());
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		HtmlPage page = client.getPage(url("/faces/panels.jsp"));
		// The JSP item shows its own text, and after the server switch p:s0 stays gone even after
		// the client-side accordion click.
		assertEquals("JSP item", page.getElementById("p:item").getTextContent());
		page = click(page, "//a[text()='Next (server)']");
		assertTrue(shown(page, "p:s1"));
		click(page, "//a[text()='Second']");
		assertTrue(shown(page, "p:ac1") && !shown(page, "p:ac0"));
		assertNull(page.getElementById("p:s0"));
	}
}

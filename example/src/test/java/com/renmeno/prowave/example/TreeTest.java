/*
 * Drives the example tree through HtmlUnit: levels opened on first render, expansion kept on the
 * server, lazy loading by Ajax, typed nodes with styles and drag-and-drop, context menus per type,
 * and checkbox selection. Node elements share the prefix t_tree_node, then a one-letter part and
 * the node's path of child indexes, such as _d_0_0 for node 0_0. Listeners on the server append
 * entries to t:log, so the expected strings list the events in the order they fired.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class TreeTest extends WebAppTestBase {
	/**
	 * The prefix of the node element ids used throughout these tests.
	 */
	private static final String UID = "t_tree_node";

	/**
	 * Finds the first anchor whose class contains 'node' and whose text is exactly the name; it
	 * returns null when nothing matches.
	 */
	private static HtmlElement link(HtmlPage page, String name) {
		return page.getFirstByXPath("//a[contains(@class,'node') and text()='" + name + "']");
	}

	/**
	 * A node counts as open when its _d_ element exists and its style contains 'block'; a missing
	 * element gives false, not an exception.
	 */
	private static boolean shown(HtmlPage page, String nodeId) {
		HtmlElement clip = (HtmlElement) page.getElementById(UID + "_d_" + nodeId);
		return clip != null && clip.getAttribute("style").contains("block");
	}

	private static String log(HtmlPage page) {
		return page.getElementById("t:log").getTextContent();
	}

	@Test
	public void treeIsDrawnOpenedToItsLevelAndNodesOpenAndStayOpen() throws Exception {
		HtmlPage page = client.getPage(url("/tree.jsf"));
		assertNotNull(link(page, "Documents"));
		// On first render root 0 is open and its child 0_0 is closed, and the child's image is
		// closed.gif.
		assertTrue(shown(page, "0") && !shown(page, "0_0"));
		assertEquals("Some documents", link(page, "Documents").getAttribute("title"));
		assertTrue(((HtmlElement) page.getElementById(UID + "_i_0_0")).getAttribute("src").contains("/prowave/closed.gif"));
		((HtmlElement) page.getElementById(UID + "_j_0_0")).click();
		// Clicking the _j_ element of 0_0 opens it in the page and changes its image to open.gif.
		assertTrue(shown(page, "0_0") && link(page, "notes.txt").isDisplayed());
		assertTrue(((HtmlElement) page.getElementById(UID + "_i_0_0")).getAttribute("src").contains("/prowave/open.gif"));
		assertEquals(200, client.getPage(url("/open.gif")).getWebResponse().getStatusCode());
		// A fresh request still shows 0_0 open, so the open state reached the server and is kept
		// for the session.
		page = client.getPage(url("/tree.jsf"));
		assertTrue("kept across requests", shown(page, "0_0"));
	}

	@Test
	public void clickingANodeFiresItsEventThenTheAction() throws Exception {
		HtmlPage page = client.getPage(url("/tree.jsf"));
		page = link(page, "Lazy").click();
		// The node's click event is logged first and its action second.
		assertEquals("click(Lazy) action ", log(page));
	}

	@Test
	public void unloadedNodeIsOpenedByAjax() throws Exception {
		HtmlPage page = client.getPage(url("/tree.jsf"));
		page.executeJavaScript(UID + ".openLevel(2)");
		((HtmlElement) page.getElementById(UID + "_j_0_1")).click();
		// Clicking the _j_ element of 0_1 sends an Ajax request, and the wait of up to 5000 ms
		// lets children such as loaded-2 arrive.
		client.waitForBackgroundJavaScript(5000);
		assertNotNull(link(page, "loaded-2"));
		assertTrue(shown(page, "0_1"));
		// The server logs one expand event, and the page's completion hook runs exactly once.
		assertEquals("expand(Lazy) ", log(page));
		assertEquals(1, ((Number) js(page, "window.ajaxDone")).intValue());
	}

	@Test
	public void nodeTypesStyleNodesAndTakeDrops() throws Exception {
		HtmlPage page = client.getPage(url("/tree.jsf"));
		// The node types give Documents a folder class and Bin an inline red colour.
		assertTrue(link(page, "Documents").getAttribute("class").contains("folderNode"));
		assertTrue(link(page, "Bin").getAttribute("style").startsWith("color: red"));
		page.executeJavaScript(UID + ".o('0_0')");
		// Instead of a mouse drag, the script calls onDrop of the target registered for Bin (0_2)
		// with the element of letter.txt (0_0_0).
		page.executeJavaScript("Droppables.drops.find(function(d) { return d.element.id == '" + UID + "_s_0_2'; })"
				+ ".onDrop($('" + UID + "_s_0_0_0'))");
		client.waitForBackgroundJavaScript(5000);
		assertEquals("drop(letter.txt on Bin) ", log(page));
		// After the drop the tree is drawn again with letter.txt as Bin's first child, 0_2_0.
		assertNotNull(page.getElementById(UID + "_s_0_2_0"));
		assertEquals("letter.txt", page.getElementById(UID + "_s_0_2_0").getTextContent());
		page.executeJavaScript("Droppables.drops.find(function(d) { return d.element.id == '" + UID + "_s_0_2'; })"
				+ ".onDrop($('" + UID + "_s_0_2_0'))");
		client.waitForBackgroundJavaScript(5000);
		// Dropping the moved node on its own folder still fires the event, so the log shows two
		// identical entries.
		assertEquals("dropped on its own folder", "drop(letter.txt on Bin) drop(letter.txt on Bin) ", log(page));
		// Calling the drag's onEnd just before the click makes that click count as the end of a
		// drag, so only the later click on Lazy adds to the log.
		page.executeJavaScript("var a = $('" + UID + "_s_0_1');"
				+ "Draggables.drags.find(function(d) { return d.element == a; }).options.onEnd(); a.click();");
		client.waitForBackgroundJavaScript(5000);
		assertEquals("the click that ends a drag alone is swallowed", "drop(letter.txt on Bin) drop(letter.txt on Bin) click(Lazy) action ",
				log(link(page, "Lazy").click()));
	}

	@Test
	public void contextMenuEntryFiresItsActionType() throws Exception {
		HtmlPage page = client.getPage(url("/tree.jsf"));
		((HtmlElement) page.getElementById(UID + "_j_0_0")).click();
		// Right-clicking a file node shows the menu for its type, whose id is m_, then the prefix,
		// then _file.
		link(page, "notes.txt").rightClick();
		HtmlElement menu = (HtmlElement) page.getElementById("m_" + UID + "_file");
		assertTrue(menu.getAttribute("style").contains("block"));
		page = ((HtmlElement) page.getFirstByXPath("//ul[@id='m_" + UID + "_file']//a[contains(.,'Delete it')]")).click();
		// Choosing Delete it posts that entry's action for the node it was opened on.
		assertEquals("delete(notes.txt) ", log(page));
	}

	@Test
	public void checkedNodesSelectionAndReset() throws Exception {
		HtmlPage page = client.getPage(url("/tree.jsf"));
		((HtmlCheckBoxInput) page.getElementById(UID + "_c_0_1")).click();
		((HtmlCheckBoxInput) page.getElementById(UID + "_c_0_2")).click();
		// Nodes 0_1 and 0_2 are checked in the page, and t:checked posts them; the server lists
		// them as Lazy,Bin.
		page = ((HtmlElement) page.getElementById("t:checked")).click();
		assertEquals("checked(Lazy,Bin) ", log(page));
		// t:select opens 0_0 and marks notes.txt with the nodeSel class; t:reset then closes the
		// node and clears every nodeSel mark.
		page = ((HtmlElement) page.getElementById("t:select")).click();
		assertTrue(shown(page, "0_0") && link(page, "notes.txt").getAttribute("class").contains("nodeSel"));
		page = ((HtmlElement) page.getElementById("t:reset")).click();
		assertTrue(!shown(page, "0_0"));
		assertNull(page.getFirstByXPath("//a[contains(@class,'nodeSel')]"));
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		HtmlPage page = client.getPage(url("/faces/tree.jsp"));
		assertTrue(link(page, "letter.txt").isDisplayed());
		((HtmlElement) page.getElementById(UID + "_j_0_1")).click();
		client.waitForBackgroundJavaScript(5000);
		assertTrue("the script is cut out of the page's template text", link(page, "loaded-2").isDisplayed());
		page = link(page, "letter.txt").click();
		// In the JSP page, expanding 0_1 and then clicking letter.txt logs the expand first and
		// the click second.
		assertEquals("expand(Lazy) click(letter.txt) ", log(page));
	}
}

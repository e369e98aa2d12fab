/*
 * Checks the layout example pages by calling the layout script's own handlers and reading inline
 * styles afterwards. drag calls onmousedown at 100,100, then document.onmousemove at the moved
 * point, then document.onmouseup, so handlers that read clientX and clientY see a drag without
 * real mouse events. Collapsing is done by calling the onclick of a bar's first child.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class LayoutTest extends WebAppTestBase {

	/** Drags the element by dx, dy through the layout script's mouse handlers. */
	private static void drag(HtmlPage page, String id, int dx, int dy) {
		// For dx 30 and dy 0 the move goes to clientX 130, clientY 100.
		page.executeJavaScript("var b = document.getElementById('" + id + "'); b.onmousedown({clientX: 100, clientY: 100});"
				+ "document.onmousemove({clientX: " + (100 + dx) + ", clientY: " + (100 + dy) + "}); document.onmouseup();");
	}

	private static String style(HtmlPage page, String id, String property) {
		// Reads the element's inline style, so only sizes set on the element itself are seen.
		return (String) js(page, "document.getElementById('" + id + "').style." + property);
	}

	@Test
	public void layerTakesItsBox() throws Exception {
		HtmlPage page = client.getPage(url("/layout.jsf"));
		// The whole style attribute is compared as one string, so the order of the properties and
		// each trailing semicolon count.
		assertEquals("width:120px;height:30px;position:relative;left:10px;top:5px;z-index:3;float:left;overflow:hidden;clear:left;"
				+ "border:1px solid #000;background:#eee;", page.getElementById("box").getAttribute("style"));
	}

	@Test
	public void borderLayoutFillsSplitsAndCollapses() throws Exception {
		HtmlPage page = client.getPage(url("/layout.jsf"));
		assertEquals("198px", style(page, "w", "height"));
		assertEquals("106px", style(page, "c", "marginLeft"));
		assertEquals("86px", style(page, "c", "marginRight"));
		// Dragging the west bar 30px right moves the centre's left margin from 106px to 136px, the
		// same 30px; collapsing the north region then raises the west height from 198px to 248px.
		drag(page, "border.wbar", 30, 0);
		assertEquals("130px", style(page, "w", "width"));
		assertEquals("136px", style(page, "c", "marginLeft"));
		page.executeJavaScript("document.getElementById('border.nbar').firstChild.onclick()");
		assertEquals("none", style(page, "n", "display"));
		assertEquals("248px", style(page, "w", "height"));
	}

	@Test
	public void flowLayoutSplitsAndCollapses() throws Exception {
		HtmlPage page = client.getPage(url("/layout.jsf"));
		assertEquals("left", style(page, "f1", "cssFloat"));
		drag(page, "flow.bar1", 20, 0);
		// After a 20px drag the two widths are 120px and 80px, which add up to 200px.
		assertEquals("120px", style(page, "f1", "width"));
		assertEquals("80px", style(page, "f2", "width"));
		page.executeJavaScript("document.getElementById('flow.bar1').firstChild.onclick()");
		assertEquals("none", style(page, "f1", "display"));
		assertEquals("margin:0 auto;", page.getElementById("centred").getAttribute("style"));
		assertTrue(page.getElementById("vbar").getAttribute("style").startsWith("width:5px;height:100%;"));
	}

	@Test
	public void splitterInAStackResizesItsNeighbours() throws Exception {
		HtmlPage page = client.getPage(url("/layout.jsf"));
		assertEquals("splitter-resize", page.getElementById("bar").getAttribute("class"));
		assertTrue(page.getElementById("bar").getAttribute("style").contains("background:#336;"));
		drag(page, "bar", 0, 10);
		assertEquals("50px", style(page, "s1", "height"));
		assertEquals("30px", style(page, "s2", "height"));
		// A 10px downward drag gives s1 a height of 50px and s2 a height of 30px, and the bar's
		// first child then has the class splitter-down.
		assertEquals("splitter-down", page.getElementById("bar").getFirstElementChild().getAttribute("class"));
		page.executeJavaScript("document.getElementById('bar').firstChild.onclick()");
		assertEquals("none", style(page, "s2", "display"));
		page = ((HtmlElement) page.getElementById("l:send")).click();
		assertTrue("the type is kept", page.getElementById("l:line").getAttribute("style").startsWith("width:100%;height:5px;"));
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		HtmlPage page = client.getPage(url("/faces/layout.jsp"));
		drag(page, "stack.bar1", 0, -10);
		assertEquals("30px", style(page, "s1", "height"));
		assertEquals("splitter-resize", page.getElementById("bar").getAttribute("class"));
	}
}

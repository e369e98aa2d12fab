/*
 * Checks that the example's tags render the Tomahawk components, by element name, input counts and
 * ids. It also checks that the sortable table, tabbed pane, collapsible panel and calendar popup
 * work. Each test loads /tomahawk.jsf again; interactions that post return a new page, and the
 * assertions use that page.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.DomNode;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class TomahawkTagsTest extends WebAppTestBase {

	/**
	 * Joins the trimmed text of the first cell of each body row with single spaces, so rows pear,
	 * apple and plum give 'pear apple plum'; a table with no rows gives an empty string.
	 */
	private static String names(HtmlPage page) {
		List<DomNode> cells = page.getByXPath("//tbody[@id='t:table:tbody_element']/tr/td[1]");
		StringBuilder sb = new StringBuilder();
		for (DomNode cell : cells) sb.append(cell.getTextContent().trim()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void tagsRenderAsTomahawks() throws Exception {
		HtmlPage page = client.getPage(url("/tomahawk.jsf"));
		assertEquals("img", page.getElementById("t:image").getTagName());
		assertEquals("input", page.getElementById("t:text").getTagName());
		assertEquals("table", page.getElementById("t:grid").getTagName());
		// The select tags write one input per item with a shared name: three checkboxes and two
		// radio buttons, plus three header cells in the table.
		assertEquals(3, page.getByXPath("//input[@type='checkbox' and @name='t:checks']").size());
		assertEquals(2, page.getByXPath("//input[@type='radio' and @name='t:radio']").size());
		assertEquals(3, page.getByXPath("//table[@id='t:table']/thead/tr/th").size());
		assertEquals("Fruits", page.getElementById("t:aliased").getTextContent());
		assertEquals("Fruits", page.getElementById("t:scoped").getTextContent());
		// The suggest component writes a choice element whose id is its client id plus _choice and
		// the item value apple.
		assertNotNull(page.getElementById("t:suggest_choiceapple"));
		assertEquals("textarea", page.getElementById("t:editor").getTagName());
	}

	@Test
	public void sortHeaderSortsTheTable() throws Exception {
		HtmlPage page = client.getPage(url("/tomahawk.jsf"));
		// The rows start in the data's own order; the first click on the byName header sorts them
		// ascending and the second click reverses to descending.
		assertEquals("pear apple plum", names(page));
		page = ((HtmlElement) page.getElementById("t:table:byName")).click();
		assertEquals("apple pear plum", names(page));
		page = ((HtmlElement) page.getElementById("t:table:byName")).click();
		assertEquals("plum pear apple", names(page));
	}

	@Test
	public void tabbedPaneSwitchesTabsAndCallsItsListener() throws Exception {
		HtmlPage page = client.getPage(url("/tomahawk.jsf"));
		// Pressing the button named t:tabs.1 posts the form, hides the first tab with
		// display:none, and makes the tab listener log 0->1.
		page = ((HtmlElement) page.getFirstByXPath("//input[@name='t:tabs.1']")).click();
		assertEquals("display:none", page.getElementById("t:one").getAttribute("style"));
		assertEquals("0->1", page.getElementById("t:tabChanges").getTextContent().trim());
	}

	@Test
	public void collapsiblePanelOpens() throws Exception {
		HtmlPage page = client.getPage(url("/tomahawk.jsf"));
		// While collapsed, the panel body is not rendered at all; the toggle posts, and after that
		// the body appears.
		assertNull(page.getElementById("t:more"));
		page = ((HtmlElement) page.getElementById("t:panelToggleCollapsed")).click();
		assertEquals("more text", page.getElementById("t:more").getTextContent());
	}

	@Test
	public void calendarPopsUp() throws Exception {
		HtmlPage page = client.getPage(url("/tomahawk.jsf"));
		((HtmlElement) page.getFirstByXPath("//input[@type='button' and @value='...']")).click();
		// The calendar button shows its div by putting visible into the style.
		assertEquals(true, page.getElementById("t:calendarSpan_calendarDiv").getAttribute("style").contains("visible"));
	}
}

/*
 * Checks the grid example page by reading cell texts through XPath and driving each grid's header
 * menu with a right click. column joins one column's texts into a single space-separated string.
 * menu picks an entry by its text and then waits for background scripts, so each assertion sees
 * the grid after its update.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.DomNode;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

public class DataGridTest extends WebAppTestBase {

	/** The texts of a column of the rows the grid shows. */
	private static String column(HtmlPage page, String grid, int col) {
		// td[col] is XPath, so col counts from 1; menu's col indexes a Java list and counts from
		// 0, so column 1 and menu column 0 are the same column.
		List<DomNode> cells = page.getByXPath("//table[@id='" + grid + "']/tbody/tr/td[" + col + "]");
		StringBuilder sb = new StringBuilder();
		for (DomNode cell : cells) sb.append(cell.getTextContent().trim()).append(' ');
		// The trim drops the space after the last cell; with no rows the result is an empty
		// string.
		return sb.toString().trim();
	}

	private HtmlPage open() throws Exception {
		HtmlPage page = client.getPage(url("/grid.jsf"));
		client.waitForBackgroundJavaScript(3000);
		return page;
	}

	private void menu(HtmlPage page, String grid, int col, String entry) throws Exception {
		// tr[last()] takes the bottom header row, so the extra row that a column group adds above
		// it does not shift the index.
		List<DomNode> headers = page.getByXPath("//table[@id='" + grid + "']/thead/tr[last()]/td");
		((HtmlElement) headers.get(col)).rightClick();
		((HtmlElement) page.getFirstByXPath("//ul[@class='ricoMenu']/li[text()='" + entry + "']")).click();
		client.waitForBackgroundJavaScript(3000);
	}

	@Test
	public void gridShowsItsVisibleRowsScrollsAndSortsByItsHeader() throws Exception {
		HtmlPage page = open();
		assertEquals("pear apple plum", column(page, "g:grid", 1));
		// scrollTo(2) makes the third row, plum, the first one shown, so the three visible rows
		// become plum kiwi fig.
		page.executeJavaScript("g_grid.scrollTo(2)");
		assertEquals("plum kiwi fig", column(page, "g:grid", 1));
		page = ((HtmlElement) page.getFirstByXPath("//table[@id='g:grid']/thead/tr[last()]/td[1]//a")).click();
		client.waitForBackgroundJavaScript(3000);
		assertEquals("apple fig kiwi", column(page, "g:grid", 1));
	}

	@Test
	public void columnGroupAddsAHeaderRow() throws Exception {
		HtmlPage page = open();
		HtmlElement group = page.getFirstByXPath("//table[@id='g:grid']/thead/tr[1]/td[1]");
		assertEquals("Fruit", group.getTextContent().trim());
		assertEquals("2", group.getAttribute("colspan"));
		assertEquals("a plain column in the group", "Look", ((HtmlElement) page.getFirstByXPath("//table[@id='g:grid']/thead/tr[1]/td[2]")).getTextContent().trim());
	}

	@Test
	public void columnsResizeHideFilterFreezeAndRowsHighlight() throws Exception {
		HtmlPage page = open();
		assertEquals(3, page.getByXPath("//table[@id='g:grid']//span[@class='ricoLG_resize']").size());
		menu(page, "g:grid", 2, "Hide column");
		// Hiding menu column 2 hides td[3] in each of the three shown rows.
		assertEquals(3, page.getByXPath("//table[@id='g:grid']/tbody/tr/td[3][contains(@style,'none')]").size());
		client.setPromptHandler((p, message, defaultValue) -> "p");
		// The prompt handler answers the filter prompt: "p" keeps pear, apple and plum, "l" keeps
		// only apple and plum, and the header then shows filter.gif.
		menu(page, "g:grid", 0, "Filter...");
		assertEquals("pear apple plum", column(page, "g:grid", 1));
		client.setPromptHandler((p, message, defaultValue) -> "l");
		menu(page, "g:grid", 0, "Filter...");
		assertEquals("apple plum", column(page, "g:grid", 1));
		assertTrue(((HtmlElement) page.getFirstByXPath("//table[@id='g:grid']/thead/tr[last()]/td[1]")).asXml().contains("filter.gif"));
		// The first cell of row 1 is frozen, and on mouse over only the other cells get
		// ricoLG_highlight.
		assertEquals("ricoFrozen", ((HtmlElement) page.getFirstByXPath("//table[@id='g:grid']/tbody/tr[1]/td[1]")).getAttribute("class"));
		HtmlElement row = page.getFirstByXPath("//table[@id='g:grid']/tbody/tr[1]");
		row.mouseOver();
		assertTrue(!row.getFirstElementChild().getAttribute("class").contains("ricoLG_highlight"));
		assertTrue(((HtmlElement) row.getElementsByTagName("td").get(1)).getAttribute("class").contains("ricoLG_highlight"));
	}

	@Test
	public void exportWindowOpensTheRowsForPrinting() throws Exception {
		HtmlPage page = open();
		menu(page, "g:grid", 0, "Print");
		// Print opens a window named ricoExport, whose page is read directly; 6 tr rows are
		// expected there.
		HtmlPage export = (HtmlPage) client.getWebWindowByName("ricoExport").getEnclosedPage();
		assertEquals(6, export.getByXPath("//tr").size());
	}

	@Test
	public void scrollPagingFetchesRowsByAjaxAndSortsOnTheServer() throws Exception {
		HtmlPage page = open();
		// The live grid shows five rows at a time: scrollTo(20) fetches fruit20 to fruit24 by
		// Ajax, and a descending sort puts fruit39 first.
		assertEquals("fruit00 fruit01 fruit02 fruit03 fruit04", column(page, "g:live", 1));
		page.executeJavaScript("g_live.scrollTo(20)");
		client.waitForBackgroundJavaScript(3000);
		assertEquals("fruit20 fruit21 fruit22 fruit23 fruit24", column(page, "g:live", 1));
		menu(page, "g:live", 0, "Sort descending");
		assertEquals("fruit39 fruit38 fruit37 fruit36 fruit35", column(page, "g:live", 1));
	}

	@Test
	public void dataPagerMovesTheTable() throws Exception {
		HtmlPage page = open();
		assertEquals("fruit00", column(page, "g:table", 1).split(" ")[0]);
		// With five rows a page, next starts at fruit05, idx3 starts the third page at fruit10,
		// and last starts at fruit35.
		page = ((HtmlElement) page.getElementById("g:pagernext")).click();
		assertEquals("fruit05", column(page, "g:table", 1).split(" ")[0]);
		page = ((HtmlElement) page.getElementById("g:pageridx3")).click();
		assertEquals("fruit10", column(page, "g:table", 1).split(" ")[0]);
		page = ((HtmlElement) page.getElementById("g:pagerlast")).click();
		assertEquals("fruit35", column(page, "g:table", 1).split(" ")[0]);
		HtmlSelect select = (HtmlSelect) page.getElementById("g:select");
		// The idx3 option and the g:pageMove button move the second table, g:table2, whose first
		// column then reads only fig.
		select.setSelectedAttribute((HtmlOption) select.getOptionByValue("idx3"), true);
		page = ((HtmlElement) page.getElementById("g:pageMove")).click();
		assertEquals("fig", column(page, "g:table2", 1));
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		HtmlPage page = client.getPage(url("/faces/grid.jsp"));
		client.waitForBackgroundJavaScript(3000);
		assertEquals("pear apple", column(page, "g:grid", 1));
		assertEquals("Fruit", ((HtmlElement) page.getFirstByXPath("//table[@id='g:grid']/thead/tr[1]/td[1]")).getTextContent().trim());
		page = ((HtmlElement) page.getElementById("g:pagernext")).click();
		assertEquals("fruit05", column(page, "g:table", 1).split(" ")[0]);
	}
}

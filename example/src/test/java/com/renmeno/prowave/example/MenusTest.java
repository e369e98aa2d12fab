/*
 * Drives the example's menu pages in an HtmlUnit browser and checks that bar, popup and tab menus
 * render, open their sub-menus and post the chosen item back to the server. Each test loads the
 * page with the shared client, finds menu items by XPath under the menu's container div, clicks
 * them, and reads the text the server writes into the element with id m:log. Within one test the
 * log grows with each posting click, so the expected strings join the entries in click order, each
 * ending in a space. The tab menu also writes a breadcrumb into m:crumb, and that choice survives
 * a reload in the same client.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlImage;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class MenusTest extends WebAppTestBase {

	private static HtmlElement item(HtmlPage page, String label) {
		return page.getFirstByXPath("//li[text()='" + label + "' or starts-with(normalize-space(.), '" + label + "')][1]");
	}

	/**
	 * Returns the text of the element with id m:log; a page without that element makes this throw,
	 * because getElementById then returns null.
	 */
	private static String log(HtmlPage page) {
		return page.getElementById("m:log").getTextContent();
	}

	@Test
	public void barMenuOpensSubMenusAndChoosingSubmits() throws Exception {
		HtmlPage page = client.getPage(url("/menus.jsf"));
		// The File entry is found by its title attribute rather than its text, and the next two
		// lines require exactly one icon image whose source the server answers with status 200.
		HtmlElement file = page.getFirstByXPath("//div[@id='bar_container']//li[@title='Things to do with files']");
		assertTrue(file.getElementsByTagName("img").size() == 1);
		assertEquals(200, ((HtmlImage) file.getElementsByTagName("img").get(0)).getWebResponse(true).getStatusCode());
		// The click opens the sub-menu, and the check for that is Open becoming displayed.
		file.click();
		HtmlElement open = page.getFirstByXPath("//div[@id='bar_container']//li[text()='Open']");
		assertTrue(open.isDisplayed());
		assertEquals(1, page.getByXPath("//div[@id='bar_container']//li[contains(@class,'_separator')]").size());
		HtmlElement close = page.getFirstByXPath("//div[@id='bar_container']//li[text()='Close']");
		// Close carries a disabled class, and the click on it must not post: the log asserted at
		// the end holds only the entries from Open.
		assertTrue(close.getAttribute("class").contains("disabled"));
		close.click();
		((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[starts-with(., 'Recent')]")).mouseOver();
		// Hovering Recent and then its child Last file checks that a nested sub-menu opens on
		// mouse-over; the hovers add nothing to the log.
		HtmlElement last = page.getFirstByXPath("//div[@id='bar_container']//li[text()='Last file']");
		last.mouseOver();
		assertTrue(last.isDisplayed());
		page = open.click();
		// One click writes two entries, 'open' and then 'selected(Open)', and the assertion fixes
		// that order.
		assertEquals("open selected(Open) ", log(page));
	}

	@Test
	public void menuItemsFromTheBeanAndViewIdNavigation() throws Exception {
		HtmlPage page = client.getPage(url("/menus.jsf"));
		((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[starts-with(., 'Help')]")).click();
		page = ((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[text()='About']")).click();
		assertEquals("selected(About) ", log(page));
		((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[starts-with(., 'Help')]")).click();
		page = ((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[text()='Contents']")).click();
		page = ((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[text()='Tips']")).click();
		// Tips is clicked on the page that Contents returned, without reopening Help first; even
		// without ids the items log their labels.
		assertEquals("items without an id", "selected(About) selected(Contents) selected(Tips) ", log(page));
		// Go home moves to another view, so this step checks the title text instead of the log.
		page = ((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[text()='Go home']")).click();
		assertEquals("ProWAVE example", page.getTitleText());
	}

	@Test
	public void popupMenuOpensOnRightClick() throws Exception {
		HtmlPage page = client.getPage(url("/menus.jsf"));
		((HtmlElement) page.getElementById("m:target")).rightClick();
		// The context menu for m:target is written in a div whose id is contextMenu_ followed by
		// the target's client id.
		HtmlElement copy = page.getFirstByXPath("//div[@id='contextMenu_m:target']//li[text()='Copy']");
		assertTrue(copy.isDisplayed());
		page = copy.click();
		assertEquals("selected(Copy) ", log(page));
	}

	@Test
	public void popupMenuAloneOnThePage() throws Exception {
		HtmlPage page = client.getPage(url("/popupMenu.jsf"));
		// The popup here belongs to the page body, so a right-click on the document element opens
		// the div whose id is contextMenu_body.
		page.getDocumentElement().rightClick();
		page = ((HtmlElement) page.getFirstByXPath("//div[@id='contextMenu_body']//li[text()='Paste']")).click();
		assertEquals("selected(Paste) ", log(page));
	}

	@Test
	public void tabMenuSelectsKeepsTheChoiceAndShowsTheBreadcrumb() throws Exception {
		HtmlPage page = client.getPage(url("/menus.jsf"));
		// The breadcrumb is filled before any click, and the second list under the tab container
		// must hold exactly two items.
		assertEquals("Home > One > One A", page.getElementById("m:crumb").getTextContent());
		assertEquals(2, page.getByXPath("//div[@id='tabs_container']/ul[2]/li").size());
		page = ((HtmlElement) page.getFirstByXPath("//div[@id='tabs_container']//li[text()='Two']")).click();
		assertTrue(log(page).contains("selected(Two)"));
		assertEquals("Home > Two > Two A", page.getElementById("m:crumb").getTextContent());
		assertTrue(((HtmlElement) page.getFirstByXPath("//div[@id='tabs_container']//li[text()='Two']")).getAttribute("class").contains("selected"));
		// The client keeps its session cookie, so a fresh load of the page still shows Two, which
		// shows the choice is held on the server and not in the page.
		page = client.getPage(url("/menus.jsf"));
		assertEquals("the choice is kept", "Home > Two > Two A", page.getElementById("m:crumb").getTextContent());
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		// The JSP page under the /faces mapping must log and set the breadcrumb in the same way as
		// the facelet page.
		HtmlPage page = client.getPage(url("/faces/menus.jsp"));
		((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[starts-with(., 'Help')]")).click();
		page = ((HtmlElement) page.getFirstByXPath("//div[@id='bar_container']//li[text()='About']")).click();
		assertEquals("selected(About) ", log(page));
		assertEquals("Help > About", page.getElementById("m:crumb").getTextContent());
	}
}

/*
 * Opens the dialogs example pages and checks that each kind of dialog appears with its title,
 * style and content and is removed again. open and click wait up to 2000 ms after loading or
 * clicking, because scripts build and remove the dialogs. A closed dialog is checked by its
 * element being gone, not just hidden.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class DialogsTest extends WebAppTestBase {

	private HtmlPage open(String path) throws Exception {
		HtmlPage page = client.getPage(url(path));
		client.waitForBackgroundJavaScript(2000);
		return page;
	}

	private void click(HtmlPage page, String xpath) throws Exception {
		((HtmlElement) page.getFirstByXPath(xpath)).click();
		client.waitForBackgroundJavaScript(2000);
	}

	@Test
	public void popupDialogOpensWithItsLookAndHides() throws Exception {
		HtmlPage page = open("/dialogs.jsf");
		click(page, "//a[text()='Open the <dialog>']");
		DomElement dialog = page.getElementById("infoDialog");
		assertTrue(shown(dialog));
		assertEquals("Information", dialog.getFirstElementChild().getTextContent());
		assertTrue(dialog.getFirstElementChild().getAttribute("style").contains("yellow"));
		assertNotNull(dialog.getFirstElementChild().getFirstElementChild());
		assertEquals("Some information", page.getElementById("infoDialog_content").getTextContent().trim());
		assertTrue(page.getElementById("infoDialog_content").getAttribute("class").contains("infoContent"));
		// The modal overlay is read at opacity 0.3, and after hide both the dialog and
		// overlay_modal are gone from the document.
		assertEquals("0.3", js(page, "$('overlay_modal').getStyle('opacity')").toString());
		page.executeJavaScript("infoDialog.hide()");
		client.waitForBackgroundJavaScript(2000);
		assertNull(page.getElementById("infoDialog"));
		assertNull(page.getElementById("overlay_modal"));
	}

	@Test
	public void openOnLoadLifetimeAndTheImageTrigger() throws Exception {
		HtmlPage page = open("/dialogs.jsf");
		// onloadDialog opens with the page; after it is hidden, clicking the popupButton.gif image
		// leaves no timedDialog element on the page.
		assertTrue(page.getElementById("onloadDialog_content").getTextContent().contains("Opened with the page"));
		page.executeJavaScript("onloadDialog.hide()");
		click(page, "//img[contains(@src,'popupButton.gif')]");
		assertNull(page.getElementById("timedDialog"));
		page = ((HtmlElement) page.getElementById("d:send")).click();
		client.waitForBackgroundJavaScript(2000);
		// The new page from d:send is expected without onloadDialog, so that dialog opens only on
		// the first load.
		assertNull("opened once", page.getElementById("onloadDialog"));
	}

	@Test
	public void viewIdContentIsFetchedFromTheServer() throws Exception {
		HtmlPage page = open("/dialogs.jsf");
		click(page, "//a[text()='Fetch a page']");
		assertEquals("Fetched from the server", page.getElementById("remoteText").getTextContent());
	}

	@Test
	public void alertRunsOnOkAndCloses() throws Exception {
		HtmlPage page = open("/dialogs.jsf");
		click(page, "//a[text()='Alert']");
		// The button is matched by its value Fine and its class pwButton together; afterwards the
		// count is 1 and alertBox is removed.
		click(page, "//div[@id='alertBox']//input[@value='Fine' and @class='pwButton']");
		assertEquals(1, ((Number) js(page, "window.okCount")).intValue());
		assertNull(page.getElementById("alertBox"));
	}

	@Test
	public void confirmNamedByItsIdCallsBack() throws Exception {
		HtmlPage page = open("/dialogs.jsf");
		click(page, "//a[text()='Confirm']");
		// The same confirm is opened twice, and window.answer holds the latest answer, first no
		// and then yes.
		click(page, "//div[@id='confirmBox']//input[@value='No']");
		assertEquals("no", js(page, "window.answer"));
		click(page, "//a[text()='Confirm']");
		click(page, "//div[@id='confirmBox']//input[@value='Yes']");
		assertEquals("yes", js(page, "window.answer"));
	}

	@Test
	public void popupWindowOpensWhereToldMinimisesAndCloses() throws Exception {
		HtmlPage page = open("/dialogs.jsf");
		page.executeJavaScript("onloadDialog.hide()");
		click(page, "//a[text()='Open the window']");
		DomElement window = page.getElementById("win");
		// The window sits at top 40px and left 60px in its inline style and opens without the
		// modal overlay; minimising hides win_content and closing removes win.
		assertTrue(window.getAttribute("style").contains("top: 40px") && window.getAttribute("style").contains("left: 60px"));
		assertNull(page.getElementById("overlay_modal"));
		click(page, "//div[@id='win']//div[@class='dialog_minimize']");
		assertTrue(!shown(page.getElementById("win_content")));
		click(page, "//div[@id='win']//div[@class='dialog_close']");
		assertNull(page.getElementById("win"));
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		HtmlPage page = open("/faces/dialogs.jsp");
		click(page, "//a[text()='Open the dialog']");
		// The JSP view shows its own content text, JSP information.
		assertEquals("JSP information", page.getElementById("infoDialog_content").getTextContent().trim());
		page.executeJavaScript("infoDialog.hide()");
		click(page, "//a[text()='Open the window']");
		assertTrue(shown(page.getElementById("win")));
	}
}

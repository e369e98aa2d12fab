/*
 * Works the combo box, list shuttle and order list example pages by clicking their generated
 * elements, whose ids are the component id plus suffixes such as .textbox, .popup and .itemN. Each
 * test then submits with c:send and reads c:result to see what the server got. Popup state is read
 * from the inline display style, which is block when open and none when closed.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

public class ComboBoxTest extends WebAppTestBase {

	private static void click(HtmlPage page, String id) throws Exception {
		((HtmlElement) page.getElementById(id)).click();
	}

	private static String text(HtmlPage page, String id) {
		return ((HtmlTextInput) page.getElementById(id)).getValue();
	}

	private static HtmlPage send(HtmlPage page) throws Exception {
		// Returns the page from the click, because a full submit loads a new page and the old page
		// object would still show the state before it.
		return ((HtmlElement) page.getElementById("c:send")).click();
	}

	@Test
	public void choosingAnItemSetsTheSubmittedValue() throws Exception {
		HtmlPage page = client.getPage(url("/combo.jsf"));
		assertEquals("Choose a fruit", text(page, "c:single.textbox"));
		click(page, "c:single.textbox");
		assertEquals("block", page.getElementById("c:single.popup").getStyleElement("display").getValue());
		// item3 is expected to leave the text unchanged, while item2 fills in Pear and closes the
		// popup.
		click(page, "c:single.item3");
		assertEquals("Choose a fruit", text(page, "c:single.textbox"));
		click(page, "c:single.item2");
		assertEquals("Pear", text(page, "c:single.textbox"));
		assertEquals("none", page.getElementById("c:single.popup").getStyleElement("display").getValue());
		page = send(page);
		// The label Pear is shown but the submitted value is pear, and after the submit the text
		// box is drawn again with the label.
		assertTrue(page.getElementById("c:result").getTextContent().contains("fruit=pear"));
		assertEquals("Pear", text(page, "c:single.textbox"));
		click(page, "c:fixed.textbox");
		assertEquals("none", page.getElementById("c:fixed.popup").getStyleElement("display").getValue());
	}

	@Test
	public void multiSelectWithCheckboxesAndChildrenPerItem() throws Exception {
		HtmlPage page = client.getPage(url("/combo.jsf"));
		assertEquals("[pear] pear", page.getElementById("c:multi.item1").getTextContent().trim());
		assertEquals(1, page.getElementById("c:multi.popup").getElementsByTagName("table").size());
		click(page, "c:multi.textbox");
		click(page, "c:multi.item0");
		click(page, "c:multi.item2");
		// Items 0 and 2 are joined with a comma and a space, and the popup's checkboxes read
		// true,false,true, one per item in order.
		assertEquals("apple, plum", text(page, "c:multi.textbox"));
		assertEquals("true,false,true", page.executeJavaScript(
				"Element.select(document.getElementById('c:multi.popup'), 'input.comboBox-check').pluck('checked').join()").getJavaScriptResult());
		page = send(page);
		assertTrue(page.getElementById("c:result").getTextContent(), page.getElementById("c:result").getTextContent().contains("fruits=[apple, plum]"));
	}

	@Test
	public void editableAcceptsFreeText() throws Exception {
		HtmlPage page = client.getPage(url("/combo.jsf"));
		((HtmlTextInput) page.getElementById("c:free.textbox")).type("quince");
		page = send(page);
		assertTrue(page.getElementById("c:result").getTextContent().contains("free=quince"));
	}

	@Test
	public void orderListAndShuttleSubmitTheChosenItemsInOrder() throws Exception {
		HtmlPage page = client.getPage(url("/combo.jsf"));
		// Selects the third option, three, from ComboBean's initial one, two, three and moves it
		// to the top, so the order becomes three, one, two.
		page.executeJavaScript("var s = document.getElementById('c:order.select'); s.options[2].selected = true;");
		((HtmlElement) page.getFirstByXPath("//table[@id='c:order']//input[@class='listshuttle-top']")).click();
		page.executeJavaScript("var s = document.getElementById('c:shuttle.source'); s.options[1].selected = true;");
		((HtmlElement) page.getFirstByXPath("//table[@id='c:shuttle']//input[@class='listshuttle-add']")).click();
		// chosen starts as [1] in ComboBean; the added item is at index 1 of the chosen list and
		// is moved up, giving chosen=[3, 1].
		page.executeJavaScript("var s = document.getElementById('c:shuttle.select'); s.options[1].selected = true;");
		((HtmlElement) page.getFirstByXPath("//table[@id='c:shuttle']//input[@class='listshuttle-up']")).click();
		page = send(page);
		String result = page.getElementById("c:result").getTextContent();
		assertTrue(result, result.contains("order=[three, one, two]") && result.contains("chosen=[3, 1]"));
	}

	@Test
	public void anImmediateButtonDrawsTheShuttleAgainAsSent() throws Exception {
		HtmlPage page = client.getPage(url("/combo.jsf"));
		page.executeJavaScript("var s = document.getElementById('c:shuttle.source'); s.options[1].selected = true;");
		((HtmlElement) page.getFirstByXPath("//table[@id='c:shuttle']//input[@class='listshuttle-add']")).click();
		// An immediate button skips the model update, yet the chosen list shows red,blue, so it is
		// drawn from what was sent rather than from the bean.
		page = ((HtmlElement) page.getElementById("c:redraw")).click();
		assertEquals("red,blue", js(page, "$A(document.getElementById('c:shuttle.select').options).pluck('text').join()"));
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		HtmlPage page = client.getPage(url("/faces/combo.jsp"));
		click(page, "c:single.textbox");
		click(page, "c:single.item0");
		((HtmlElement) page.getFirstByXPath("//table[@id='c:shuttle']//input[@class='listshuttle-removeall']")).click();
		page = send(page);
		String result = page.getElementById("c:result").getTextContent();
		assertTrue(result, result.contains("fruit=apple") && result.contains("chosen=[]"));
	}
}

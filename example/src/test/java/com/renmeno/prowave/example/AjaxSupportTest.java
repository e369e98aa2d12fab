/*
 * Drives the Ajax example pages in HtmlUnit and checks, from the redrawn greeting and values text,
 * which request phases ran for each change. Most tests go through change, which fires the change
 * event and waits for background scripts before reading the page. The assertions therefore see the
 * page after the Ajax response has been applied.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

public class AjaxSupportTest extends WebAppTestBase {

	/** Changes the field and returns the greeting and the values, as drawn again. */
	private String change(HtmlPage page, String id, String text) throws Exception {
		HtmlTextInput input = (HtmlTextInput) page.getElementById(id);
		input.setValue(text);
		input.fireEvent("change");
		// Waits up to 5000 ms; if the response takes longer, the greeting is read before the
		// redraw and the assertions fail.
		client.waitForBackgroundJavaScript(5000);
		DomElement values = page.getElementById("f:values");
		// f:values may be absent, and then only the greeting is returned; otherwise the values
		// text follows it after one space.
		return page.getElementById("f:greeting").getTextContent() + (values == null ? "" : " " + values.getTextContent());
	}

	@Test
	public void changeSendsTheFormAndRedrawsTheAcceptedComponent() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		String greeting = change(page, "f:name", "World");
		// The counter (1), the listener line with the source id and row -1 outside any table, and
		// the action must all appear in this order.
		assertTrue(greeting, greeting.startsWith("Hello World (1) listener(f:name, row -1) action"));
		assertEquals(Boolean.TRUE, js(page, "window.ajaxCompleted"));
	}

	@Test
	public void jspTagSendsTheFormToo() throws Exception {
		HtmlPage page = client.getPage(url("/faces/ajax.jsp"));
		String greeting = change(page, "f:name", "Jsp");
		assertTrue(greeting, greeting.startsWith("Hello Jsp (1) listener(f:name, row -1) action"));
	}

	@Test
	public void skipFlagsLeaveOutTheirPhase() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		String values = change(page, "f:skipModel", "Model");
		// Each flag is checked by its trace: with skipModel the text Model does not appear, with
		// skipApp it shows as skipApp=App, and with skipValidation the counter reads (2) while =ab
		// is absent.
		assertTrue(values, values.startsWith("Hello  (1) action") && !values.contains("Model"));
		values = change(page, "f:skipApp", "App");
		assertTrue(values, values.startsWith("Hello  (1) action") && values.contains("skipApp=App"));
		values = change(page, "f:skipValidation", "ab");
		assertTrue(values, values.startsWith("Hello  (2) action action") && !values.contains("=ab"));
	}

	@Test
	public void exclusiveProcessesOnlyTheSourceAndOnsubmitCanCancel() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		((HtmlTextInput) page.getElementById("f:name")).setValue("Ignored");
		String values = change(page, "f:other", "Mine");
		assertTrue(values, values.startsWith("Hello  (0)") && values.endsWith("{other=Mine}"));
		// With window.blockAjax set, onsubmit is expected to cancel the request, so the values
		// still end with the earlier {other=Mine}.
		page.executeJavaScript("window.blockAjax = true");
		values = change(page, "f:other", "Blocked");
		assertTrue(values, values.endsWith("{other=Mine}"));
	}

	@Test
	public void throttleSendsOnceForQuickEvents() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		HtmlTextInput input = (HtmlTextInput) page.getElementById("f:name");
		input.setValue("A");
		input.fireEvent("change");
		// Two change events go out back to back; the expected greeting has a single listener and
		// action, so only one request was sent.
		input.fireEvent("change");
		client.waitForBackgroundJavaScript(5000);
		assertEquals("Hello A (1) listener(f:name, row -1) action ", page.getElementById("f:greeting").getTextContent());
	}

	@Test
	public void eventInsideADataTableKnowsItsRow() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		((HtmlElement) page.getElementById("f:table:1:cell")).click();
		client.waitForBackgroundJavaScript(5000);
		assertTrue(page.getElementById("f:greeting").getTextContent().contains("listener(f:table:1:cell, row 1)"));
	}

	@Test
	public void resourcesNotYetOnThePageAreLoadedAndTheScriptsRun() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		// combobox.js is not on the page at first; after the click it appears once, and the popup
		// opening on the new combo shows that the loaded script ran.
		assertTrue(page.getByXPath("//script[contains(@src,'combobox.js')]").isEmpty());
		((HtmlElement) page.getElementById("f:showCombo")).click();
		client.waitForBackgroundJavaScript(5000);
		assertEquals(1, page.getByXPath("//script[contains(@src,'combobox.js')]").size());
		((HtmlElement) page.getElementById("f:combo.textbox")).click();
		assertEquals("block", ((HtmlElement) page.getElementById("f:combo.popup")).getStyleElement("display").getValue());
	}

	@Test
	public void periodicalSendsAgainAndAgain() throws Exception {
		HtmlPage page = client.getPage(url("/poll.jsf"));
		// Polls up to 50 times at 100 ms, about 5 seconds, until the tick count reaches 2, then
		// asserts it.
		for (int i = 0; i < 50 && Integer.parseInt(page.getElementById("p:ticks").getTextContent().trim()) < 2; i++) {
			Thread.sleep(100);
		}
		assertTrue(Integer.parseInt(page.getElementById("p:ticks").getTextContent().trim()) >= 2);
	}

	@Test
	public void failedValidationShowsTheMessageBesideTheField() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		page = ((HtmlElement) page.getElementById("v:send")).click();
		HtmlElement tip = page.getFirstByXPath("//div[contains(@class,'prototip')]");
		assertTrue(tip.getTextContent(), tip.getTextContent().contains("required"));
	}

	@Test
	public void ajaxRedrawsAFormWithItsMessageAndTheFormStillSubmits() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		((HtmlElement) page.getElementById("v:check")).click();
		client.waitForBackgroundJavaScript(5000);
		HtmlElement tip = page.getFirstByXPath("//div[contains(@class,'prototip')]");
		assertTrue(tip.getTextContent(), tip.getTextContent().contains("required"));
		((HtmlTextInput) page.getElementById("v:required")).setValue("given");
		// After the Ajax redraw the form must still submit normally: the typed value comes back
		// and no prototip tip is left.
		page = ((HtmlElement) page.getElementById("v:send")).click();
		assertEquals("given", ((HtmlTextInput) page.getElementById("v:required")).getValue());
		assertEquals(null, page.getFirstByXPath("//div[contains(@class,'prototip')]"));
	}
}

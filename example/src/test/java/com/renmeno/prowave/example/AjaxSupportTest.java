package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

public class AjaxSupportTest extends WebAppTestBase {

	@Test
	public void changeSendsTheFormAndRedrawsTheAcceptedComponent() throws Exception {
		HtmlPage page = client.getPage(url("/ajax.jsf"));
		HtmlTextInput name = (HtmlTextInput) page.getElementById("f:name");
		name.type("World");
		name.fireEvent("change");
		client.waitForBackgroundJavaScript(5000);
		String greeting = page.getElementById("f:greeting").getTextContent();
		assertTrue(greeting, greeting.startsWith("Hello World (1) listener(f:name, row -1) action"));
		assertEquals(Boolean.TRUE, page.executeJavaScript("window.ajaxCompleted").getJavaScriptResult());
	}
}

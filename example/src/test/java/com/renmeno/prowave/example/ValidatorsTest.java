/*
 * Submits the example's validator and converter forms and checks the messages the server writes
 * next to each field. send loads a page, fills the text inputs whose ids are the form id, a colon
 * and the field key, and clicks that form's send button. message reads the v: message element for
 * a field, and a missing element counts as an empty message. The fields keep the order in which
 * they are written, so inputs are filled in that order.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

public class ValidatorsTest extends WebAppTestBase {

	/** Fills the fields of the form, sends it and returns the page with the answer. */
	private HtmlPage send(String path, String form, Map<String, String> fields) throws Exception {
		// Every key must name a text input on the page; otherwise the lookup gives null or the
		// cast fails.
		HtmlPage page = client.getPage(url(path));
		for (Map.Entry<String, String> field : fields.entrySet()) {
			((HtmlTextInput) page.getElementById(form + ":" + field.getKey())).setValue(field.getValue());
		}
		return ((HtmlElement) page.getElementById(form + ":send")).click();
	}

	/**
	 * Always reads from form v, whatever form was sent; a missing element gives "", so an accepted
	 * field compares equal to the empty string.
	 */
	private static String message(HtmlPage page, String id) {
		DomElement message = page.getElementById("v:" + id + "Message");
		return message == null ? "" : message.getTextContent();
	}

	/**
	 * Takes keys and values in turn, so ("date", "2021/05/05") maps date to that string; an odd
	 * count makes pairs[i + 1] throw, and a repeated key keeps its first position but takes the
	 * later value.
	 */
	private static Map<String, String> fields(String... pairs) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
		return map;
	}

	@Test
	public void dateRangeRefusesADateOutsideTheRangeOrNotADate() throws Exception {
		HtmlPage page = send("/validators.jsf", "v", fields("date", "2021/05/05", "text", "2020/05/05"));
		// 2021/05/05 is after the end of the range, so the range message names both bounds.
		assertEquals("The date must lie between 2020/01/01 and 2020/12/31.", message(page, "date"));
		assertEquals("The value is not a date.", message(page, "text"));
		// A date inside the range leaves the message empty.
		page = send("/validators.jsf", "v", fields("date", "2020/05/05"));
		assertEquals("", message(page, "date"));
	}

	@Test
	public void tomahawkValidatorsRefuseBadValuesAndAcceptGoodOnes() throws Exception {
		String[] ids = { "email", "again", "isbn", "url", "card", "digits" };
		HtmlPage page = send("/validators.jsf", "v", fields("email", "nobody", "again", "else", "isbn", "12345",
				"url", "not a url", "card", "1234", "digits", "12a"));
		for (String id : ids) {
			// Each field gets a malformed value and must produce some message; only the URL
			// message is checked word for word.
			assertEquals(id, true, message(page, id).length() > 0);
		}
		assertEquals("The given value (not a url) is not a correct URL.", message(page, "url"));
		// A well-formed value for each kind must clear every message.
		page = send("/validators.jsf", "v", fields("email", "a@example.com", "again", "a@example.com", "isbn", "0306406152",
				"url", "http://example.com/", "card", "4111111111111111", "digits", "123"));
		for (String id : ids) {
			assertEquals(id, "", message(page, id));
		}
	}

	@Test
	public void jspValidatorTagsWorkToo() throws Exception {
		// 2019/12/31 is one day before the range starts, so the JSP tags apply the same lower
		// bound.
		HtmlPage page = send("/faces/validators.jsp", "v", fields("date", "2019/12/31", "email", "nobody", "isbn", "1", "url", "x"));
		assertEquals("The date must lie between 2020/01/01 and 2020/12/31.", message(page, "date"));
		for (String id : new String[] { "email", "isbn", "url" }) {
			assertEquals(id, true, message(page, id).length() > 0);
		}
	}

	@Test
	public void numberConverterParsesAndFormats() throws Exception {
		HtmlPage page = send("/validators.jsf", "n", fields("amount", "1234.5"));
		// The converter reads 1234.5 and formats it back with grouping and two fraction digits,
		// which gives 1,234.50.
		assertEquals("1,234.50", page.getElementById("n:shown").getTextContent());
	}
}

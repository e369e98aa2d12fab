/*
 * Checks the example's theme support and two in-page helpers that the themed pages carry. In the
 * default configuration a stylesheet link is added to pages and a theme class is added to themed
 * components. Two tests load the application from other web.xml files, one with the theme turned
 * off and one naming a theme that does not exist. The last two tests type into a number field that
 * is formatted as you type and into fields whose rules are checked in the page and again on
 * submit.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

public class ThemeTest extends WebAppTestBase {

	/**
	 * Matches the head link to the default theme's stylesheet; the tests use it to assert both
	 * that it is present and that it is absent.
	 */
	private static final String STYLE = "//head/link[@rel='stylesheet' and contains(@href,'/theme/default/prowave.css')]";

	@Test
	public void themeStyleSheetIsAddedToEveryPage() throws Exception {
		HtmlPage page = client.getPage(url("/index.jsf"));
		assertNotNull(page.getFirstByXPath(STYLE));
		// The sheet is served from the theme path itself and contains the input-text class rule.
		String css = client.getPage(url("/theme/default/prowave.css")).getWebResponse().getContentAsString();
		assertTrue(css.contains(".pw-inputtext"));
		page = client.getPage(url("/menus.jsf"));
		// A nested menu list that is absolutely positioned shows the menu component's styles
		// arrived together with the theme.
		assertEquals("the component sheets come with the theme", "absolute",
				js(page, "getComputedStyle(document.querySelector('#bar_container ul ul')).position"));
	}

	@Test
	public void themedComponentsTakeTheThemeClassUnlessTheTagSetsOne() throws Exception {
		HtmlPage page = client.getPage(url("/themes.jsf"));
		// Each themed component gets a pw- class named after its kind, but a class set on the tag,
		// as on t:own, replaces it.
		assertEquals("pw-inputtext", page.getElementById("t:plain").getAttribute("class"));
		assertEquals("mine", page.getElementById("t:own").getAttribute("class"));
		assertEquals("pw-panelgrid", page.getElementById("t:grid").getAttribute("class"));
		assertEquals("pw-commandbutton", page.getElementById("t:send").getAttribute("class"));
	}

	@Test
	public void disabledThemeAddsNothing() throws Exception {
		// The page comes from the /plain context configured by plain-web.xml, where no theme link
		// and no class are written.
		HtmlPage page = client.getPage(url("/plain", "src/test/resources/plain-web.xml", "/themes.jsf"));
		assertNull(page.getFirstByXPath(STYLE));
		assertEquals("", page.getElementById("t:plain").getAttribute("class"));
	}

	@Test
	public void missingThemeIsReportedAndThePageStillRenders() throws Exception {
		// LOG is emptied first, so the assertion sees only messages from this request.
		LOG.setLength(0);
		HtmlPage page = client.getPage(url("/missing", "src/test/resources/missing-theme-web.xml", "/index.jsf"));
		assertEquals("ProWAVE example", page.getTitleText());
		assertTrue(LOG.toString(), LOG.toString().contains("The Prowave theme(missing) does not exist!"));
	}

	@Test
	public void numberIsFormattedWhileTypingAndStillConverts() throws Exception {
		HtmlPage page = client.getPage(url("/themes.jsf"));
		HtmlTextInput amount = (HtmlTextInput) page.getElementById("t:amount");
		// Typing 1234567.891 groups the thousands and keeps two decimals, which gives
		// 1,234,567.89.
		amount.type("1234567.891");
		assertEquals("1,234,567.89", amount.getValue());
		// With isIntegerOnly the fraction is dropped, so 1234.56 becomes 1,234.
		assertEquals("1,234", js(page, "NumberFormat.format('1234.56', {grouping: true, isIntegerOnly: true})"));
		((HtmlTextInput) page.getElementById("t:name")).setValue("abc");
		// The name was set to a valid value first, so validation passes and the server converts
		// the grouped text back to 1234567.89.
		page = ((HtmlElement) page.getElementById("t:send")).click();
		assertEquals("1234567.89", page.getElementById("t:shown").getTextContent());
	}

	@Test
	public void annotatedValidatorChecksInThePageAndOnTheServer() throws Exception {
		HtmlPage page = client.getPage(url("/themes.jsf"));
		HtmlTextInput name = (HtmlTextInput) page.getElementById("t:name");
		// The change event makes the in-page validator test AB1 against the pattern [a-z]* and
		// show its message in a tooltip.
		name.type("AB1");
		name.fireEvent("change");
		HtmlElement tip = page.getFirstByXPath("//div[contains(@class,'prototip')]");
		assertEquals("The value does not match [a-z]*.", tip.getTextContent());

		// On submit the server checks the lengths: seven characters are over the maximum of 5, and
		// one character is under the minimum of 3.
		name.setValue("abcdefg");
		((HtmlTextInput) page.getElementById("t:code")).setValue("x");
		page = ((HtmlElement) page.getElementById("t:send")).click();
		assertEquals("Enter at most 5 characters.", page.getElementById("t:nameMessage").getTextContent());
		assertEquals("Enter at least 3 characters.", page.getElementById("t:codeMessage").getTextContent());
		// One script element registers the validator rules, not one element per field.
		assertEquals(1, page.getByXPath("//script[contains(.,'Validator.register')]").size());
	}
}

/*
 * Checks the example's page-level tags: script and stylesheet inclusion, meta data, a tag that
 * sets its HTML element name, text from a bundle, and a multi-file attach field that uploads to
 * the server. The script tests read JavaScript globals that the page's scripts set and count head
 * elements by XPath. The upload tests write small temporary files, attach them to the generated
 * file inputs and submit the form. They then read the server's echo in a:received or the warning
 * in a:filesMessage.
 */
package com.renmeno.prowave.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class PageTagsTest extends WebAppTestBase {

	/**
	 * Each call makes a new temporary directory, so files with the same name never clash; the
	 * content is ASCII, so the byte count equals the string length ('first' is 5 bytes), and the
	 * upload assertions depend on that.
	 */
	private File file(String name, String content) throws Exception {
		File file = new File(Files.createTempDirectory("upload").toFile(), name);
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void javascriptIsAddedOnceAtItsPosition() throws Exception {
		HtmlPage page = client.getPage(url("/pages.jsf"));
		// The four globals show that each script ran: the one from a file, the inline one, the
		// onload one and the one placed at the end; the last line then allows only one head script
		// whose source contains page.js.
		assertEquals("file", js(page, "window.fromFile"));
		assertEquals("body", js(page, "window.inline"));
		assertEquals("onload", js(page, "window.loaded"));
		assertEquals(Boolean.TRUE, js(page, "window.atEnd"));
		assertEquals(1, page.getByXPath("//head/script[contains(@src,'page.js')]").size());
	}

	@Test
	public void metadataStylesheetHtmlTagAndBundleAreWritten() throws Exception {
		HtmlPage page = client.getPage(url("/pages.jsf"));
		assertNotNull(page.getFirstByXPath("//head/meta[@name='description' and @content='ProWAVE page tags']"));
		assertNotNull(page.getFirstByXPath("//link[@rel='stylesheet' and contains(@href,'page.css')]"));
		DomElement box = page.getElementById("box");
		// The tag writes the element name and class it was given, here a section with class boxed.
		assertEquals("section", box.getTagName());
		assertEquals("boxed", box.getAttribute("class"));
		assertEquals("Hello from the bundle", page.getElementById("inside").getTextContent());
	}

	@Test
	public void fileAttachSendsTheChosenFiles() throws Exception {
		HtmlPage page = client.getPage(url("/pages.jsf"));
		((HtmlElement) page.getElementById("a_files_add")).click();
		// Clicking add hides the link. The style is cut down to letters and 'display' is removed,
		// so both 'display: none;' and 'display:none' compare equal to none.
		assertEquals("none", page.getElementById("a_files_add").getAttribute("style").replaceAll("[^a-z]", "").replace("display", ""));
		((HtmlElement) page.getFirstByXPath("//div[@id='a_files_file1']/img")).click();
		((HtmlElement) page.getElementById("a_files_add")).click();
		((HtmlFileInput) page.getFirstByXPath("//input[@name='DYNAMIC_FILE_a_files_0']")).setFiles(file("one.txt", "first"));
		((HtmlFileInput) page.getFirstByXPath("//input[@name='DYNAMIC_FILE_a_files_2']")).setFiles(file("two.txt", "second"));
		((HtmlFileInput) page.getFirstByXPath("//input[@name='DYNAMIC_FILE_a_files2_0']")).setFiles(file("other.txt", "other"));
		// Between the adds, the image in file row 1 was clicked; the inputs filled are rows 0 and
		// 2 of a_files and row 0 of a_files2.
		page = ((HtmlElement) page.getElementById("a:send")).click();
		String received = page.getElementById("a:received").getTextContent();
		// The echo shows each file with its byte count and content, so 'second' appears as 6
		// bytes.
		assertTrue(received, received.contains("one.txt (5 bytes: first)") && received.contains("two.txt (6 bytes: second)"));
		// Equal first and last positions mean other.txt is listed at most once, so the second
		// field's file is not repeated under the first field.
		assertEquals("each field takes its own files", received.indexOf("other.txt"), received.lastIndexOf("other.txt"));
	}

	@Test
	public void tooLargeAnUploadWarnsAtTheField() throws Exception {
		HtmlPage page = client.getPage(url("/pages.jsf"));
		// The loop adds ten characters at a time until the length reaches 200 * 1024 = 204800,
		// which is 204800 bytes in UTF-8.
		StringBuilder big = new StringBuilder();
		while (big.length() < 200 * 1024) big.append("0123456789");
		((HtmlFileInput) page.getFirstByXPath("//input[@name='DYNAMIC_FILE_a_files_0']")).setFiles(file("big.txt", big.toString()));
		page = ((HtmlElement) page.getElementById("a:send")).click();
		// The over-size upload comes back as a message at the field instead of an error page.
		assertEquals("a file that exceeded file-size limitations", page.getElementById("a:filesMessage").getTextContent());
	}

	@Test
	public void jspTagsWorkToo() throws Exception {
		HtmlPage page = client.getPage(url("/faces/pages.jsp"));
		// The JSP page sets window.inline to 'jsp' instead of 'body', which tells its inline
		// script apart from the facelet's.
		assertEquals("jsp", js(page, "window.inline"));
		assertNotNull(page.getFirstByXPath("//head/meta[@name='description']"));
		((HtmlFileInput) page.getFirstByXPath("//input[@name='DYNAMIC_FILE_a_files_1']")).setFiles(file("three.txt", "third"));
		page = ((HtmlElement) page.getElementById("a:send")).click();
		// Row 1 is filled without clicking add first, so the JSP page must already render that
		// input.
		assertTrue(page.getElementById("a:received").getTextContent().contains("three.txt (5 bytes: third)"));
	}
}

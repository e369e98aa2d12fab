/*
 * Prefixes the request context path to root-relative src, href and background values of XHTML tags
 * while Facelets compiles a page. decorate asks toContextRelative for rewritten attributes and
 * builds a new Tag from them, or passes an unchanged tag to a Facelets HtmlDecorator. A
 * FacesContext must be current while it runs.
 */
package com.renmeno.prowave.decorator;

import com.sun.facelets.tag.Tag;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.TagAttributes;
import com.sun.facelets.tag.jsf.html.HtmlDecorator;

import java.util.Arrays;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * {@link TagDecorator} to decorate context-relative paths on "src", "href", and "background" attributes if the namespace is HTML.
 * 
 */
public class TagDecorator implements com.sun.facelets.tag.TagDecorator {

	public final static String XhtmlNamespace = "http://www.w3.org/1999/xhtml";

	private static final List<String> pathAttrs = Arrays.asList("src", "href", "background");

	private HtmlDecorator html;

	public TagDecorator() {
		super();
		html = new HtmlDecorator();
	}

	@Override
	public Tag decorate(Tag tag) {
		if (XhtmlNamespace.equals(tag.getNamespace())) {
			TagAttributes attrs = toContextRelative(tag.getAttributes());
			if (attrs != null) {
				return new Tag(tag.getLocation(), tag.getNamespace(), tag.getLocalName(), tag.getQName(), attrs);
			} else {
				// Reached only when no attribute was rewritten, so a rewritten tag never goes
				// through HtmlDecorator.
				return html.decorate(tag);
			}
		}
		return null;
	}

	private static TagAttributes toContextRelative(TagAttributes attrs) {
		TagAttributes cxtAttrs = null;
		TagAttribute[] all = attrs.getAll();
		String ctxPath = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath();

		for (TagAttribute a : all) {
			final String key = a.getLocalName();
			final String val = a.getValue();
			// Only values starting with a slash are rewritten, and attributes are matched by local
			// name alone; with context path /app, src="/img/a.png" becomes "/app/img/a.png".
			if (val != null && val.startsWith("/") && pathAttrs.contains(key)) {
				// Each match rebuilds from the latest copy, so earlier rewrites are kept while the
				// test above still reads the original values.
				cxtAttrs = toContextRelative(cxtAttrs != null ? cxtAttrs.getAll() : all, key, ctxPath);
			}
		}
		return cxtAttrs;
	}

	private static TagAttributes toContextRelative(TagAttribute[] attrs, String local, String ctxPath) {
		TagAttribute[] cxtAttrs = new TagAttribute[attrs.length];
		for (int i = 0; i < attrs.length; i++) {
			String value = attrs[i].getValue();
			if (local.equals(attrs[i].getLocalName())) {
				value = ctxPath + value;
			}

			cxtAttrs[i] = new TagAttribute(attrs[i].getLocation(), attrs[i].getNamespace(), attrs[i]
					.getLocalName(), attrs[i].getQName(), value);
		}

		return new TagAttributes(cxtAttrs);
	}
}

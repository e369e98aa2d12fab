package com.renmeno.prowave.basekit.renderer.html.util;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.renderkit.html.util.DefaultAddResource;
import org.apache.myfaces.renderkit.html.util.MyFacesResourceHandler;
import org.apache.myfaces.renderkit.html.util.MyFacesResourceLoader;
import org.apache.myfaces.renderkit.html.util.ResourceHandler;
import org.apache.myfaces.renderkit.html.util.ResourcePosition;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlResponseWriterImpl;

/**
 * AddResource of ProWAVE (context parameter org.apache.myfaces.ADD_RESOURCE_CLASS).
 * - serves the resources of classes under com.renmeno.prowave from <package>/resource/<path>
 * - keeps the URIs of the scripts and style sheets added for the page (getAjaxPositionedInfo)
 * - writes <meta> elements into the head (addMetaData)
 * - writes the BODY_END resources before </body>
 */
public class AddAjaxResource extends DefaultAddResource {
	private static final String PROWAVE_PACKAGE = "com.renmeno.prowave.";
	private static final String MYFACES_JAVASCRIPT = "org.apache.myfaces.myFacesJavascript";

	private final ArrayList ajaxPositionedInfo = new ArrayList();
	private final ArrayList inlineScripts = new ArrayList();

	private static ResourceHandler getResourceHandler(Class component, String resourceName) {
		return component.getName().startsWith(PROWAVE_PACKAGE)
				? new ProwaveResourceHandler(component, resourceName)
				: new MyFacesResourceHandler(component, resourceName);
	}

	/** The URIs of the scripts and style sheets added for this page, in the order they were added. */
	public List getAjaxPositionedInfo() {
		return ajaxPositionedInfo;
	}

	private void addAjaxPositionedInfo(String uri) {
		if (!ajaxPositionedInfo.contains(uri)) {
			ajaxPositionedInfo.add(uri);
		}
	}

	/** The inline scripts added for this page, which an Ajax response runs. */
	public List getInlineScripts() {
		return inlineScripts;
	}

	/** An inline script at BODY_ONLOAD goes to the onload attribute of the body. */
	public void addInlineScriptAtPosition(FacesContext context, ResourcePosition position, String inlineScript) {
		if (BODY_ONLOAD.equals(position)) {
			addJavaScriptToBodyTag(context, "onload", inlineScript);
		} else {
			super.addInlineScriptAtPosition(context, position, inlineScript);
		}
		inlineScripts.add(inlineScript);
	}

	public void addJavaScriptHere(FacesContext context, Class component, String resourceName) throws IOException {
		addJavaScriptHere(context, getResourceHandler(component, resourceName));
	}

	public void addJavaScriptAtPosition(FacesContext context, ResourcePosition position, Class component, String resourceName) {
		addJavaScriptAtPosition(context, position, component, resourceName, false);
	}

	public void addJavaScriptAtPosition(FacesContext context, ResourcePosition position, Class component, String resourceName, boolean defer) {
		addJavaScriptAtPosition(context, position, getResourceHandler(component, resourceName), defer);
	}

	public void addJavaScriptAtPosition(FacesContext context, ResourcePosition position, ResourceHandler resourceHandler, boolean defer) {
		super.addJavaScriptAtPosition(context, position, resourceHandler, defer);
		addAjaxPositionedInfo(getResourceUri(context, resourceHandler));
	}

	public void addJavaScriptAtPosition(FacesContext context, ResourcePosition position, String uri, boolean defer) {
		super.addJavaScriptAtPosition(context, position, uri, defer);
		addAjaxPositionedInfo(getResourceUri(context, uri));
	}

	public void addStyleSheet(FacesContext context, ResourcePosition position, Class component, String resourceName) {
		addStyleSheet(context, position, getResourceHandler(component, resourceName));
	}

	public void addStyleSheet(FacesContext context, ResourcePosition position, ResourceHandler resourceHandler) {
		super.addStyleSheet(context, position, resourceHandler);
		addAjaxPositionedInfo(getResourceUri(context, resourceHandler));
	}

	public void addStyleSheet(FacesContext context, ResourcePosition position, String uri) {
		super.addStyleSheet(context, position, uri);
		addAjaxPositionedInfo(getResourceUri(context, uri));
	}

	public String getResourceUri(FacesContext context, Class component, String resource) {
		return getResourceUri(context, getResourceHandler(component, resource));
	}

	public String getResourceUri(FacesContext context, Class component, String resource, boolean withContextPath) {
		return getResourceUri(context, getResourceHandler(component, resource), withContextPath);
	}

	/** Writes <meta name="..." content="..." scheme="..." http-equiv="..."> into the head of the page. */
	public void addMetaData(FacesContext context, final String name, final String content, final String scheme, final String httpEquiv) {
		getHeaderBeginInfos().add(new WritablePositionedInfo() {
			public void writePositionedInfo(HttpServletResponse response, ResponseWriter writer) throws IOException {
				writer.startElement("meta", null);
				if (name != null) writer.writeAttribute("name", name, null);
				if (httpEquiv != null) writer.writeAttribute("http-equiv", httpEquiv, null);
				if (content != null) writer.writeAttribute("content", content, null);
				if (scheme != null) writer.writeAttribute("scheme", scheme, null);
				writer.endElement("meta");
			}
		});
	}

	/**
	 * Writes the BODY_END resources with the MyFaces script that goes before </body>: Tomahawk 1.1.6's
	 * writeWithFullHeader writes them into the head, where they also shift the place of the body's onload.
	 */
	public void writeMyFacesJavascriptBeforeBodyEnd(HttpServletRequest request, HttpServletResponse response) throws IOException {
		StringWriter out = new StringWriter();
		ResponseWriter writer = new HtmlResponseWriterImpl(out, "text/html", response.getCharacterEncoding());
		Object script = request.getAttribute(MYFACES_JAVASCRIPT);
		writer.write(script == null ? "" : script.toString());
		for (Iterator it = getBodyEndInfos().iterator(); it.hasNext();) {
			writer.write("\n");
			((WritablePositionedInfo) it.next()).writePositionedInfo(response, writer);
		}
		writer.flush();
		getBodyEndInfos().clear();
		request.setAttribute(MYFACES_JAVASCRIPT, out.toString());
		super.writeMyFacesJavascriptBeforeBodyEnd(request, response);
	}

	/** Names a resource as "{class name}/{resource name}", for the ProwaveResourceLoader. */
	public static class ProwaveResourceHandler implements ResourceHandler {
		private final Class component;
		private final String resource;

		public ProwaveResourceHandler(Class component, String resource) {
			this.component = component;
			this.resource = resource;
		}

		public Class getResourceLoaderClass() {
			return ProwaveResourceLoader.class;
		}

		public String getResourceUri(FacesContext context) {
			return component.getName() + "/" + (resource == null ? "" : resource);
		}
	}

	/** Serves "{class name}/{resource name}" from the class path folder resource/ beside that class. */
	public static class ProwaveResourceLoader extends MyFacesResourceLoader {
		private static final String CUSTOM_PREFIX = "org.apache.myfaces.custom.";

		protected Class loadComponentClass(String componentClass) throws ClassNotFoundException {
			return super.loadComponentClass(componentClass.substring(CUSTOM_PREFIX.length()));
		}
	}
}

/*
 * Wraps a Document component's children in a full HTML page. encodeBegin writes the HTML 4.01
 * Transitional doctype, opens html, writes a complete head with an optional title and opens body.
 * The children render inside that body, and encodeEnd closes body and html. Both methods write
 * nothing when the component is not rendered or the request is a portlet request, so in a portlet
 * only the children's markup appears.
 */
package com.renmeno.prowave.component.document;

import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import com.renmeno.prowave.component.util.PortletUtil;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

public class DocumentRenderer extends Renderer {
    public static final String RENDERER_TYPE = "com.renmeno.prowave.Document";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private String HTML_VERSION = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" " + "\"http://www.w3.org/TR/html4/loose.dtd\">";

    /**
     * Attribute names handed to renderHTMLAttributes; only those the component has a value for are
     * written onto the element.
     */
    private String[] DOCUMENT_ATTRS = { "lang", "dir", "version" };
    private String[] HEAD_ATTRS = { "lang", "dir", "profile" };
    private String[] BODY_ATTRS = { "lang", "dir", "title", "onclick", "ondblclick", "onmousedown", "onmouseup", "onmouseover", "onmousemove", "onmouseout", "onkeypress", "onkeydown", "onkeyup", "style", "styleClass", "background", "onload", "onunload", "bgcolor", "text", "link", "vlink", "alink", "rightmargin", "bottommargin", "leftmargin", "topmargin", "marginheight", "marginwidth" };

    /**
     * Subclasses can override this to make checkParamValidity accept their own component class.
     */
    protected Class getDocumentClass() {
        return Document.class;
    }

    public void encodeBegin(FacesContext facesContext, UIComponent uiComponent) throws IOException {
        // Runs before any output, so a component of the wrong class is rejected without partial
        // markup being written.
        RendererUtils.checkParamValidity(facesContext, uiComponent, getDocumentClass());
        ResponseWriter writer = facesContext.getResponseWriter();

        // This condition must match the one in encodeEnd, or the opening and closing tags would
        // not balance.
        if ((uiComponent.isRendered()) && (!PortletUtil.isPortletRequest(facesContext))) {
            writer.write(HTML_VERSION);
            writer.write(LINE_SEPARATOR);

            Document document = (Document) uiComponent;

            writer.startElement("html", uiComponent);
            HtmlRendererUtils.renderHTMLAttributes(writer, uiComponent, DOCUMENT_ATTRS);
            writer.write(LINE_SEPARATOR);

            writer.startElement("head", uiComponent);
            HtmlRendererUtils.renderHTMLAttributes(writer, uiComponent, HEAD_ATTRS);

            // The title element is written only when a title is set; otherwise head contains just
            // its attributes.
            if (document.getDocumentTitle() != null) {
                writer.write(LINE_SEPARATOR);
                writer.startElement("title", uiComponent);
                writer.write(document.getDocumentTitle());
                writer.endElement("title");
                HtmlRendererUtils.writePrettyLineSeparator(facesContext);
            }

            writer.write(LINE_SEPARATOR);
            writer.endElement("head");
            writer.write(LINE_SEPARATOR);

            // Body stays open here so the children's markup lands inside it; encodeEnd closes it.
            writer.startElement("body", uiComponent);
            HtmlRendererUtils.renderHTMLAttributes(writer, uiComponent, BODY_ATTRS);
        }
    }

    public void encodeEnd(FacesContext facesContext, UIComponent uiComponent) throws IOException {
        ResponseWriter writer = facesContext.getResponseWriter();
        if ((uiComponent.isRendered()) && (!PortletUtil.isPortletRequest(facesContext))) {
            writer.endElement("body");
            writer.write(LINE_SEPARATOR);
            writer.endElement("html");
        }
    }
}

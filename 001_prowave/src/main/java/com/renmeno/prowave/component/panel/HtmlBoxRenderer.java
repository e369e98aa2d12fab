/*
 * Renders a box panel as either an HTML fieldset or a div around its content. encodeBegin opens
 * the outer element, encodeChildren writes an optional header (a legend or a div) and then the
 * children, optionally inside a contents div, and encodeEnd closes the outer element. All three
 * branch on isFieldset, so it must give the same answer throughout one render. A component that is
 * not an HtmlPanelBox gets a plain div around its children.
 */
package com.renmeno.prowave.component.panel;

import com.renmeno.prowave.basekit.component.theme.ThemeProperties;
import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * HtmlPanelBox의 컴포넌트를 HTML 코드로 생성하는 Renderer
 */
public class HtmlBoxRenderer extends HtmlRenderer {

	/**
	 * Returning true makes JSF call encodeChildren instead of rendering each child itself, so the
	 * header and contents wrappers can be placed around the children.
	 */
	public boolean getRendersChildren() {
		return true;
	}

	@Override
	public void encodeBegin(FacesContext context, UIComponent component)
			throws IOException {
		RendererUtils.checkParamValidity(context, component, null);
		ResponseWriter writer = context.getResponseWriter();

		if (component instanceof HtmlPanelBox) {
			HtmlPanelBox panel = (HtmlPanelBox) component;
			
			if (panel.isFieldset()) {
				writer.startElement("fieldset", component);
				HtmlRendererUtils.writeIdIfNecessary(writer, component, context);

				HtmlRendererUtils.renderHTMLAttributes(writer, component,
						HTML.COMMON_PASSTROUGH_ATTRIBUTES);
			}
			else {
				// The bundled panel stylesheet is added to the page header only when theming is
				// off, and only for the div form; the fieldset branch never adds it.
				if (!ThemeProperties.isEnabled(context)) {
					AddResource addresource = AddResourceFactory.getInstance(context);
					addresource.addStyleSheet(context, AddResource.HEADER_BEGIN,
							HtmlBoxRenderer.class, "css/panel.css");
				}
				
				// The default class is stored on the component itself before the attributes are
				// rendered, so it is written out and stays set for later renders.
				if (panel.getStyleClass() == null) {
					panel.setStyleClass("panel-style");
				}
	
				writer.startElement("div", component);
				HtmlRendererUtils.writeIdIfNecessary(writer, component, context);
	
				HtmlRendererUtils.renderHTMLAttributes(writer, component,
						HTML.COMMON_PASSTROUGH_ATTRIBUTES);
			}
		}
		else {
			writer.startElement("div", component);
			HtmlRendererUtils.writeIdIfNecessary(writer, component, context);

			HtmlRendererUtils.renderHTMLAttributes(writer, component,
					HTML.COMMON_PASSTROUGH_ATTRIBUTES);
		}
	}

	@Override
	public void encodeChildren(FacesContext context, UIComponent component)
			throws IOException {
		RendererUtils.checkParamValidity(context, component, null);

		if (component instanceof HtmlPanelBox) {
			HtmlPanelBox panel = (HtmlPanelBox) component;
			ResponseWriter writer = context.getResponseWriter();

			UIComponent header = panel.getHeader();
			String headerClass = panel.getHeaderClass();
			// When there is no header, no header element is written and headerClass goes unused.
			if (header != null) {
				if (panel.isFieldset()) {
					writer.startElement("legend", panel);
					if (headerClass != null) {
						writer.writeAttribute("class", headerClass, null);
					}
	
					RendererUtils.renderChild(context, header);
	
					writer.endElement("legend");
				}
				else {
					writer.startElement("div", panel);
					// Only the div header gets the default "panel-header" class; a legend gets no
					// class attribute when none is set.
					if (headerClass == null) {
						headerClass = "panel-header";
					}
					writer.writeAttribute("class", headerClass, null);
	
					RendererUtils.renderChild(context, header);
	
					writer.endElement("div");
				}
			}
	
			String contentsClass = panel.getContentsClass();
			// Without a contents class the children are written directly inside the outer element,
			// with no wrapper div.
			if (contentsClass == null) {
				RendererUtils.renderChildren(context, component);
			}
			else {
				writer.startElement("div", panel);
				writer.writeAttribute("class", contentsClass, null);
	
				RendererUtils.renderChildren(context, component);

				writer.endElement("div");
			}
		}
		else {
			RendererUtils.renderChildren(context, component);
		}
	}

	@Override
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {
		RendererUtils.checkParamValidity(context, component, null);
		ResponseWriter writer = context.getResponseWriter();
		
		if (component instanceof HtmlPanelBox) {
			HtmlPanelBox panel = (HtmlPanelBox) component;
			// Must close the same element that encodeBegin opened: a fieldset when isFieldset is
			// true, otherwise a div.
			if (panel.isFieldset()) {
				writer.endElement("fieldset");
			}
			else {
				writer.endElement("div");
			}
		}
		else {
			writer.endElement("div");			
		}
	}

}

/*
 * Renders an accordion: a header link for each HtmlPanelItem child, with the selected item's
 * content shown beneath its header. Children of other types are skipped and not counted, so the
 * selected index refers to a position among panel items only. In client-side mode every item gets
 * a header with an id and onclick, and every item's content is written, or an empty placeholder
 * under ajax. A closing script then builds a prowave_Accordion object from the collected panel
 * ids. Otherwise only the selected content is written, and inactive headers switch panels through
 * an onclick script.
 */
package com.renmeno.prowave.component.accordion;

import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.JavascriptUtils;
import com.renmeno.prowave.component.panel.HtmlChangePanelRenderer;
import com.renmeno.prowave.component.panel.HtmlPanelItem;
import com.renmeno.prowave.component.util.PortletUtil;

import java.io.IOException;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class HtmlAccordionPaneRenderer extends HtmlChangePanelRenderer {

	protected static final String LINKED_ID = ".linked";
	protected static final String SELECTED_STATE_ID = ".selectedIndex";
	protected static final String AUTO_FORM_SUFFIX = ".autoform";

	@Override
	public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
		RendererUtils.checkParamValidity(context, component, HtmlAccordionPane.class);
		String clientId = component.getClientId(context);
		ResponseWriter writer = context.getResponseWriter();
		HtmlAccordionPane panel = (HtmlAccordionPane) component;

		// renderHiddenState is given the selected index as text, and the value it returns is
		// passed as the form client id into every onclick script below.
		int selectedIndex = panel.getSelectedIndex();
		String formClientId = renderHiddenState(context, component, Integer.toString(selectedIndex));
		int panelIndex = 0;
		UIComponent child;
		List children = component.getChildren();
		HtmlPanelItem childPanel;
		String childId;
		if (panel.isClientSide()) {
			addScriptAndCSSResources(context, panel);
			// Portlet detection matters only for ajax, so bPortlet stays false for any other run
			// type.
			boolean bAjax = false;
			boolean bPortlet = false;
			String runType = panel.getRunType();
			if ("ajax".equals(runType)) {
				bAjax = true;
				bPortlet = PortletUtil.isPortletRequest(context);
			}

			StringBuffer script = new StringBuffer();
			String selectedId = null, jsId;
			int len;
			// jsId is the client id made valid as a JavaScript name and used as the script
			// variable, while clientId itself goes in unchanged as the id property.
			jsId = JavascriptUtils.getValidJavascriptName(clientId, false);

			script.append("var ").append(jsId).append("=new prowave_Accordion({");
			script.append("id:'").append(clientId).append("',");

			script.append("panelIds:new Array(");
			len = children.size();
			for (int i = 0; i < len; i++) {
				// Each child passes through getUIComponent before the type test, and panelIndex
				// advances only for HtmlPanelItem children; with children [text, A, B] and
				// selectedIndex 1, item B is the active one.
				child = getUIComponent((UIComponent) children.get(i));
				if (child instanceof HtmlPanelItem) {
					childPanel = (HtmlPanelItem) child;
					childId = child.getClientId(context);
					// Active and inactive headers differ only in the link's class; both carry the
					// id childId plus .linked and the same onclick built from form id, pane id,
					// position and child id.
					if (panelIndex == selectedIndex) {
						writer.startElement("div", component);
						writer.writeAttribute("class", "accordion-header", null);
						writer.startElement("a", component);
						writer.writeAttribute("id", childId + LINKED_ID, null);
						writer.writeAttribute("href", "#", null);
						writer.writeAttribute("style", "display:block;", null);
						writer.writeAttribute("class", "accordion-header-active", null);
						writer.writeAttribute("onclick", getOnclickScript(formClientId, clientId, Integer
								.toString(panelIndex), childId, bAjax, bPortlet), null);
						writer.writeText(childPanel.getLabel(), null);
						writer.endElement("a");
						writer.endElement("div");
						RendererUtils.renderChild(context, child);
						selectedId = childId;
					} else {
						writer.startElement("div", component);
						writer.writeAttribute("class", "accordion-header", null);
						writer.startElement("a", component);
						writer.writeAttribute("id", childId + LINKED_ID, null);
						writer.writeAttribute("href", "#", null);
						writer.writeAttribute("style", "display:block;", null);
						writer.writeAttribute("class", "accordion-header-inactive", null);
						writer.writeAttribute("onclick", getOnclickScript(formClientId, clientId, Integer
								.toString(panelIndex), childId, bAjax, bPortlet), null);
						writer.writeText(childPanel.getLabel(), null);
						writer.endElement("a");
						writer.endElement("div");
						// Under ajax an inactive item's content is not rendered; an empty hidden
						// div carrying the child's client id takes its place.
						if (bAjax) {
							// ajax는 placeholder를 만들어놓으면 기존과 동일하게 동작 가능하다.
							writer.startElement("div", component);
							writer.writeAttribute("id", childId, null);
							writer.writeAttribute("style", "display:none;", null);
							writer.endElement("div");
						} else {
							RendererUtils.renderChild(context, child);
						}
					}

					// The first collected id gets no leading comma, giving for example
					// panelIds:new Array('f:a','f:b').
					if (panelIndex == 0) {
						script.append("'").append(childId).append("'");
					} else {
						script.append(",'").append(childId).append("'");
					}
					panelIndex++;
				}

			}
			// If no item's position equals selectedIndex, selectedId is still null here and the
			// script receives the text 'null'.
			script.append("),selectedId:'").append(selectedId).append("'});");
			writer.startElement("script", component);
			writer.writeAttribute("type", "text/javascript", null);
			writer.writeText(script.toString(), null);
			writer.endElement("script");
		} else {
			// Server-side mode: header links have no id, and only inactive headers get an onclick,
			// built from the form id, pane id and item position.
			int len = children.size();
			for (int i = 0; i < len; i++) {
				child = getUIComponent((UIComponent) children.get(i));
				if (child instanceof HtmlPanelItem) {
					childPanel = (HtmlPanelItem) child;
					// Only the selected item's content is rendered; the others appear as header
					// text alone.
					if (panelIndex == selectedIndex) {
						writer.startElement("div", component);
						writer.writeAttribute("class", "accordion-header", null);
						writer.startElement("a", component);
						writer.writeAttribute("href", "#", null);
						writer.writeAttribute("style", "display:block;", null);
						writer.writeAttribute("class", "accordion-header-active", null);
						writer.writeText(childPanel.getLabel(), null);
						writer.endElement("a");
						writer.endElement("div");
						RendererUtils.renderChild(context, child);
					} else {
						writer.startElement("div", component);
						writer.writeAttribute("class", "accordion-header", null);
						writer.startElement("a", component);
						writer.writeAttribute("href", "#", null);
						writer.writeAttribute("style", "display:block;", null);
						writer.writeAttribute("class", "accordion-header-inactive", null);
						writer.writeAttribute("onclick", getOnclickScript(formClientId, clientId, Integer.toString(panelIndex)), null);
						// 어차피 onclick을 타게 되므로 컨텐츠는 문자열로 처리한다.
						writer.writeText(childPanel.getLabel(), null);
						writer.endElement("a");
						writer.endElement("div");
					}
					panelIndex++;
				}
			}
		}
	}
}

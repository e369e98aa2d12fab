/*
 * Renders a change panel as a div holding a clickable header and its panel items, and reads back
 * the selected index posted in a hidden field. encodeChildren first writes that hidden field
 * through renderHiddenState, either inside the nesting form or inside a form it creates, and then
 * takes one of two paths. In client-side mode it writes every item and a script object. In server
 * mode it writes only the selected item and a header that submits the next index. decode reads the
 * same field name, clientId + ".selectedIndex", so the renderer, the onclick scripts and decode
 * must agree on it.
 */
package com.renmeno.prowave.component.panel;

import com.renmeno.prowave.basekit.component.theme.ThemeProperties;
import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.FormInfo;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.JavascriptUtils;
import com.renmeno.prowave.component.ajax.AjaxFormRenderer;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.util.PortletUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.component.UINamingContainer;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * HtmlChangePanel의 컴포넌트를 HTML 코드로 생성하는 Renderer
 */
public class HtmlChangePanelRenderer extends HtmlBoxRenderer {

    /**
     * Appended to the panel's clientId to name the form written when there is no enclosing form,
     * e.g. "p1" becomes "p1.autoform".
     */
    protected static final String AUTO_FORM_SUFFIX = ".autoform";
    protected static final String LINKED_ID = ".linked";

	/**
	 * Suffix of the hidden input's id and name; decode, renderHiddenState and both
	 * getOnclickScript variants build the same key from it.
	 */
	protected static final String SELECTED_STATE_ID = ".selectedIndex";

	@Override
	public void decode(FacesContext context, UIComponent component) {
		RendererUtils.checkParamValidity(context, component, HtmlChangePanel.class);

		HtmlChangePanel panel = (HtmlChangePanel) component;
		
		String clientId = component.getClientId(context);
		Map paramMap = context.getExternalContext().getRequestParameterMap();
		
		// Decoding only acts when the field was posted and is non-empty; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		if (paramMap.containsKey(clientId + SELECTED_STATE_ID)) {
			String submittedIndex = (String) paramMap.get(clientId + SELECTED_STATE_ID);
			if (submittedIndex != null && submittedIndex.length() > 0) {
				int newPanelIndex = Integer.parseInt(submittedIndex);
				// In client-side mode the posted index is stored directly, with no event; in
				// server mode the index is left as is and a PanelChangeEvent is queued only when
				// it differs, so posting the current index again fires nothing.
				if (panel.isClientSide()) {
					panel.setSelectedIndex(newPanelIndex);
				}
				else {
					int oldPanelIndex = panel.getSelectedIndex();
					if (oldPanelIndex != newPanelIndex) {
						panel.queueEvent(new PanelChangeEvent(component, oldPanelIndex, newPanelIndex));
					}
				}
			}
		}
	}

	@Override
	public void encodeBegin(FacesContext context, UIComponent component)	throws IOException {
		RendererUtils.checkParamValidity(context, component, HtmlChangePanel.class);

		HtmlChangePanel panel = (HtmlChangePanel) component;
		// Resources are registered for the page header before any markup is written, and a default
		// style class is applied only when none is set.
		addScriptAndCSSResources(context, panel);
		if (panel.getStyleClass() == null) {
			panel.setStyleClass("panel-style");
		}

		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("div", component);
		HtmlRendererUtils.writeIdIfNecessary(writer, component, context);

		HtmlRendererUtils.renderHTMLAttributes(writer, component,
				HTML.COMMON_PASSTROUGH_ATTRIBUTES);
	}

	@Override
	public void encodeChildren(FacesContext context, UIComponent component)	throws IOException {
		RendererUtils.checkParamValidity(context, component, HtmlChangePanel.class);

		String clientId = component.getClientId(context);
		ResponseWriter writer = context.getResponseWriter();
				
		HtmlChangePanel panel = (HtmlChangePanel) component;
		int selectedIndex = panel.getSelectedIndex();
		// The hidden state is written before the header because the form id it returns is embedded
		// in the header's onclick script.
		String formClientId = renderHiddenState(context, component, Integer.toString(selectedIndex));
		int panelIndex = 0;

		List children = component.getChildren();
		if (panel.isClientSide()) {
			boolean bAjax = false, bPortlet = false;
			String runType = panel.getRunType();
			if ("ajax".equals(runType)) {
				bAjax = true;
				bPortlet = PortletUtil.isPortletRequest(context);
			}
			
			// render header
			writer.startElement("div", component);
			writer.writeAttribute("class", "panel-header", null);
			
			writer.startElement("a", component);
			writer.writeAttribute("href", "#", null);
			writer.writeAttribute("style", "display:block;", null);
			// In client-side mode the header passes the panel's own clientId as selectedId and the
			// current index as the state value to the client script object.
			writer.writeAttribute("onclick", getOnclickScript(formClientId, clientId, Integer.toString(selectedIndex), clientId, bAjax, bPortlet), null);
			writer.writeText(panel.getLabel(), null);
			writer.endElement("a");
			
			writer.endElement("div");

			// render children
			StringBuffer script = new StringBuffer();
			// Builds, e.g., var p1=new prowave_ChangePanel({id:'p1',panelIds:new
			// Array('p1:a','p1:b'),selectedId:'p1:a'}); where the variable name is clientId turned
			// into a valid JavaScript name, matching the jsId used in the onclick script.
			String selectedId = null, jsId = JavascriptUtils.getValidJavascriptName(clientId, false);
			script.append("var ").append(jsId).append("=new prowave_ChangePanel({");
			script.append("id:'").append(clientId).append("',");
			script.append("panelIds:new Array(");

			for(int i=0, len=children.size(); i<len; i++) {
				UIComponent child = getUIComponent((UIComponent)children.get(i));
				
				if (child instanceof HtmlPanelItem) {
					HtmlPanelItem childPanel = (HtmlPanelItem) child;
					String childId = child.getClientId(context);
					// The selected item is always rendered in full; other items are rendered in
					// full unless run type is ajax, where an empty hidden div with the item's id
					// is written instead.
					if (panelIndex == selectedIndex) {
						RendererUtils.renderChild(context, child);

						selectedId = childId;
					}
					else {
						if (bAjax) {
							// placeholder filled in by the ajax response
							writer.startElement("div", component);
							writer.writeAttribute("id", childId, null);
							writer.writeAttribute("style", "display:none;", null);
							
							writer.endElement("div");
						}
						else {
							RendererUtils.renderChild(context, child);
						}
					}
					
					// panelIndex counts only HtmlPanelItem children, so other children do not
					// shift indices, and a comma is written before every id but the first.
					if (panelIndex == 0) {
						script.append("'").append(childId).append("'");
					}
					else {
						script.append(",'").append(childId).append("'");
					}

					panelIndex++;
				}
			}

			// If no item has index selectedIndex, selectedId stays null and the script receives
			// the text 'null'.
			script.append("),selectedId:'").append(selectedId).append("'});");

			writer.startElement("script", component);
			writer.writeAttribute("type", "text/javascript", null);
			writer.writeText(script.toString(), null);
			writer.endElement("script");
		}
		else {
			// render header
			writer.startElement("div", component);
			writer.writeAttribute("class", "panel-header", null);
			
			writer.startElement("a", component);
			writer.writeAttribute("href", "#", null);
			writer.writeAttribute("style", "display:block;", null);
			// Counts items so the header cycles: with 3 items and index 2 it posts (2+1)%3 = 0;
			// Math.max keeps the modulus at least 1, so with no items it posts 0 instead of
			// dividing by zero.
			int panelCount = 0;
			for (int i = 0, len = children.size(); i < len; i++) {
				if (getUIComponent((UIComponent) children.get(i)) instanceof HtmlPanelItem) panelCount++;
			}
			// the header changes to the next panel
			writer.writeAttribute("onclick", getOnclickScript(formClientId, clientId, Integer.toString((selectedIndex + 1) % Math.max(panelCount, 1))), null);
			writer.writeText(panel.getLabel(), null);
			writer.endElement("a");
			
			writer.endElement("div");

			// render children
			for(int i=0, len=children.size(); i<len; i++) {
				UIComponent child = getUIComponent((UIComponent)children.get(i));
				
				if (child instanceof HtmlPanelItem) {
					HtmlPanelItem childPanel = (HtmlPanelItem) child;
					// Server mode renders only the selected item; switching needs a full submit
					// that goes through decode.
					if (panelIndex == selectedIndex) {
						RendererUtils.renderChild(context, child);
					}

					panelIndex++;
				}
			}
		}
	}

	/**
	 * For a form or naming container this descends into the children and returns the result for
	 * the last child only; an empty container is returned unchanged. E.g. a form wrapping [text,
	 * item] yields the item, but [item, text] yields the text, so that item is not counted.
	 */
	protected UIComponent getUIComponent(UIComponent component) {
		if (component instanceof UIForm || component instanceof UINamingContainer) {
			List children = component.getChildren();
			for (int i = 0, len = children.size(); i < len; i++) {
				component = getUIComponent((UIComponent)children.get(i));
			}
		}
		
		return component;
	}

	/**
	 * @param context FacesContext
	 * @param component UIComponent
	 * @param stateValue String
	 * @return String
	 * @throws IOException
	 */
	protected String renderHiddenState(FacesContext context, UIComponent component,	String stateValue) throws IOException {
		String clientId = component.getClientId(context);
		ResponseWriter writer = context.getResponseWriter();

		FormInfo parentFormInfo = RendererUtils.findNestingForm(component, context);
		String formClientId = clientId + AUTO_FORM_SUFFIX;
		// Without an enclosing form, a form posting to the current view's action URL is written,
		// holding the hidden input and the view state so a submit reaches decode; otherwise only
		// the hidden input is written and the enclosing form's client id is returned.
		if (parentFormInfo == null) {
			ViewHandler viewHandler = context.getApplication().getViewHandler();
			String viewId = context.getViewRoot().getViewId(); 
			String actionURL = viewHandler.getActionURL(context, viewId);

			writer.startElement("form", null);
				writer.writeAttribute("id", formClientId, null);
				writer.writeAttribute("name", formClientId, null);
				writer.writeAttribute("method", "post", null);
				writer.writeURIAttribute(
					"action",
					context.getExternalContext().encodeActionURL(actionURL),
					null);
	
				writer.startElement("input", component);
					writer.writeAttribute("id", clientId + SELECTED_STATE_ID, null);
					writer.writeAttribute("name", clientId + SELECTED_STATE_ID, null);
					writer.writeAttribute("type", "hidden", null);
					writer.writeAttribute("value", stateValue, null);
				writer.endElement("input");

				// Writes the view state into the created form so the postback can restore this
				// view.
				viewHandler.writeState(context);
			writer.endElement("form");
		}
		else {
			formClientId = parentFormInfo.getForm().getClientId(context);
				
			writer.startElement("input", component);
				writer.writeAttribute("id", clientId + SELECTED_STATE_ID, null);
				writer.writeAttribute("name", clientId + SELECTED_STATE_ID, null);
				writer.writeAttribute("type", "hidden", null);
				writer.writeAttribute("value", stateValue, null);
			writer.endElement("input");
		}

		return formClientId;
	}

	/**
	 * @param formClientId String
	 * @param clientId String
	 * @param stateValue String
	 * @return String
	 */
	protected static String getOnclickScript(String formClientId, String clientId, String stateValue) {
		StringBuffer script = new StringBuffer();

		// E.g. form "f", client "p1", state "2" gives
		// document.forms['f'].elements['p1.selectedIndex'].value='2';document.forms['f'].submit();
		script.append("document.forms['").append(formClientId).append("'].elements['").append(clientId).append(SELECTED_STATE_ID).append("'].value='").append(stateValue).append("';");
		script.append("document.forms['").append(formClientId).append("'].submit();");
		
		return script.toString();
	}
	
	protected static String getOnclickScript(String formClientId, String clientId, String stateValue, String selectedId, boolean bAjax, boolean bPortlet) {
		StringBuffer script = new StringBuffer();

		String jsId = JavascriptUtils.getValidJavascriptName(clientId, false);

		// The whole action is guarded by the script object's _isPanelChangeEvent; the ajax branch
		// submits the form through ProWave.ajaxFormSubmit with the panel as cid, selectedId as the
		// only accepted id, validation, model update and application invocation turned off, and
		// _panelChange called on success.
		script.append("if(").append(jsId).append("._isPanelChangeEvent('").append(selectedId).append("')) {");
		if (bAjax) {
			script.append("ProWave.ajaxFormSubmit(");
			script.append("$('").append(formClientId).append("')");
			script.append(",this,");
			script.append("new Hash({'");
			script.append("prowave.ajax.cid").append("':'").append(clientId).append("'");
			script.append(",'").append("prowave.ajax.accept").append("':'[\"").append(selectedId).append("\"]'");
			script.append(",'").append("prowave.ajax.validate").append("':'false'");
			script.append(",'").append("prowave.ajax.updateModel").append("':'false'");
			script.append(",'").append("prowave.ajax.invokeApp").append("':'false'");
			
			script.append(",'onsuccess':'").append(jsId).append("._panelChange(\"").append(selectedId).append("\",\"").append(stateValue).append("\");'");

			// Portlet requests add the SoloPortletRender flag to the request parameters.
			if (bPortlet) {
				script.append(", '").append("javax.portlet.SoloPortletRender").append("':'true'");
			}

			// Closes the Hash, the submit call and the if block opened above.
			script.append("}) ); }");
		}
		else {
			script.append(jsId).append("._panelChange('").append(selectedId).append("','").append(stateValue).append("'); }");
		}

		return script.toString();
	}

	/**
	 * 로딩할 JavaScript 및 CSS를 설정한다.
	 * @param context FacesContext
	 * @param component HtmlChangePanel
	 */
	protected static void addScriptAndCSSResources(FacesContext context, HtmlChangePanel component) {
		AddResource addresource = AddResourceFactory.getInstance(context);

		// The stylesheet is added only when theming is disabled; prototype.js and panel.js only in
		// client-side mode; prowave.js only for the ajax run type, matching the functions the
		// generated onclick scripts call.
		if (!ThemeProperties.isEnabled(context)) {
			addresource.addStyleSheet(context, AddResource.HEADER_BEGIN,
					HtmlChangePanelRenderer.class, "css/panel.css");
		}

		if (component.isClientSide()) {
			addresource.addJavaScriptAtPosition(context,	AddResource.HEADER_BEGIN,
					PrototypeResourceLoader.class, "prototype.js");
			addresource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN,
					HtmlChangePanelRenderer.class, "javascript/panel.js");
			
			if ("ajax".equals(component.getRunType())) {
				addresource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, AjaxFormRenderer.class, "prowave.js");
			}
		}
	}

}

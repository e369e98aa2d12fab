/*
 * Renders a combo box as a wrapping span that holds a text input, an absolutely positioned popup
 * div of item rows, a hidden select holding the real options, and a script that creates the
 * client-side object. The popup rows and the select options come from one pass over the
 * component's children, which fills the shared item list and counters so that row "clientId.itemN"
 * and the Nth option describe the same item. Decoding and conversion go to the standard
 * single-value or many-value helpers, depending on the multiSelect flag.
 */
package com.renmeno.prowave.component.combobox;

import com.renmeno.prowave.basekit.component.theme.ThemeProperties;
import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import com.renmeno.prowave.basekit.shared.config.ProwaveConfig;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.JavascriptUtils;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.selectitems.UISelectItems;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.UISelectItem;
import javax.faces.component.UISelectMany;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;
import javax.faces.model.SelectItemGroup;

/**
 * The renderer for UIComboBox
 * 
 */
public class HtmlComboBoxRenderer extends HtmlRenderer {

	private static final String DEFAULT_THEME_PREFIX = "comboBox";
	
	/**
	 * Next number for an item row's "clientId.itemN" id; it equals the count of entries added to
	 * selectItemList during the current render.
	 */
	private int itemIndex;
	/**
	 * Column the next cell lands in within the current table row when columns are greater than 1;
	 * it returns to 0 whenever a row is closed.
	 */
	private int itemColumn;
	/**
	 * Column count copied from the component at the start of renderPopuplist; values of 1 or less
	 * give one div per item instead of a table.
	 */
	private int itemColumns;
	/**
	 * Items in the same order as the popup rows; renderPopuplist fills it, the hidden select is
	 * rendered from it, and it is cleared afterwards.
	 */
	private List selectItemList = new ArrayList();

	/** @see javax.faces.render.Renderer#decode(javax.faces.context.FacesContext, javax.faces.component.UIComponent) */
	public void decode(FacesContext context, UIComponent component) {
		RendererUtils.checkParamValidity(context, component, null);

		if (!(component instanceof UIComboBox)) {
			throw new IllegalArgumentException(
				"Unsupported component class " + component.getClass().getName());
		}
		// The multiSelect flag must match the one used in encodeEnd, so the value posted under the
		// select's name is read as a list or as a single value to suit.
		if (((UIComboBox) component).isMultiSelect()) {
			HtmlRendererUtils.decodeUISelectMany(context, component);
		} else {
			HtmlRendererUtils.decodeUIInput(context, component);
		}
	}

	/** @see javax.faces.render.Renderer#getRendersChildren() */
	public boolean getRendersChildren() {
		// Returns true so that children are written only inside encodeEnd through renderPopuplist,
		// which is why encodeChildren is empty.
		return true;
	}

	/** @see javax.faces.render.Renderer#encodeChildren(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent) */
	public void encodeChildren(FacesContext context, UIComponent component)
		throws IOException {
	}

	/** @see javax.faces.render.Renderer#getConvertedValue(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent, java.lang.Object) */
	public Object getConvertedValue(
		FacesContext context,
		UIComponent component,
		Object submittedValue)
		throws ConverterException 
	{
		RendererUtils.checkParamValidity(context, component, null);

		if (!(component instanceof UIComboBox)) {
			throw new IllegalArgumentException(
				"Unsupported component class " + component.getClass().getName());
		}

		// A multi-select result goes through the UISelectMany helper, so the component must also
		// be a UISelectMany; single selection converts like a plain UIOutput value.
		if (((UIComboBox) component).isMultiSelect()) {
			return RendererUtils.getConvertedUISelectManyValue(
				context,
				(UISelectMany) component,
				submittedValue);
		} else {
			return RendererUtils.getConvertedUIOutputValue(
				context,
				(UIOutput) component,
				submittedValue);
		}
	}

	/**
	 * Resolves the disabled state from the typed getters when possible, otherwise from the
	 * attribute map, defaulting to false.
	 */
	protected boolean isDisabled(FacesContext context, UIComponent component) {
		boolean disabled;
		boolean readonly;
		if (component instanceof HtmlComboBox)
		{
			disabled = ((HtmlComboBox) component).isDisabled();
			readonly = ((HtmlComboBox) component).isReadonly();
		}
		else
		{
			disabled = RendererUtils.getBooleanAttribute(component, "disabled", false);
			readonly = RendererUtils.getBooleanAttribute(component, "readonly", false);
		}
		
		// A box that is readonly but not disabled is rendered disabled only when the config flag
		// asks for it; an explicitly disabled box stays disabled regardless.
		if (!disabled && readonly)
		{
			ProwaveConfig config =  ProwaveConfig.getCurrentInstance(context.getExternalContext());
			disabled = config.isReadonlyAsDisabledForSelect();
		}
		
		return disabled;
	}

	/** @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent); one at a time, as the item counters and list are the renderer's */
	public synchronized void encodeEnd(FacesContext context, UIComponent component)
		throws IOException 
	{
		RendererUtils.checkParamValidity(context, component, null);
  
		addScriptAndCSSResources(context, component);
		
		// The cast fails with ClassCastException for any component that is not an HtmlComboBox.
		HtmlComboBox combobox = (HtmlComboBox) component;
		String clientId = combobox.getClientId(context);
		
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement(HTML.SPAN_ELEM, combobox);
        writer.writeAttribute(HTML.ID_ATTR, clientId, null);

        Object value = combobox.getValue();
        Object submittedValue = combobox.getSubmittedValue();

		boolean multiSelect = combobox.isMultiSelect();
		boolean editable = combobox.isEditable();

        Converter converter;
		Set lookupSet;
		// Combining editable with multiSelect is rejected, because typed text can only stand for
		// one value.
		if (multiSelect) {
			if (editable) throw new IllegalStateException(
				"Component " + combobox.getClientId(context) + " can't use editable=\"true\" if multiSelect=\"true\"");   
			converter = HtmlRendererUtils.findUISelectManyConverterFailsafe(context, component);
			// Values submitted in a failed request take precedence over model values, so the
			// user's last choice is shown again; null means nothing was submitted.
			lookupSet =  RendererUtils.getSubmittedValuesAsSet(context, component, converter, (UISelectMany)component);
			if (lookupSet == null) {
				lookupSet = RendererUtils.getSelectedValuesAsSet(context, component, converter, (UISelectMany)component);
			}
        } else {
            converter = HtmlRendererUtils.findUIOutputConverterFailSafe(context, combobox);           
			// Without a submitted value, the model value is converted to the string form the
			// options compare against, e.g. an Integer 3 becomes "3".
			if (submittedValue == null) {
				submittedValue = value;
				String lookupString = RendererUtils.getConvertedStringValue(
						context, combobox, converter, submittedValue);
				lookupSet = Collections.singleton(lookupString);
			} else {
				// A submitted "nothing" value selects no option
				if(RendererUtils.NOTHING.equals(submittedValue)){
					lookupSet = Collections.EMPTY_SET;
				}else{
					lookupSet = Collections.singleton(submittedValue);
				}
			}
		}
		
		// The visible text input is posted under clientId plus ".textbox", apart from the select's
		// name.
		writer.startElement(HTML.INPUT_ELEM, combobox);
		writer.writeAttribute(HTML.TYPE_ATTR, "text", null);
		writer.writeAttribute(HTML.ID_ATTR, clientId + ".textbox", null);
		writer.writeAttribute(HTML.NAME_ATTR, clientId + ".textbox", null);

		// A non-editable box shows the text label in a readonly input; an editable one leaves
		// value empty.
		if (!editable) {
			writer.writeAttribute(HTML.READONLY_ATTR, HTML.READONLY_ATTR, null);
			writer.writeAttribute(HTML.VALUE_ATTR, combobox.getTextLabel(), null);
		}

		// The default class is set on the component itself, so it remains set on later renders of
		// the same component.
		if (combobox.getStyleClass() == null) {
			combobox.setStyleClass("comboBox-style");
		}

		// Disabled is left out of the passthrough attributes because isDisabled decides it, which
		// lets readonly turn into disabled.
		HtmlRendererUtils.renderHTMLAttributes(
			writer,
			combobox,
			HTML.INPUT_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED);
		if (isDisabled(context, combobox)) writer.writeAttribute(HTML.DISABLED_ATTR, HTML.DISABLED_ATTR, null);
 
		writer.endElement(HTML.INPUT_ELEM);
		
		//popup list
		writer.startElement(HTML.DIV_ELEM, combobox);
		writer.writeAttribute(HTML.ID_ATTR, clientId + ".popup", null);
		StringBuffer popupStyle = new StringBuffer();
		popupStyle.append("display:none;position:absolute;");
		// Height and width are copied verbatim into CSS, e.g. a popupHeight of "200px" adds
		// "height:200px;".
		if (combobox.getPopupHeight() != null) {
			popupStyle.append("height:").append(combobox.getPopupHeight()).append(";");
		}
		if (combobox.getPopupWidth() != null) {
			popupStyle.append("width:").append(combobox.getPopupWidth()).append(";");
		}
		writer.writeAttribute(HTML.STYLE_ATTR, popupStyle.toString(), null);
		writer.writeAttribute(HTML.CLASS_ATTR, "comboBox-popup", null);
		
		// Must run before the select is rendered, since it builds selectItemList, which the
		// options come from.
		renderPopuplist(context, combobox, writer, editable, submittedValue);

        writer.endElement(HTML.DIV_ELEM);

		writer.startElement(HTML.SELECT_ELEM, component);
		writer.writeAttribute(HTML.ID_ATTR, clientId + ".select", null);
		// The select carries the bare client id as its name, so its selection is the value posted
		// for the component.
		writer.writeAttribute(HTML.NAME_ATTR, clientId, null);

		if (combobox.isMultiSelect()) {
			writer.writeAttribute(HTML.MULTIPLE_ATTR, "multiple", null);
		}

		writer.writeAttribute(HTML.STYLE_ATTR, "display:none;", null);

		// The options are produced from selectItemList rather than from the children again, so
		// placeholder entries and flattened groups line up with the row ids.
		HtmlRendererUtils.renderSelectOptions(context, component, converter, lookupSet, selectItemList);
		writer.writeText("", null);
		writer.endElement(HTML.SELECT_ELEM);
		// Cleared so that the items of this render are not kept until the next one.
		selectItemList.clear();

			writer.startElement(HTML.SCRIPT_ELEM, component);
			writer.writeAttribute(HTML.TYPE_ATTR, "text/javascript", null);
			// Editable is passed as false for multi-select, and hasTextLabel is only whether a
			// label is set.
			writer.writeText(getLocalScript(
					combobox.getClientId(context), multiSelect, 
					editable && !multiSelect, 
					combobox.getTextLabel() != null, 
					combobox.isShowCheckbox(), combobox.getColumns()), null);
			writer.endElement(HTML.SCRIPT_ELEM);

        writer.endElement(HTML.SPAN_ELEM);
	}

	private void renderPopuplist(FacesContext context, HtmlComboBox combobox, ResponseWriter writer, 
			boolean editable, Object submittedValue) throws IOException 
	{
		// Resets all shared counters and the list, because the renderer instance is reused across
		// components and requests.
		itemIndex = 0;
		itemColumn = 0;
		selectItemList.clear();
		itemColumns = combobox.getColumns();

		String textLabel = combobox.getTextLabel();

		// An editable box, or one with a text label, gets a hidden row at index 0 and a matching
		// first item, so that real items start at index 1; the editable entry holds the submitted
		// value or an empty string.
		if (editable) {
			writer.startElement(HTML.DIV_ELEM, combobox);
			writer.writeAttribute(HTML.ID_ATTR, combobox.getClientId(context) + ".item" + itemIndex, null);
			writer.writeAttribute(HTML.STYLE_ATTR, "display:none;", null);
			writer.endElement(HTML.DIV_ELEM);
			selectItemList.add(new SelectItem(submittedValue != null ? submittedValue : ""));
			itemIndex++;			
		} else if (textLabel != null) {
			writer.startElement(HTML.DIV_ELEM, combobox);
			writer.writeAttribute(HTML.ID_ATTR, combobox.getClientId(context) + ".item" + itemIndex, null);
			writer.writeAttribute(HTML.STYLE_ATTR, "display:none;", null);
			writer.endElement(HTML.DIV_ELEM);
			selectItemList.add(new SelectItem("", textLabel));
			itemIndex++;
		}
		
		List children = combobox.getChildren();
		
		// With several columns the items go into table cells; otherwise each item is its own div.
		if (itemColumns > 1) {
			writer.startElement(HTML.TABLE_ELEM, combobox);
			writer.writeAttribute("border", "0", null);
			writer.writeAttribute(HTML.CELLPADDING_ATTR, "0", null);
			writer.writeAttribute(HTML.CELLSPACING_ATTR, "0", null);
			writer.writeAttribute(HTML.WIDTH_ATTR, "100%", null);
		}
		
		for (int i = 0, max = children.size(); i < max; i++) {
			UIComponent child = (UIComponent) children.get(i);
			if (child instanceof UISelectItem) {
				UISelectItem uiSelectItem = (UISelectItem) child;
				SelectItem selectItem = getSelectItem(uiSelectItem);
				renderChildItemRow(context, uiSelectItem, writer, combobox, selectItem);
			} else if(child instanceof UISelectItems) {
				UISelectItems uiSelectItems = (UISelectItems) child;
				String var = uiSelectItems.getVar();
				// With a var, each element is exposed in the request map under that name while
				// createSelectItem runs, and removed afterwards; values that are neither
				// Collection nor Map render nothing here.
				if(var != null) {
					Object value = uiSelectItems.getValue(true /* compute value so that EL variables can be evaluated */);
					Map requestMap = context.getExternalContext().getRequestMap();
					if (value instanceof Collection) {
						Collection collection = (Collection) value;
						for (Iterator iter = collection.iterator(); iter.hasNext();) {
							Object currentItem = iter.next();
							// Group entries in a var collection are skipped instead of being
							// flattened.
							if(!(currentItem instanceof SelectItemGroup)) {
								requestMap.put(var, currentItem);
								renderChildItemRow(context, uiSelectItems, writer, combobox, uiSelectItems.createSelectItem()); // create selectItem after var setup
								requestMap.remove(var);
							}
						}
					} else if (value instanceof Map) {
						Map map = (Map) value;
						for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
							Map.Entry currentItem = (Map.Entry) iter.next();
							// Map entries are exposed as the Map.Entry itself, so expressions can
							// read both key and value.
							requestMap.put(var, currentItem);
							renderChildItemRow(context, uiSelectItems, writer, combobox, uiSelectItems.createSelectItem()); // create selectItem after var setup
							requestMap.remove(var);
						}
					}
				} else {
					List selectItemList = getSelectItemList(uiSelectItems);
					renderChildItemRows(context, uiSelectItems, writer, combobox, selectItemList);									
				}
			} else if(child instanceof javax.faces.component.UISelectItems) { // dont need to handle var attr for impl in javax.faces namespace
				javax.faces.component.UISelectItems uiSelectItems = (javax.faces.component.UISelectItems) child;
				List selectItemList = getSelectItemList(uiSelectItems);
				renderChildItemRows(context, uiSelectItems, writer, combobox, selectItemList);			   
			} else {
				// Any other child closes the open row, padding it first, and takes a full-width
				// row spanning every column, so that item cells never share a row with it.
				if (itemColumns > 1) {
					closeColumnTag(combobox, writer);
					writer.startElement(HTML.TR_ELEM, child);
					writer.startElement(HTML.TD_ELEM, child);

					writer.writeAttribute(HTML.COLSPAN_ATTR, itemColumns, null);
					
					RendererUtils.renderChild(context, child);
					writer.endElement(HTML.TD_ELEM);
					writer.endElement(HTML.TR_ELEM);
				} else {
					writer.startElement(HTML.DIV_ELEM, child);
					RendererUtils.renderChild(context, child);
					writer.endElement(HTML.DIV_ELEM);
				}
			}
		}
		
		// Pads and closes a row that is only partly filled once all the children are done.
		closeColumnTag(combobox, writer);
		
		if (itemColumns > 1) {
			writer.endElement(HTML.TABLE_ELEM);
		}
	}

	/**
	 * Fills the rest of an open row with non-breaking space cells, e.g. with 3 columns and
	 * itemColumn 1, two filler cells are written before the row closes. Nothing is written when no
	 * row is open, which is always true for single-column output.
	 */
	private void closeColumnTag(UIComponent component, ResponseWriter writer) throws IOException {
		if (itemColumn != 0) {
			for (int i = (itemColumn % itemColumns); i < itemColumns; i++) {
				writer.startElement(HTML.TD_ELEM, component);
				writer.write("&nbsp;");
				writer.endElement(HTML.TD_ELEM);
			}
			writer.endElement(HTML.TR_ELEM);
			itemColumn = 0;
		}
	}
	
	/**
	 * The list parameter shadows the field; only the row method adds to the field.
	 */
	private void renderChildItemRows(FacesContext context, UIComponent component, ResponseWriter writer, UIComboBox combobox, List selectItemList)
		throws IOException
	{
		for (Iterator it = selectItemList.iterator(); it.hasNext();) {
			SelectItem selectItem = (SelectItem) it.next();
			renderChildItemRow(context, component, writer, combobox, selectItem);			
		}
	}
	
	private void renderChildItemRow(FacesContext context, UIComponent component, ResponseWriter writer, UIComboBox combobox, SelectItem selectItem)
		throws IOException
	{
		// Groups are flattened recursively, so each leaf item gets its own row and index, and no
		// row is written for the group itself.
		if (selectItem instanceof SelectItemGroup) {
			SelectItem[] selectItems = ((SelectItemGroup) selectItem).getSelectItems();
			renderChildItemRows(context, component, writer, combobox, Arrays.asList(selectItems));
		} else {
			if (itemColumns > 1) {
				if (itemColumn == 0) {
					writer.startElement(HTML.TR_ELEM, component);
				}
				writer.startElement(HTML.TD_ELEM, component);
			} else {
				writer.startElement(HTML.DIV_ELEM, component);
			}

			writer.writeAttribute(HTML.ID_ATTR, combobox.getClientId(context) + ".item" + itemIndex,	null);
			if (selectItem.isDisabled()) {
				writer.writeAttribute(HTML.CLASS_ATTR, "comboBox-item-disabled", null);
			} else {
				writer.writeAttribute(HTML.CLASS_ATTR, "comboBox-item", null);
			}

			// The source component's own children are rendered into each item's cell, before the
			// optional label text.
			RendererUtils.renderChildren(context, component);

			if (combobox.isShowLabel()) {
				writer.writeText(selectItem.getLabel(), null);
			}
			
			if (itemColumns > 1) {
				writer.endElement(HTML.TD_ELEM);
				itemColumn++;
				if (itemColumns == itemColumn) {
					writer.endElement(HTML.TR_ELEM);
					itemColumn = 0;
				}
			} else {
				writer.endElement(HTML.DIV_ELEM);
			}

			// Added only for leaf items, keeping the list index equal to the number in the row id
			// just written.
			selectItemList.add(selectItem);
			itemIndex++;
		}
	}
	

	private static void addScriptAndCSSResources(FacesContext context, UIComponent component) 
	{
		AddResource addresource = AddResourceFactory.getInstance(context);
		
		// The bundled stylesheet is added only when themes are off.
		if(!ThemeProperties.isEnabled(context)) {
			addresource.addStyleSheet(context, AddResource.HEADER_BEGIN, HtmlComboBoxRenderer.class, "css/combobox.css");
		}
		addresource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
		addresource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, HtmlComboBoxRenderer.class, "javascript/combobox.js");
	}
	
	private static String getLocalScript(String clientId, boolean multiSelect, boolean editable, boolean hasTextLabel, boolean showCheckbox, int columns) {
		StringBuffer script = new StringBuffer();
		
		// Turns the client id into a valid JavaScript variable name, while the unchanged id is
		// passed as the id property, e.g. producing "var <name>=new
		// prowave_Combobox({id:'form:box',multiSelect:false,editable:true,hasTextLabel:false,showCheckbox:false,columns:1});".
		String jsId = JavascriptUtils.getValidJavascriptName(clientId, false);
		script.append("var ").append(jsId).append("=new prowave_Combobox({");
		script.append("id:'").append(clientId).append("',");
		script.append("multiSelect:").append(multiSelect).append(",");
		script.append("editable:").append(editable).append(",");
		script.append("hasTextLabel:").append(hasTextLabel).append(",");
		script.append("showCheckbox:").append(showCheckbox).append(",");
		script.append("columns:").append(columns);	
		script.append("});");
		
		return script.toString();
	}

	/**
	 * Builds the item from the item attributes when no value object is set, using the item value's
	 * toString as the label when there is no label.
	 */
	private SelectItem getSelectItem(UISelectItem uiSelectItem) {
		
		Object value = uiSelectItem.getValue();
		if(value == null) {
			if (uiSelectItem.getItemLabel()==null) { 
				// Create select item with value as label
				value = new SelectItem(uiSelectItem.getItemValue(),uiSelectItem.getItemValue().toString(),
						uiSelectItem.getItemDescription(),uiSelectItem.isItemDisabled());
			} else {
				// Create select item with label
				value = new SelectItem(uiSelectItem.getItemValue(),uiSelectItem.getItemLabel(),
						uiSelectItem.getItemDescription(),uiSelectItem.isItemDisabled()); 
			}
		} else if (!(value instanceof SelectItem)) {
			ValueBinding vb = uiSelectItem.getValueBinding("value");
			throw new IllegalArgumentException("Value binding '"
					+ (vb == null ? null : vb.getExpressionString()) + "' of UISelectItem : "
					+ RendererUtils.getPathToComponent(uiSelectItem) + " does not reference an Object of type SelectItem");
		}
		return (SelectItem) value;
	}

	/**
	 * Normalises the value into a list: one SelectItem becomes a one-element list, an array
	 * becomes a fixed-size view, a List is returned as is, and any other Collection is copied.
	 */
	private List getSelectItemList(javax.faces.component.UISelectItems uiSelectItems) {	
		Object value = uiSelectItems.getValue();
		if (value instanceof SelectItem) {
			List<SelectItem> list = new ArrayList<SelectItem>();
			list.add((SelectItem) value);
			return list;
		}
		if (value instanceof SelectItem[])
		{
			return Arrays.asList((SelectItem[]) value);
		} 
		else if (value instanceof Collection)
		{
			return value instanceof List ? (List) value : new ArrayList((Collection) value);
		}
		else if (value instanceof Map) {
			// Map entries become items whose label is the key and whose value is the entry value,
			// e.g. "Red" mapped to 1 gives label "Red" and value 1.
			Map map = (Map) value;
			Collection<SelectItem> items = new ArrayList<SelectItem>(map.size());
			for (Iterator it = map.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				items.add(new SelectItem(entry.getValue(), entry.getKey().toString()));
			}                            
			return (List) items;							
		}
		else
		{
			// Null and any other type end up here and throw, with the binding expression and the
			// actual class named.
			ValueBinding binding = uiSelectItems.getValueBinding("value");
			throw new IllegalArgumentException("Value binding '"
			        + (binding == null ? null : binding.getExpressionString())
			        + "'of UISelectItems with component-path "
					+ RendererUtils.getPathToComponent(uiSelectItems)
			        + " does not reference an Object of type SelectItem, SelectItems[], Collection or Map but of type : " 
			        + (value == null ? null : value.getClass().getName()));								
		}
	}
}

/*
 * Renders a multi-select component as a one-row HTML table with a script that creates a
 * client-side prowave_ListShuttle object. For a shuttle component the row holds a source list of
 * unchosen items, add/remove buttons, the list of chosen items and ordering buttons; other
 * components get only the chosen list and the ordering buttons. Items are matched to the
 * component's current values by their converted string form, and the chosen list keeps the order
 * of those values. The buttons, the script and the select ids are linked through the client id and
 * the JavaScript name derived from it.
 */
package com.renmeno.prowave.component.listshuttle;

import org.apache.myfaces.component.html.ext.HtmlSelectManyListbox;
import com.renmeno.prowave.basekit.component.theme.ThemeProperties;
import org.apache.myfaces.renderkit.html.ext.HtmlListboxRenderer;
import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.component.EscapeCapable;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.FormInfo;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.JavascriptUtils;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectMany;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.model.SelectItem;
import javax.faces.model.SelectItemGroup;

/**
 * Writes all of its markup in encodeChildren; encodeBegin and encodeEnd are empty.
 */
public class HtmlListShuttleRenderer extends HtmlListboxRenderer {
    
	/**
	 * Registers the head resources the client widget needs. The bundled stylesheet is added only
	 * when theme properties are not enabled, while both scripts are always requested. prototype.js
	 * comes from PrototypeResourceLoader and listshuttle.js from this class.
	 */
	private static void addScriptAndCSSResources(FacesContext context, UIComponent component) {
        AddResource addResource = AddResourceFactory.getInstance(context);
        if (!ThemeProperties.isEnabled(context)) {
        	// add theme css at the beginning of <head>
        	addResource.addStyleSheet(context, AddResource.HEADER_BEGIN, HtmlListShuttleRenderer.class, "css/listshuttle.css");
        }
        // add javascript at the beginning of <head>
        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, HtmlListShuttleRenderer.class, "javascript/listshuttle.js");
    }
    
	/**
	 * Returning true makes JSF call encodeChildren, which is where this renderer writes the whole
	 * table.
	 */
	public boolean getRendersChildren() {
        return true;
    }
	
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
	}
	
	/**
	 * Builds the table with one row of cells and then appends the widget script, so the select
	 * elements it refers to are already in the page when it runs.
	 */
	public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
		RendererUtils.checkParamValidity(context, component, null);
		
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("table", component);
		// The table carries the bare client id, while the selects inside use the suffixes
		// ".source" and ".select".
		writer.writeAttribute("id", component.getClientId(context), null);
		
		HtmlRendererUtils.renderHTMLAttributes(writer, component, HTML.COMMON_PASSTROUGH_ATTRIBUTES);
		
		writer.startElement("tr", component);
		
        String clientId = component.getClientId(context);
        // The JavaScript variable name comes from the client id; every button's onclick calls a
        // method on this same variable, so both must use the same name.
        String jsId = JavascriptUtils.getValidJavascriptName(clientId, false);
		
		// Only a shuttle gets the source list and the move buttons; any other component renders
		// just the chosen list and the order buttons.
		if (component instanceof HtmlSelectManyShuttle) {
			writer.startElement("td", component);
			renderSourceList(context, component);
			writer.endElement("td");

			writer.startElement("td", component);
			renderMoveButtons(context, component, jsId);
			writer.endElement("td");
		}
		
		writer.startElement("td", component);
		renderSelectList(context, component);
		writer.endElement("td");
		
		writer.startElement("td", component);
        renderOrderButtons(context, component, jsId);
		writer.endElement("td");
		
        writer.endElement("tr");
		
		FormInfo parentFormInfo = RendererUtils.findNestingForm(component, context);
				
		StringBuffer script = new StringBuffer();
		
		// With no enclosing form the constructor gets two arguments, the client id and the chosen
		// list's id. Inside a form the form's client id is passed as a third argument. For client
		// id "f:s" in form "f" the script becomes "var <jsId>=new
		// prowave_ListShuttle('f:s','f:s.select','f');".
		if (parentFormInfo == null) {
			script.append("var ").append(jsId)
				.append("=new prowave_ListShuttle('")
				.append(clientId).append("','")
				.append(clientId).append(".select");
		}
		else {
			script.append("var ").append(jsId)
				.append("=new prowave_ListShuttle('")
				.append(clientId).append("','")
				.append(clientId).append(".select','")
				.append(parentFormInfo.getForm().getClientId(context));
		}
		// Closes the quote of whichever argument came last in the branch above, and the call
		// itself.
		script.append("');");
		
		// Resources are added during rendering of each such component.
		addScriptAndCSSResources(context, component);
		
		writer.startElement("script", component);
		writer.writeAttribute("type", "text/javascript", null);
		writer.writeText(script.toString(), null);
		writer.endElement("script");
		
		writer.endElement("table");
	}
	
	 public void encodeEnd(FacesContext context, UIComponent component) throws IOException
	 {
	 }
	 
	 /**
	  * Returns the SelectItems whose converted string equals each of the component's values, in
	  * the order of those values rather than the order of selectItemList. Values with no matching
	  * item are skipped, and a value listed twice yields its item twice. A null value, an empty
	  * string or an empty array or list gives an empty list. Any other value type throws
	  * IllegalArgumentException.
	  */
	 private static List getOrderedItemList(FacesContext context, UISelectMany component, Converter converter,
			 List selectItemList) {
		// A submitted value wins over the model value, so the list reflects what the user last
		// posted, even after a failed validation.
		Object values = component.getSubmittedValue();
		Converter valueConverter = converter;
        if (values == null)
        {
            values = component.getValue();
        }
        else if (converter != null) {
            // submitted values are already strings; the items' values are not
            valueConverter = new PassThroughAsStringConverter(converter);
        }

        // The Object[] branch must come before the general isArray test, because an Object[] also
        // passes that test.
        if (values == null || "".equals(values)) {
            return Collections.EMPTY_LIST;
        }
        else if (values instanceof Object[]) {
        	Object[] ar = (Object[])values;
        	if (ar.length == 0) return Collections.EMPTY_LIST;
        	
        	List list = new ArrayList();
            
            for (int i = 0; i < ar.length; i++) {
                // valueConverter turns the value into a string, and it may be the pass-through
                // converter when the values were submitted strings.
                String strValue = RendererUtils.getConvertedStringValue(context, component, valueConverter, ar[i]);
                
                for (Iterator it = selectItemList.iterator(); it.hasNext(); ) {
                	SelectItem selectItem = (SelectItem) it.next();
                	
                	// A group cannot match directly; it is replaced by its first nested item with
                	// the same string value, or skipped if it has none.
                	if (selectItem instanceof SelectItemGroup) {
                   		SelectItem[] selectItems = ((SelectItemGroup) selectItem).getSelectItems();
                		selectItem = findGroupItem(context, component, converter, strValue, selectItems);
                		if (selectItem == null) continue;
                	}
                	
                	// Items are always converted with the component's own converter, because item
                	// values are objects, not submitted strings.
                	String itemStrValue = RendererUtils.getConvertedStringValue(context, component, converter, selectItem);
                	if (strValue.equals(itemStrValue)) {
                		list.add(selectItem);
                		// Only the first matching item is taken for each value.
                		break;
                	}
                }
            }
            return list;
        }
        else if (values.getClass().isArray())
        {
        	int len = Array.getLength(values);
        	
        	List list = new ArrayList();
            
            for (int i = 0; i < len; i++) {
                String strValue = RendererUtils.getConvertedStringValue(context, component, valueConverter, Array.get(values, i));
                
                for (Iterator it = selectItemList.iterator(); it.hasNext(); ) {
                	SelectItem selectItem = (SelectItem) it.next();
                	
                	if (selectItem instanceof SelectItemGroup) {
                   		SelectItem[] selectItems = ((SelectItemGroup) selectItem).getSelectItems();
                		selectItem = findGroupItem(context, component, converter, strValue, selectItems);
                		if (selectItem == null) continue;
                	}
                	
                	String itemStrValue = RendererUtils.getConvertedStringValue(context, component, converter, selectItem);
                	if (strValue.equals(itemStrValue)) {
                		list.add(selectItem);
                		break;
                	}
                }
            }
            return list;
        }
        else if (values instanceof List) {
        	List lst = (List)values;
        	if (lst.size() == 0) return Collections.EMPTY_LIST;
        	
        	List list = new ArrayList();
        	
            for (Iterator i = lst.iterator(); i.hasNext(); ) {
                String strValue = RendererUtils.getConvertedStringValue(context, component, valueConverter, i.next());
                
           		for (Iterator it = selectItemList.iterator(); it.hasNext(); ) {
                	SelectItem selectItem = (SelectItem) it.next();
                	
                	if (selectItem instanceof SelectItemGroup) {
                   		SelectItem[] selectItems = ((SelectItemGroup) selectItem).getSelectItems();
                		selectItem = findGroupItem(context, component, converter, strValue, selectItems);
                		if (selectItem == null) continue;
                	}
                	
                	String itemStrValue = RendererUtils.getConvertedStringValue(context, component, converter, selectItem);
                	if (strValue.equals(itemStrValue)) {
                		list.add(selectItem);
                		break;
                	}
                }
            }
            return list;
	    } else {
	        throw new IllegalArgumentException("Value of UISelectMany component with path : " + RendererUtils.getPathToComponent(component) + " is not of type Array or List");
	    }
	 }
	 
	 /** The item of the group, or of a group in it, whose value is strValue. */
	 private static SelectItem findGroupItem(FacesContext context, UISelectMany component, Converter converter,
			 String strValue, SelectItem[] selectItems) {
		// Searches depth first, so in nested groups the first match in document order is returned.
		for (int i = 0; i < selectItems.length; i++) {
			SelectItem item = selectItems[i] instanceof SelectItemGroup
					? findGroupItem(context, component, converter, strValue, ((SelectItemGroup) selectItems[i]).getSelectItems())
					: selectItems[i];
			if (item != null && strValue.equals(RendererUtils.getConvertedStringValue(context, component, converter, item))) return item;
		}
		return null;
	 }

		/**
		 * Writes the left-hand list holding the items that are not currently chosen.
		 */
		private void renderSourceList(FacesContext context, UIComponent component) throws IOException
	    {
	        // MIN_VALUE marks "no size known" when the component is not an HtmlSelectManyListbox.
	        // The size attribute then falls back to the number of items.
	        int size = Integer.MIN_VALUE;
	        boolean disabled = false;
			if (component instanceof HtmlSelectManyListbox) {
				size = ((HtmlSelectManyListbox)component).getSize();
				disabled = ((HtmlSelectManyListbox) component).isDisabled();
			}
			
	        String clientId = component.getClientId(context);
	        ResponseWriter writer = context.getResponseWriter();
	        
	        writer.startElement("select", component);
	        // Id and name both use the ".source" suffix, so this list posts under a different name
	        // from the chosen list, which posts under the bare client id.
	        writer.writeAttribute("id", clientId + ".source", null);
	        writer.writeAttribute("name", clientId + ".source", null);
	        writer.writeAttribute("multiple", "multiple", null);
	        
	        final List selectItemList = RendererUtils.getSelectItemList((UISelectMany)component);
	        final Converter converter = HtmlRendererUtils.findUISelectManyConverterFailsafe(context, component);

	        if (size == Integer.MIN_VALUE) {
	        	writer.writeAttribute("size", Integer.toString(selectItemList.size()), null);
	        }
	        else {
	        	writer.writeAttribute("size", Integer.toString(size), null);
	        }

	        // The generic disabled attribute is excluded here and written below from the listbox's
	        // isDisabled value instead.
	        HtmlRendererUtils.renderHTMLAttributes(writer, component, HTML.SELECT_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED);

	        if (disabled) {
	        	writer.writeAttribute("disabled", Boolean.TRUE, null);
	        }
	        
	        if (Boolean.TRUE.equals(component.getAttributes().get("readonly")))
	        {
	            writer.writeAttribute("readonly", "readonly", null);
	        }
	        
	        // Holds the submitted or selected values as strings. An item whose string is in the
	        // set belongs in the chosen list and is left out here, so each item appears in only
	        // one of the two lists.
	        Set lookupSet = HtmlRendererUtils.getSubmittedOrSelectedValuesAsSet(true, component, context, converter);
	    	for (Iterator it = selectItemList.iterator(); it.hasNext(); ) {
	    		SelectItem selectItem = (SelectItem) it.next();
	            String itemStrValue = RendererUtils.getConvertedStringValue(context, component, converter, selectItem);
	            if (!lookupSet.contains(itemStrValue)) {
		            writer.startElement("option", component);
		            if (itemStrValue != null)
		            {
		                writer.writeAttribute("value", itemStrValue, null);
		            }
		            boolean itemDisabled = selectItem.isDisabled();
		            if (itemDisabled) {
		            	writer.writeAttribute("disabled", "disabled", null);
		            }            
	
		            // The option class is disabledClass when the whole component or this item is
		            // disabled, otherwise enabledClass. No class is written if the matching
		            // attribute is unset.
		            String labelClass = null;
		            if (disabled || itemDisabled) {
		            	labelClass = (String) component.getAttributes().get("disabledClass");
		            }
		            else {
		            	labelClass = (String) component.getAttributes().get("enabledClass");
		            }
		            if (labelClass != null)
		            {
		                writer.writeAttribute("class", labelClass, "labelClass");
		            }
	
		            // Escaping is taken from EscapeCapable when available, else from the "escape"
		            // attribute, which defaults to true. Unescaped labels are written raw, so they
		            // may contain markup.
		            boolean escape;
		            if (component instanceof EscapeCapable) {
		            	escape = ((EscapeCapable) component).isEscape();
		            }
		            else {
		            	escape = RendererUtils.getBooleanAttribute(component, "escape", true);
		            }
		            if (escape)
		            {
		                writer.writeText(selectItem.getLabel(), null);
		            }
		            else
		            {
		                writer.write(selectItem.getLabel());
		            }
		            writer.endElement("option");
	            }
	        }
	        // Writing empty text closes the pending select start tag, so a list with no options
	        // still ends up as a start tag plus an end tag.
	        writer.writeText("", null);
	    	writer.endElement("select");
	    }
	
		/**
		 * Writes the chosen list, whose options post under the component's client id.
		 */
		private void renderSelectList(FacesContext context, UIComponent component) throws IOException
	    {
	        int size = Integer.MIN_VALUE;
	        boolean disabled = false;
			if (component instanceof HtmlSelectManyListbox) {
				size = ((HtmlSelectManyListbox)component).getSize();
				disabled = ((HtmlSelectManyListbox) component).isDisabled();
			}
	        String clientId = component.getClientId(context);
	        ResponseWriter writer = context.getResponseWriter();
	        
	        writer.startElement("select", component);
	        // This id matches the second argument given to prowave_ListShuttle in encodeChildren.
	        writer.writeAttribute("id", clientId + ".select", null);
	        writer.writeAttribute("name", clientId, null);
	        writer.writeAttribute("multiple", "multiple", null);
	        
	        List selectItemList = RendererUtils.getSelectItemList((UISelectMany)component);
	        final Converter converter = HtmlRendererUtils.findUISelectManyConverterFailsafe(context, component);

	        // The default size counts the full item list, taken before it is narrowed to the
	        // chosen items below.
	        if (size == Integer.MIN_VALUE) {
	        	writer.writeAttribute("size", Integer.toString(selectItemList.size()), null);
	        }
	        else {
	        	writer.writeAttribute("size", Integer.toString(size), null);
	        }

	        HtmlRendererUtils.renderHTMLAttributes(writer, component, HTML.SELECT_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED);

	        if (disabled) {
	        	writer.writeAttribute("disabled", Boolean.TRUE, null);
	        }
	        
	        if (Boolean.TRUE.equals(component.getAttributes().get("readonly")))
	        {
	            writer.writeAttribute("readonly", "readonly", null);
	        }
	        
			// An order list shows all its items. If the values match any items, those items are
			// shown in the value order, which then holds only the matched items; otherwise the
			// original item order is used. A shuttle always shows just the matched items, and none
			// when there are no values.
			if (component instanceof HtmlSelectOrderlist) {
		    	List orderedItemList = getOrderedItemList(context, (UISelectMany)component, converter, selectItemList);
		    	if (!orderedItemList.isEmpty()) {
		    		selectItemList = orderedItemList;
		    	}
			}
			else {
		    	selectItemList = getOrderedItemList(context, (UISelectMany)component, converter, selectItemList);
			}
	        Iterator it = selectItemList.iterator();
	    	while (it.hasNext()) {
	    		SelectItem selectItem = (SelectItem) it.next();
	            
	    		String itemStrValue = RendererUtils.getConvertedStringValue(context, component, converter, selectItem);
	    		
	            writer.startElement("option", component);
	            if (itemStrValue != null)
	            {
	                writer.writeAttribute("value", itemStrValue, null);
	            }
	            boolean itemDisabled = selectItem.isDisabled();
	            if (itemDisabled) {
	            	writer.writeAttribute("disabled", "disabled", null);
	            }            

	            String labelClass = null;
	            if (disabled || itemDisabled) {
	            	labelClass = (String) component.getAttributes().get("disabledClass");
	            }
	            else {
	            	labelClass = (String) component.getAttributes().get("enabledClass");
	            }
	            if (labelClass != null)
	            {
	                writer.writeAttribute("class", labelClass, "labelClass");
	            }

	            boolean escape;
	            if (component instanceof EscapeCapable) {
	            	escape = ((EscapeCapable) component).isEscape();
	            }
	            else {
	            	escape = RendererUtils.getBooleanAttribute(component, "escape", true);
	            }
	            if (escape)
	            {
	                writer.writeText(selectItem.getLabel(), null);
	            }
	            else
	            {
	                writer.write(selectItem.getLabel());
	            }
	            writer.endElement("option");
	        }
	    	// Empty text here closes the select start tag, as in renderSourceList.
	    	writer.writeText("", null);
	        
	    	writer.endElement("select");
	    }
	    
	    /**
	     * Four buttons that move items between the lists by calling addAllItems, addItems,
	     * removeItems and removeAllItems on the script variable. They carry no value or label,
	     * only a CSS class.
	     */
	    private void renderMoveButtons(FacesContext context, UIComponent component, String jsId) throws IOException
	    {		
	        ResponseWriter writer = context.getResponseWriter();

	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".addAllItems();", null);
	        writer.writeAttribute("class", "listshuttle-addall", null);
            writer.endElement("input");
	        
	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".addItems();", null);
	        writer.writeAttribute("class", "listshuttle-add", null);
            writer.endElement("input");
	        
	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".removeItems();", null);
	        writer.writeAttribute("class", "listshuttle-remove", null);
            writer.endElement("input");

	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".removeAllItems();", null);
	        writer.writeAttribute("class", "listshuttle-removeall", null);
            writer.endElement("input");
	    }
	    
	    /**
	     * Four buttons that reorder the chosen list through orderTop, orderUp, orderDown and
	     * orderBottom on the script variable, each with its own CSS class.
	     */
	    private void renderOrderButtons(FacesContext context, UIComponent component, String jsId) throws IOException
	    {
	        ResponseWriter writer = context.getResponseWriter();

	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".orderTop();", null);
	        writer.writeAttribute("class", "listshuttle-top", null);
            writer.endElement("input");
	        
	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".orderUp();", null);
	        writer.writeAttribute("class", "listshuttle-up", null);
            writer.endElement("input");
	        
	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".orderDown();", null);
	        writer.writeAttribute("class", "listshuttle-down", null);
            writer.endElement("input");

	        writer.startElement("input", component);
            writer.writeAttribute("type", "button", null);
            writer.writeAttribute("onclick", jsId + ".orderBottom();", null);
	        writer.writeAttribute("class", "listshuttle-bottom", null);
            writer.endElement("input");
	    }

	/**
	 * Used when the values are submitted strings. Converting to a string returns the value
	 * unchanged, while converting to an object still delegates to the wrapped converter.
	 */
	private static class PassThroughAsStringConverter implements Converter {
	    /**
	     * The converter that getAsObject delegates to; it is never null here, because it is only
	     * built when a converter exists.
	     */
	    private final Converter converter;
	
	    public PassThroughAsStringConverter(final Converter converter) {
	        this.converter = converter;
	    }
	
	    public Object getAsObject(final FacesContext context,
	            final UIComponent component,
	            final String value)
	            throws ConverterException {
	        return converter.getAsObject(context, component, value);
	    }
	
	    public String getAsString(final FacesContext context,
	            final UIComponent component,
	            final Object value)
	            throws ConverterException {
	        // Casts without converting, so the value must already be a String or this throws
	        // ClassCastException.
	        return (String) value;
	    }
	}
}

/*
 * A JSF combo-box input that extends UISelectMany but acts as a single- or multi-selection
 * control, depending on the multiSelect attribute. In multi-select mode, change detection and
 * validation go to the superclass. In single mode they treat the submitted value as one object. An
 * empty value passes unless the component is required, and the value is checked against the select
 * items only when the box is not editable. Each display attribute is resolved from a locally set
 * value first, then from a value binding of the same name, then from a default. saveState and
 * restoreState keep these locals in one fixed array order.
 */
package com.renmeno.prowave.component.combobox;

import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.util.MessageUtils;

import java.util.Arrays;
import java.util.Iterator;

import javax.faces.application.FacesMessage;
import javax.faces.component.UISelectMany;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;
import javax.faces.model.SelectItemGroup;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

public class UIComboBox extends UISelectMany {

    public static final String COMPONENT_TYPE = "com.renmeno.prowave.ComboBox";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.ComboBox";

    /**
     * The renderer type reuses the component type string, so the renderer must be registered under
     * that same string.
     */
    private static final String DEFAULT_RENDERER_TYPE = COMPONENT_TYPE;

    private static final boolean DEFAULT_MULTISELECT = false;
    private static final boolean DEFAULT_SHOWCHECKBOX = false;
    private static final boolean DEFAULT_SHOWLABEL = true;
    private static final boolean DEFAULT_EDITABLE = false;
    private static final int DEFAULT_COLUMNS = 1;


    /**
     * <p>Reimplement the superclass compareValues() method for single selection UI component and multi-selection UI component.</p>
     * @param previous Previous object or array
     * @param value    Current object or array
     */
    protected boolean compareValues(Object previous, Object value) {
		// Checked on every call, so a multiSelect binding is read at the time of comparison, not
		// when the component is built.
		if (isMultiSelect())
			return super.compareValues(previous, value);
		else {
			// True means the value changed: null to non-null counts as a change, null to null does
			// not, and otherwise previous.equals decides, so "a" then "a" gives false.
			return (previous == null ? value != null : !previous.equals(value));
		}
    }
    
    /**
     * <p>For single selection UI component, override superclass method highly simplifying validateValue() method for validation.</p>
     *
     * @param context        FacesContext for the request we are processing
     * @param convertedValue Converted value to be validated
     */
    protected void validateValue(FacesContext context, Object convertedValue) {
		if (isMultiSelect()){
			super.validateValue(context, convertedValue);
		}
		else {
	        // Only null and the zero-length string count as empty; any other object, even an empty
	        // array, goes on to the item check.
	        boolean empty;
	        if (convertedValue == null) {
	            empty = true;
	        } else if (convertedValue instanceof String && ((String) convertedValue).length() == 0) {
	            empty = true;
	        } else {
	            empty = false;
	        }
	        // A required but empty value gets the standard required message, marks the component
	        // invalid and returns before any later check runs.
	        if (isRequired() && empty) {
	            FacesMessage message =
	                    MessageUtils.getMessage(context, "javax.faces.component.UIInput.REQUIRED");
	            message.setSeverity(FacesMessage.SEVERITY_ERROR);
	            context.addMessage(getClientId(context), message);
	            setValid(false);
	            return;
	        }
	        // a value typed into an editable combo box need not be one of its items
	        if (!empty && !isEditable() && !matchValue(convertedValue, RendererUtils.getSelectItemList(this).iterator())) {
	            // The message key is the single-selection invalid key, with the component id as
	            // its parameter.
	            FacesMessage message =
	                    MessageUtils.getMessage(context, "javax.faces.component.UISelectOne.INVALID", new Object[] {getId()});
	            message.setSeverity(FacesMessage.SEVERITY_ERROR);
	            context.addMessage(getClientId(context), message);
	            setValid(false);
	            return;
	        }
	        // Validators and the validator binding run only for a non-empty value, so an optional
	        // field left blank skips them.
	        if (!empty) {
				Validator validators[] = getValidators();
	            // The loop does not stop on a failure, so every validator runs and each can add
	            // its own message.
	            for (int i = 0, len = validators.length; i < len; i++) {
	                Validator validator = validators[i];
	                try {
	                    validator.validate(context, this, convertedValue);
	                } catch (ValidatorException ve) {
	                    // use the message from the exception
	                    setValid(false);
	                    FacesMessage message = ve.getFacesMessage();
	                    if (message != null) {
	                        message.setSeverity(FacesMessage.SEVERITY_ERROR);
	                        context.addMessage(getClientId(context), message);
	                    }
	                }
	            }
				// The bound method is called with the standard validator arguments: context, this
				// component and the value.
				MethodBinding validatorBinding = getValidator();
	            if (validatorBinding != null) {
	                try {
	                    validatorBinding.invoke(context, new Object[]
	                            {context, this, convertedValue});
	                } catch (EvaluationException ee) {
	                    // The component is marked invalid for any evaluation failure, but only a
	                    // ValidatorException cause becomes a message; other causes are rethrown.
	                    setValid(false);
	                    Throwable cause = ee.getCause();
	                    if (cause instanceof ValidatorException) {
	                        FacesMessage message =
	                            ((ValidatorException) cause).getFacesMessage();
	                        if (message != null) {
	                            message.setSeverity(FacesMessage.SEVERITY_ERROR);
	                            context.addMessage(getClientId(context), message);
	                        }
	                    } else {
	                        throw ee;
	                    }
	                }
	            }
	        }
		}
    }
    
    /**
     * Walks the items in order and returns true on the first match, recursing into groups. For
     * example, value "b" against [group{a, b}, c] is found inside the group. The value must be
     * non-null, which the caller ensures by testing it only when it is not empty.
     */
    private boolean matchValue(Object value, Iterator selectItemsIter) {
        while (selectItemsIter.hasNext()) {
            SelectItem item = (SelectItem)selectItemsIter.next();
            if (item instanceof SelectItemGroup) {
				SelectItemGroup itemgroup = (SelectItemGroup)item;
                SelectItem[] selectItems = itemgroup.getSelectItems();
                if (selectItems != null && selectItems.length > 0) {
                    if (matchValue(value, Arrays.asList(selectItems).iterator())){
                        return true;
                    }
                }
                // A group's own value is never compared; only its children can match.
                continue;
            }
            Object itemValue = item.getValue();
            // The match is by identity or equals, so the value must have the item's type: Integer
            // 1 does not equal Long 1.
            if (value == itemValue || value.equals(itemValue)){
                return true;
            }
        }
        return false;
    }

    /**
     * The renderer type is set here, so a new component renders through the combo-box renderer
     * unless it is changed later.
     */
    public UIComboBox() {
        super();
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    /**
     * A null field means no local value was set, so the getter falls through to the binding and
     * then to the default.
     */
    private Boolean multiSelect = null;
    private Boolean showCheckbox = null;
    private Boolean showLabel = null;
    private Boolean editable = null;
    private String textLabel = null;
    private Integer columns = null;
    private String popupHeight = null;
    private String popupWidth = null;

    public boolean isMultiSelect(){
    	// A local value always wins, so once the setter has been called the binding is no longer
    	// read.
    	if (multiSelect != null) return multiSelect.booleanValue();
    	ValueBinding vb = getValueBinding("multiSelect");
    	// A binding that evaluates to null also falls back to the default.
    	Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
    	return v != null ? v.booleanValue() : DEFAULT_MULTISELECT;
    }
    /**
     * Autoboxing stores a non-null Boolean, so the binding is ignored from then on.
     */
    public void setMultiSelect(boolean multiSelect){ this.multiSelect = multiSelect; }

	public boolean isShowCheckbox() {
    	if (showCheckbox != null) return showCheckbox.booleanValue();
		ValueBinding vb = getValueBinding("showCheckbox");
		Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
		return v != null ? v.booleanValue() : DEFAULT_SHOWCHECKBOX;
	}
	public void setShowCheckbox(boolean showCheckbox) { this.showCheckbox = showCheckbox; }

	public boolean isShowLabel() {
    	if (showLabel != null) return showLabel.booleanValue();
		ValueBinding vb = getValueBinding("showLabel");
		Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
		return v != null ? v.booleanValue() : DEFAULT_SHOWLABEL;
	}
	public void setShowLabel(boolean showLabel) { this.showLabel = showLabel; }
	
	public boolean isEditable() {
    	if (editable != null) return editable.booleanValue();
		ValueBinding vb = getValueBinding("editable");
		Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
		return v != null ? v.booleanValue() : DEFAULT_EDITABLE;
	}
	public void setEditable(boolean editable) { this.editable = editable; }

    public Object saveState(FacesContext context) {
        // The slot order here must match the order in restoreState exactly; slot 0 holds the
        // superclass state.
        Object values[] = new Object[9];
        values[0] = super.saveState(context);
        values[1] = multiSelect;
        values[2] = showCheckbox;
        values[3] = showLabel;
        values[4] = editable;
        values[5] = textLabel;
        values[6] = columns;
        values[7] = popupHeight;
        values[8] = popupWidth;
        return values;
    }


    public void restoreState(FacesContext context, Object state) {
        // The state is expected to be the nine-element array built by saveState.
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        multiSelect = (Boolean) values[1];
        showCheckbox = (Boolean) values[2];
        showLabel = (Boolean) values[3];
        editable = (Boolean) values[4];
        textLabel = (String) values[5];
        columns = (Integer) values[6];
        popupHeight = (String) values[7];
        popupWidth = (String) values[8];
    }

    /**
     * There is no default here, so the result is null when neither a local value nor a binding is
     * set.
     */
    public String getTextLabel() {
    	if (textLabel != null) return textLabel;
		ValueBinding vb = getValueBinding("textLabel");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}
	public void setTextLabel(String textLabel) { this.textLabel = textLabel; }

	public int getColumns() {
    	if (columns != null) return columns.intValue();
		ValueBinding vb = getValueBinding("columns");
		// The binding is cast to Number, so any numeric type works; a Long 3 gives 3 columns.
		Number v = vb != null ? (Number) vb.getValue(getFacesContext()) : null;
		return v != null ? v.intValue() : DEFAULT_COLUMNS;
	}
	public void setColumns(int columns) { this.columns = Integer.valueOf(columns); }

	public String getPopupHeight() {
        // The height string is returned as given, with no parsing or units added.
        if (popupHeight != null) return popupHeight;
		ValueBinding vb = getValueBinding("popupHeight");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}
	public void setPopupHeight(String popupHeight) { this.popupHeight = popupHeight; }
	
	public String getPopupWidth() {
        if (popupWidth != null) return popupWidth;
		ValueBinding vb = getValueBinding("popupWidth");
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}
	public void setPopupWidth(String popupWidth) { this.popupWidth = popupWidth; }
}

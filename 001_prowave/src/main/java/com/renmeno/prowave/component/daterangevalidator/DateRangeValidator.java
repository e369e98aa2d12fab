/*
 * Checks that a submitted value is a java.util.Date within optional inclusive bounds, for use as a
 * JSF validator. validate rejects a null or non-Date value with the type message. It then checks
 * the maximum before the minimum, and passes both bounds, formatted with the configured pattern,
 * as message arguments. The bounds and the pattern survive between requests through saveState and
 * restoreState, which share one array layout.
 */
package com.renmeno.prowave.component.daterangevalidator;

import org.apache.myfaces.validator.ValidatorBase;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

public class DateRangeValidator extends ValidatorBase {
	public static final String VALIDATOR_ID = "com.renmeno.prowave.validator.DateRange";
	/**
	 * SimpleDateFormat pattern used only to format bounds in error messages; null makes
	 * getDateFormat fall back to yyyy/MM/dd.
	 */
	private String dateFormat = null;
	/**
	 * Either bound may be null, which turns off the check on that side.
	 */
	private Date minimum = null;
	private Date maximum = null;

	public static final String INVALID_MESSAGE_ID = "com.renmeno.prowave.validator.DateRange.INVALID";
	public static final String TYPE_MESSAGE_ID = "com.renmeno.prowave.validator.DateRange.TYPE";

	public void validate(FacesContext facesContext, UIComponent component,
			Object value) throws ValidatorException {
		if (facesContext == null) {
			throw new NullPointerException("facesContext");
		}
		if (component == null) {
			throw new NullPointerException("uiComponent");
		}
		// A null value gets the same type message as a value that is not a Date.
		if (value == null) {

			throw new ValidatorException(getFacesMessage(TYPE_MESSAGE_ID, null));
		}
		Date date = getDateValue(value);

		// Bounds are inclusive, so a date equal to maximum passes. Message arguments are always
		// {minimum, maximum}, with an unset bound as an empty string: a date past the maximum with
		// no minimum gives {"", formatted maximum}.
		if (maximum != null && date.after(maximum)) {
			// A fresh SimpleDateFormat is built on each failure, so no formatter instance is
			// shared, since SimpleDateFormat is not thread-safe.
			SimpleDateFormat df = new SimpleDateFormat(getDateFormat());
			Object[] args = { minimum != null ? df.format(minimum) : "",
					df.format(maximum) };
			throw new ValidatorException(getFacesMessage(INVALID_MESSAGE_ID,
					args));

		}
		if (minimum != null && date.before(minimum)) {
			SimpleDateFormat df = new SimpleDateFormat(getDateFormat());
			Object[] args = { df.format(minimum),
					maximum != null ? df.format(maximum) : "" };
			throw new ValidatorException(getFacesMessage(INVALID_MESSAGE_ID,
					args));

		}
	}

	public Date getMaximum() {
		return maximum;
	}

	public void setMaximum(Date maximum) {
		this.maximum = maximum;
	}

	public Date getMinimum() {
		return minimum;
	}

	public void setMinimum(Date minimum) {
		this.minimum = minimum;
	}

	public Object saveState(FacesContext context) {
		// Slot 0 holds the base class state; restoreState reads slots 1 to 3 in this same order,
		// so both methods must change together.
		Object[] state = new Object[4];
		state[0] = super.saveState(context);
		state[1] = maximum;
		state[2] = minimum;
		state[3] = dateFormat;
		return state;
	}

	public void restoreState(FacesContext context, Object state) {
		Object[] values = (Object[]) state;
		super.restoreState(context, values[0]);
		maximum = (Date) values[1];
		minimum = (Date) values[2];
		dateFormat = (String) values[3];
	}

	public String getDateFormat() {
		return dateFormat != null ? dateFormat : "yyyy/MM/dd";
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Only Date instances are accepted; strings are not parsed.
	 */
	private Date getDateValue(Object value) throws ValidatorException {
		if (value instanceof Date) {
			return (Date) value;
		} else {

			throw new ValidatorException(getFacesMessage(TYPE_MESSAGE_ID, null));
		}
	}
}

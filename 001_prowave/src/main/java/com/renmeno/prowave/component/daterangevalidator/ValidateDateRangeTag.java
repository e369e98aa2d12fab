/*
 * JSP tag that configures a DateRangeValidator from the minimum, maximum and dateFormat attribute
 * strings. Each attribute is either an EL value reference, resolved against the current
 * FacesContext, or a literal. Literal bounds are parsed with the validator's date format. release
 * clears the stored strings so a pooled tag instance starts empty.
 */
package com.renmeno.prowave.component.daterangevalidator;

import org.apache.myfaces.validator.ValidatorBaseTag;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.validator.Validator;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;

public class ValidateDateRangeTag extends ValidatorBaseTag {
	private static final long serialVersionUID = 1L;
	private String minimum = null;
	private String maximum = null;
	private String dateFormat = null;

	public String getMaximum() {
		return maximum;
	}

	public void setMaximum(String maximum) {
		this.maximum = maximum;
	}

	public String getMinimum() {
		return minimum;
	}

	public void setMinimum(String minimum) {
		this.minimum = minimum;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void release() {
		super.release();
		minimum = null;
		maximum = null;
		dateFormat = null;
	}

	@Override
	protected Validator createValidator() throws JspException {
		FacesContext ctx = FacesContext.getCurrentInstance();

		// The base class creates the validator from this id, so it must be set before
		// super.createValidator is called.
		setValidatorId(DateRangeValidator.VALIDATOR_ID);
		DateRangeValidator validator = (DateRangeValidator) super
				.createValidator();

		// The format is applied first so that literal minimum and maximum strings below are parsed
		// with it.
		if (dateFormat != null) {
			if (UIComponentTag.isValueReference(dateFormat)) {
				ValueBinding vb = ctx.getApplication().createValueBinding(
						dateFormat);
				validator.setDateFormat(vb.getValue(ctx).toString());
			} else {
				validator.setDateFormat(dateFormat);
			}
		}

		if (minimum != null) {
			if (UIComponentTag.isValueReference(minimum)) {
				ValueBinding vb = ctx.getApplication().createValueBinding(
						minimum);

				// The bound expression must evaluate to a java.util.Date, or this cast fails.
				validator.setMinimum((Date) vb.getValue(ctx));
			} else {
				try {

					// With format "dd/MM/yyyy", a minimum of "01/02/2020" parses to 1 February
					// 2020.
					SimpleDateFormat df = new SimpleDateFormat(validator
							.getDateFormat());
					validator.setMinimum(df.parse(minimum));

				} catch (ParseException e) {

					// An unparseable literal aborts tag processing instead of leaving the bound
					// unset.
					throw new JspException(e);
				}

			}

		}

		if (maximum != null) {
			if (UIComponentTag.isValueReference(maximum)) {
				ValueBinding vb = ctx.getApplication().createValueBinding(
						maximum);

				validator.setMaximum((Date) vb.getValue(ctx));
			} else {
				try {
					SimpleDateFormat df = new SimpleDateFormat(validator
							.getDateFormat());
					validator.setMaximum(df.parse(maximum));

				} catch (ParseException e) {
					throw new JspException(e);
				}

			}
		}
		return validator;
	}

}

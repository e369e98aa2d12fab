package com.renmeno.prowave.component.urlvalidator;

import org.apache.myfaces.custom.urlvalidator.UrlValidator;
import org.apache.myfaces.validator.ValidatorBaseTag;

import javax.faces.validator.Validator;
import javax.servlet.jsp.JspException;

/**
 * <p>
 * The <strong>ValidateUrlTag</strong> is a tag that can be added to any
 * <code>UIComponent</code> and allows an attribute(s) to validate the input of
 * a URL.
 */
public class ValidateUrlTag extends ValidatorBaseTag {

	private static final long serialVersionUID = 6041422002721046221L;

	/**
	 * <p>
	 * Create the URL <code>validator</code> for this tag.
	 * </p>
	 */
	@Override
	protected Validator createValidator() throws JspException {
		setValidatorId("com.renmeno.prowave.validator.Url");

		UrlValidator validator = (UrlValidator) super.createValidator();

		return validator;
	}

	@Override
	public void release() {
		super.release();
		return;
	}

}

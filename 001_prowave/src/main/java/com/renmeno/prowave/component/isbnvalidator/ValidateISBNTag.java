/*
 * Builds the ISBN validator for a JSP tag: it sets a validator id, then lets the base tag create
 * the instance registered under it.
 */
package com.renmeno.prowave.component.isbnvalidator;

import org.apache.myfaces.custom.isbnvalidator.ISBNValidator;
import org.apache.myfaces.validator.ValidatorBaseTag;

import javax.faces.validator.Validator;
import javax.servlet.jsp.JspException;

/**
 * 
 * ValidateISBN Tag class
 *     
 *         
 *
 */
public class ValidateISBNTag extends ValidatorBaseTag {

	private static final long serialVersionUID = 1L;

	protected Validator createValidator() throws JspException {
		// This must come before the base call, which looks the validator up by this id.
		setValidatorId("com.renmeno.prowave.validator.ISBN");
		ISBNValidator validator = (ISBNValidator)super.createValidator();
        
        return validator;
    }
    
    public void release() {
        super.release();
    
       
    }
}

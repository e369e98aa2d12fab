package com.renmeno.prowave.component.emailvalidator;

import org.apache.myfaces.custom.emailvalidator.EmailValidator;
import org.apache.myfaces.validator.ValidatorBaseTag;

import javax.faces.validator.Validator;
import javax.servlet.jsp.JspException;

/**
 * <p>
 * Tag for ProWAVE email validator.
 * <p>
 * Usage Guide
 *   <br>
 *  example 1. 이메일인지 아닌지 판별할때 사용한다.
 *	<pre> 
 *	    <p:inputText value="#{EmailValidatorForm.email}" id="email">  
 *	    <f:facet name="multiple">
 *	        <p:validateEmail/>
 *	    </f:facet>
 *	    </p:inputText>
 *	</pre> 
 */
public class ValidateEmailTag extends ValidatorBaseTag {
    private static final long serialVersionUID = 6041422002721046221L;
    
    public void release() {
        super.release();
    }

    protected Validator createValidator() throws JspException {
        // The base createValidator builds the validator from this id, so it is set first; the cast
        // fails if the id is registered to another class.
        setValidatorId("com.renmeno.prowave.validator.Email");
        EmailValidator validator = (EmailValidator)super.createValidator();
        
        return validator;
    }

}

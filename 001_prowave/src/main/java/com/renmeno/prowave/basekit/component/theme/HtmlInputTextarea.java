/*
 * A textarea that takes its style class from the theme when it has none, and wires an
 * AnnotatedValidator into both rendering and validation. After the standard markup is encoded, the
 * validator's client-side output is added if the validator asks for client validation. During
 * validation, the annotated check runs only after the inherited checks have left the component
 * valid. The validator is looked up afresh through AnnotatedValidator.validatorOf in each phase,
 * and a null result skips that step.
 */
package com.renmeno.prowave.basekit.component.theme;

import com.renmeno.prowave.validator.AnnotatedValidator;

import java.io.IOException;

import javax.faces.context.FacesContext;

public class HtmlInputTextarea extends javax.faces.component.html.HtmlInputTextarea {

    public HtmlInputTextarea() {

        super();
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();

        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlInputTextarea.styleClass"); //$NON-NLS-1$

    }

    @Override
    public void encodeEnd(FacesContext context) throws IOException {

        // The inherited rendering runs first, so anything the validator encodes follows the
        // component's own markup.
        super.encodeEnd(context);

        AnnotatedValidator validator = AnnotatedValidator.validatorOf(context, this);

        if (validator != null && validator.isClientValidate()) {

            validator.encodeValidator(context);

        }

    }

    @Override
    protected void validateValue(FacesContext context, Object newValue) {

        super.validateValue(context, newValue);

        if (isValid()) {

            AnnotatedValidator validator = AnnotatedValidator.validatorOf(context, this);

            if (validator != null) {

                validator.validate(context, newValue);

            }
        }

    }

}

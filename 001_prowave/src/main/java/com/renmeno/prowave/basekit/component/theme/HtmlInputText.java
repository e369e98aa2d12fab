/*
 * Extends the standard JSF text input with a theme-supplied default style class, annotation-driven
 * validation on the server and optionally the client, and client-side number formatting for number
 * converters. During rendering, the scripts are written after the input tag itself has been
 * encoded. During validation, the annotated checks run only after the standard checks pass.
 */
package com.renmeno.prowave.basekit.component.theme;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import com.renmeno.prowave.component.ajax.AjaxFormRenderer;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.validator.AnnotatedValidator;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.convert.NumberConverter;

public class HtmlInputText extends javax.faces.component.html.HtmlInputText {

    public HtmlInputText() {

        super();
    }

    @Override
    public String getStyleClass() {

        String rt = super.getStyleClass();

        // An explicit styleClass on the component takes priority; the theme property is used only
        // when none was set.
        return rt != null ? rt : ThemeProperties.getProperty(this.getFacesContext(),
                "javax.faces.HtmlInputText.styleClass"); //$NON-NLS-1$

    }

    @Override
    public void encodeEnd(FacesContext context) throws IOException {

        // The input element is encoded first, so the scripts written below follow it in the
        // response.
        super.encodeEnd(context);

        AnnotatedValidator validator = AnnotatedValidator.validatorOf(context, this);

        // validatorOf may return null, so client validation code is written only when a validator
        // exists and asks for it.
        if (validator != null && validator.isClientValidate()) {

            validator.encodeValidator(context);

        }

        // 숫자 형식 변환기가 있으면 입력 시 클라이언트에서 숫자 서식을 적용한다.
        Converter converter = getConverter();
        if (converter instanceof NumberConverter) {

            String type = ((NumberConverter) converter).getType();
            // Only the "number" type is formatted on the client; currency, percent or a null type
            // get no script.
            if ("number".equals(type)) {

                AddResource resource = AddResourceFactory.getInstance(context);

                // FIXME 여기서 해야 하나?
                resource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN,
                        PrototypeResourceLoader.class, "prototype.js");
                resource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, AjaxFormRenderer.class,
                        "prowave.js");

                StringBuffer params = new StringBuffer();

                // The options object always starts with currency:true. For example,
                // maxFractionDigits 2, grouping on and integerOnly off give
                // {currency:true,maxFractionDigits:2,grouping:true}.
                params.append("{currency:true");

                int maxFractionDigits = ((NumberConverter) converter).getMaxFractionDigits();

                if (maxFractionDigits > 0) {

                    params.append(",maxFractionDigits:" + maxFractionDigits);

                }

                boolean grouping = ((NumberConverter) converter).isGroupingUsed();

                if (grouping) {

                    params.append(",grouping:true");

                }

                boolean integerOnly = ((NumberConverter) converter).isIntegerOnly();

                if (integerOnly) {

                    params.append(",isIntegerOnly:true");
                }

                params.append("}");

                ResponseWriter writer = context.getResponseWriter();

                // FIXME 여기서 스크립트 작성하나?
                writer.write("<script language=\"javascript\">");
                // The formatter is attached by client id, so it formats this input on every keyup.
                writer.write("NumberFormat.handleFormat('" + getClientId(context) + "', 'keyup', " + params
                        + ");");
                writer.write("</script>");
            }
        }

    }

    @Override
    protected void validateValue(FacesContext context, Object newValue) {

        super.validateValue(context, newValue);

        // Annotated validation is skipped once a standard validator or required check has already
        // marked the value invalid.
        if (isValid()) {

            AnnotatedValidator validator = AnnotatedValidator.validatorOf(context, this);

            if (validator != null) {

                validator.validate(context, newValue);

            }
        }

    }

}

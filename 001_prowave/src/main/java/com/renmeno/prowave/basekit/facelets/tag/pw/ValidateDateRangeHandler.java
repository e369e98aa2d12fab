/*
 * Configures a DateRangeValidator from three optional tag attributes: dateFormat, minimum and
 * maximum. The format is applied first, because string bounds are parsed with the validator's
 * current format. Each bound may evaluate to a Date, which is used as is, or to a String, which is
 * parsed. Any other result makes the tag fail with a TagAttributeException that names the
 * attribute.
 */
package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.TagAttributeException;
import com.sun.facelets.tag.jsf.ValidateHandler;
import com.sun.facelets.tag.jsf.ValidatorConfig;
import com.renmeno.prowave.component.daterangevalidator.DateRangeValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidateDateRangeHandler extends ValidateHandler {

    /**
     * Null when the tag leaves the attribute out, and the matching setter is then never called.
     */
    private final TagAttribute minimum;

    private final TagAttribute maximum;

    private final TagAttribute dateFormat;

    public ValidateDateRangeHandler(ValidatorConfig config) {
        super(config);
        minimum = getAttribute("minimum");
        maximum = getAttribute("maximum");
        dateFormat = getAttribute("dateFormat");
    }

    @Override
    protected void setAttributes(FaceletContext ctx, Object instance) {
        DateRangeValidator dateRangeValidator = (DateRangeValidator) instance;
        // This must run before the bounds are parsed. When the attribute is absent, parsing uses
        // whatever format the validator already holds.
        if (dateFormat != null) {
            dateRangeValidator.setDateFormat(dateFormat.getValue(ctx));            
        }
        if (minimum != null) {
            Object mObj = minimum.getObject(ctx);
            if (mObj instanceof Date) {
                dateRangeValidator.setMinimum((Date) mObj);
            } else if (mObj instanceof String) {
                try {
                    // A new SimpleDateFormat is built for each bound from the validator's pattern.
                    // A ParseException is wrapped so the error points at the minimum attribute.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateRangeValidator.getDateFormat());
                    dateRangeValidator.setMinimum(simpleDateFormat.parse((String)mObj));
                } catch (ParseException e) {
                    throw new TagAttributeException(this.tag, this.minimum, e);
                }
            } else {
                throw new TagAttributeException(this.tag, this.minimum,
                        "Illegal Date, must evaluate to either a java.util.Date or String, is type: " + mObj);
            }
        }
        // Mirrors the minimum branch, with errors tied to the maximum attribute.
        if (maximum != null) {
            Object mObj = maximum.getObject(ctx);
            if (mObj instanceof Date) {
                dateRangeValidator.setMaximum((Date) mObj);
            } else if (mObj instanceof String) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateRangeValidator.getDateFormat());
                    dateRangeValidator.setMaximum(simpleDateFormat.parse((String)mObj));
                } catch (ParseException e) {
                    throw new TagAttributeException(this.tag, this.maximum, e);
                }
            } else {
                throw new TagAttributeException(this.tag, this.maximum,
                        "Illegal Date, must evaluate to either a java.util.Date or String, is type: " + mObj);
            }
        }
    }
}

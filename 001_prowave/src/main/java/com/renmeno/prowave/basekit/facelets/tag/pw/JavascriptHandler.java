package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TextHandler;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

import javax.faces.component.UIComponent;

/**
 * The body text of pw:javascript becomes the component's bodyContent; no child components are made.
 */
public class JavascriptHandler extends ComponentHandler {

    public JavascriptHandler(ComponentConfig config) {
        super(config);
    }

    protected void applyNextHandler(FaceletContext ctx, UIComponent c) {
        if (nextHandler instanceof TextHandler) {
            c.getAttributes().put("bodyContent", ((TextHandler) nextHandler).getText(ctx));
        }
    }
}

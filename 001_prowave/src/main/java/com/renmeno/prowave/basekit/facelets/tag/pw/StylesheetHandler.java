package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

/**
 * Hands pw:stylesheet to Tomahawk's Stylesheet component; its attributes are plain bean properties.
 */
public class StylesheetHandler extends ComponentHandler {

    public StylesheetHandler(ComponentConfig config) {
        super(config);
    }
}

/*
 * Facelets tag handler for the tab menu; it keeps the default attribute rules and binds
 * selectionListener as a method that takes one SelectionEvent.
 */
package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.tag.MetaRuleset;
import com.sun.facelets.tag.MethodRule;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;
import com.renmeno.prowave.component.menu.SelectionEvent;

public class TabMenuHandler extends ComponentHandler {

    public TabMenuHandler(ComponentConfig config) {
        super(config);
    }

    protected MetaRuleset createMetaRuleset(Class type) {
        return super.createMetaRuleset(type)
                .addRule(new MethodRule("selectionListener", null, new Class[] { SelectionEvent.class }));
    }
}

/*
 * Facelets tag handler for the tabbed pane; it keeps the default attribute rules and binds
 * tabChangeListener as a method that takes one MyFaces TabChangeEvent.
 */
package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.tag.MetaRuleset;
import com.sun.facelets.tag.MethodRule;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;
import org.apache.myfaces.custom.tabbedpane.TabChangeEvent;

public class TabbedPaneHandler extends ComponentHandler {

    public TabbedPaneHandler(ComponentConfig config) {
        super(config);
    }

    protected MetaRuleset createMetaRuleset(Class type) {
        return super.createMetaRuleset(type)
                .addRule(new MethodRule("tabChangeListener", null, new Class[] { TabChangeEvent.class }));
    }
}

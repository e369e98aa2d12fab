/*
 * Facelets tag handler for the panels; on top of the default attribute rules it binds
 * panelChangeListener and dropListener as method bindings.
 */
package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.renmeno.prowave.component.droppablepanel.DropEvent;
import com.renmeno.prowave.component.panel.PanelChangeEvent;
import com.sun.facelets.tag.MetaRuleset;
import com.sun.facelets.tag.MethodRule;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

/** The panels' listeners arrive as method bindings: panelChangeListener, dropListener. */
public class PanelHandler extends ComponentHandler {

    public PanelHandler(ComponentConfig config) {
        super(config);
    }

    /**
     * Each rule is chained onto the ruleset that super returns, so the defaults still apply, and
     * each rule's Class array is the bound method's parameter list. The listener must therefore
     * take exactly one PanelChangeEvent or one DropEvent.
     */
    protected MetaRuleset createMetaRuleset(Class type) {
        return super.createMetaRuleset(type)
                .addRule(new MethodRule("panelChangeListener", null, new Class[] { PanelChangeEvent.class }))
                .addRule(new MethodRule("dropListener", null, new Class[] { DropEvent.class }));
    }
}

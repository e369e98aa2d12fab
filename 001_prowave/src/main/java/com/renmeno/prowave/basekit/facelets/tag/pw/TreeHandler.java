/*
 * Facelets tag handler for the tree; it keeps the default attribute rules and adds two method
 * bindings.
 */
package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.tag.MetaRuleset;
import com.sun.facelets.tag.MethodRule;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;
import com.renmeno.prowave.component.tree.event.DropTargetEvent;
import com.renmeno.prowave.component.tree.event.NodeExpandEvent;

public class TreeHandler extends ComponentHandler {

    public TreeHandler(ComponentConfig config) {
        super(config);
    }

    /**
     * expandListener must name a method that takes one NodeExpandEvent, and dropTargetListener a
     * method that takes one DropTargetEvent; the rules are chained onto the defaults that super
     * returns.
     */
    protected MetaRuleset createMetaRuleset(Class type) {
        return super.createMetaRuleset(type)
                .addRule(new MethodRule("expandListener", null, new Class[] { NodeExpandEvent.class }))
                .addRule(new MethodRule("dropTargetListener", null, new Class[] { DropTargetEvent.class }));
    }
}

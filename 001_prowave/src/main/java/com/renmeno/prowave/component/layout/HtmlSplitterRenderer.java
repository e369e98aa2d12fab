/*
 * Renders the inside of a splitter. For a collapsible splitter it writes a div whose CSS class
 * gives the collapse direction, and otherwise only a non-breaking space. The direction comes from
 * the splitter's type, and for the two bar types also from its collapse target. The div holds a
 * non-breaking space too, so the markup is never empty.
 */
package com.renmeno.prowave.component.layout;

import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class HtmlSplitterRenderer extends HtmlLayerRenderer {

    public void encodeChildren(FacesContext context, UIComponent component)
        throws IOException {
        // Checks the context and component against the MyFaces rules before the cast to
        // HtmlSplitter on the next lines.
        RendererUtils.checkParamValidity(context, component, HtmlSplitter.class);
        ResponseWriter writer = context.getResponseWriter();
        HtmlSplitter splitter = (HtmlSplitter) component;

        if(splitter.isCollapsible()) {
            writer.startElement("div", component);
            String target = splitter.getCollapseTarget();
            // For the edge types the class is fixed: NORTH gives up, WEST left, EAST right, SOUTH
            // down. A type matching no case still gets the div, but with no class attribute.
            switch(splitter.getType()) {
                case HtmlSplitter.HBAR:
                    // The match ignores case, so a target of NEXT or Next gives splitter-down. Any
                    // other value, including null, falls to splitter-up.
                    if("next".equalsIgnoreCase(target))
                        writer.writeAttribute("class", "splitter-down", null);
                    else
                        writer.writeAttribute("class", "splitter-up", null);
                    break;
                case HtmlSplitter.VBAR:
                    // Same rule as the horizontal bar: a target of next gives splitter-right, and
                    // anything else gives splitter-left.
                    if("next".equalsIgnoreCase(target))
                        writer.writeAttribute("class", "splitter-right", null);
                    else
                        writer.writeAttribute("class", "splitter-left", null);
                    break;
                case HtmlSplitter.NORTH:
                    writer.writeAttribute("class", "splitter-up", null);
                    break;
                case HtmlSplitter.WEST:
                    writer.writeAttribute("class", "splitter-left", null);
                    break;
                case HtmlSplitter.EAST:
                    writer.writeAttribute("class", "splitter-right", null);
                    break;
                case HtmlSplitter.SOUTH:
                    writer.writeAttribute("class", "splitter-down", null);
                    break;
            }
            writer.write("&nbsp;");
            writer.endElement("div");
        }
        else {
            writer.write("&nbsp;");
        }
    }
}

/*
 * JSP tag handler for a splitter. The setters keep the page's attribute strings, and setProperties
 * applies them to the component named by HtmlSplitter.COMPONENT_TYPE, which is drawn by the
 * Splitter renderer. Split and collapsible become booleans. Background and collapseTarget stay
 * strings.
 */
package com.renmeno.prowave.component.layout;

import javax.faces.component.UIComponent;

public class HtmlSplitterTag extends HtmlLayerTagBase {

	public String getComponentType() {
		return HtmlSplitter.COMPONENT_TYPE;
	}

	public String getRendererType() {
		return "com.renmeno.prowave.Splitter";
	}

	private String background = null;
    private String split, collapsible, collapseTarget;

	/**
	 * Clears all four attributes after the superclass reset, so a reused handler starts empty.
	 */
	public void release() {
        super.release();
        background = null;
        split = null;
        collapsible = null;
        collapseTarget = null;
	}

	/**
	 * The superclass attributes are applied first. The renderer later reads collapsible and
	 * collapseTarget to pick the CSS class.
	 */
	protected void setProperties(UIComponent _component) {
        super.setProperties(_component);
        setStringProperty(_component, "background", this.background);
        setBooleanProperty(_component, "split", this.split);
        setBooleanProperty(_component, "collapsible", this.collapsible);
        setStringProperty(_component, "collapseTarget", this.collapseTarget);
	}

	public void setBackground(String background) {
	    this.background = background;
	}

	public void setCollapsible(String collapsible) {
	    this.collapsible = collapsible;
	}

	public void setSplit(String split) {
	    this.split = split;
	}

	public void setCollapseTarget(String collapseTarget) {
	    this.collapseTarget = collapseTarget;
	}
}

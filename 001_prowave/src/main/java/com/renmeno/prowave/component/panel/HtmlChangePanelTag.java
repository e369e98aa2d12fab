/*
 * JSP tag that creates an HtmlChangePanel and copies its selectedIndex, panelChangeListener and
 * runType attributes onto it, on top of the inherited panel item attributes.
 */
package com.renmeno.prowave.component.panel;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public class HtmlChangePanelTag extends HtmlPanelItemTag {

	@Override
	public String getComponentType() {
		return HtmlChangePanel.COMPONENT_TYPE;
	}

	@Override
	public String getRendererType() {
		return "com.renmeno.prowave.ChangePanel";
	}

	/*
	 * Tag Attribute
	 */
	private String selectedIndex = null;
	private String panelChangeListener = null;
	private String runType = null;

	@Override
	public void release() {
		super.release();

		// Clears the per-tag attributes so that a reused tag instance does not carry values into
		// its next use.
		selectedIndex = null;
		panelChangeListener = null;
		runType = null;
	}

	@Override
	protected void setProperties(UIComponent component) {
		super.setProperties(component);

		setIntegerProperty(component, "selectedIndex", selectedIndex);
		// Only an expression is turned into a method binding that takes one PanelChangeEvent; a
		// literal string is ignored. The component is cast to HtmlChangePanel, so the tag must
		// create that type.
		if (panelChangeListener != null && isValueReference(panelChangeListener)) {
			MethodBinding mb = FacesContext.getCurrentInstance().getApplication().createMethodBinding(panelChangeListener, new Class[] {PanelChangeEvent.class});
			((HtmlChangePanel)component).setPanelChangeListener(mb);
		}
		setStringProperty(component, "runType", runType);
	}

	public void setSelectedIndex(String selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setPanelChangeListener(String panelChangeListener) {
		this.panelChangeListener = panelChangeListener;
	}

	public void setRunType(String runType) {
		this.runType = runType;
	}

}

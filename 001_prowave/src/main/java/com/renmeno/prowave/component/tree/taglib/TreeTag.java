/*
 * Builds the tree component from its JSP tag: each attribute arrives as a string through a setter,
 * and setProperties, run after the component is created, converts it and copies it onto the
 * component. Icon paths, the style source and the AJAX hooks pass through as strings, and
 * expandLevel becomes an integer. The show, toggle, drag-and-drop and multi-selection flags become
 * booleans, and the listeners and the action become method bindings. Unlike the other tree tags,
 * this one names a renderer type, so a separate renderer draws the tree from these properties.
 */
package com.renmeno.prowave.component.tree.taglib;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlComponentTagBase;
import com.renmeno.prowave.component.tree.HtmlTree;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;

public class TreeTag extends HtmlComponentTagBase {
	private String iconRoot;

	private String iconFolder;

	private String iconFolderOpen;

	private String iconNode;

	private String iconEmpty;

	private String iconLine;

	private String iconJoin;

	private String iconJoinBottom;

	private String iconPlus;

	private String iconPlusBottom;

	private String iconMinus;

	private String iconMinusBottom;

	private String iconNlPlus;

	private String iconNlMinus;

	private String expandLevel;

	private String actionListener;

	private String expandListener;

	/**
	 * These string defaults reach setBooleanProperty when the tag omits the attribute, so an
	 * omitted showIcons yields true. They hold only for a newly constructed handler, because
	 * release sets them to null.
	 */
	private String showIcons = "true";

	private String showLines = "true";

	private String showRoot = "true";

	private String preserveToggle = "true";

	private String contextMenuStyleSrc;

	private String action;

	/**
	 * Drag-and-drop and multi-selection default to "false" in the same way.
	 */
	private String useDnD = "false";

	private String ajaxRefresh;
	
	private String onAjaxComplete;

	private String multiSelection = "false";
	
	public String getComponentType() {
		return "com.renmeno.prowave.HtmlTree";
	}

	/**
	 * The component type and the renderer type share the same string, and the renderer registered
	 * under it in the faces configuration draws the tree.
	 */
	public String getRendererType() {
		return "com.renmeno.prowave.HtmlTree";
	}

	public void setIconEmpty(String iconEmpty) {
		this.iconEmpty = iconEmpty;
	}

	public void setIconFolder(String iconFolder) {
		this.iconFolder = iconFolder;
	}

	public void setIconFolderOpen(String iconFolderOpen) {
		this.iconFolderOpen = iconFolderOpen;
	}

	public void setIconJoin(String iconJoin) {
		this.iconJoin = iconJoin;
	}

	public void setIconJoinBottom(String iconJoinBottom) {
		this.iconJoinBottom = iconJoinBottom;
	}

	public void setIconLine(String iconLine) {
		this.iconLine = iconLine;
	}

	public void setIconMinus(String iconMinus) {
		this.iconMinus = iconMinus;
	}

	public void setIconMinusBottom(String iconMinusBottom) {
		this.iconMinusBottom = iconMinusBottom;
	}

	public void setIconNlMinus(String iconNlMinus) {
		this.iconNlMinus = iconNlMinus;
	}

	public void setIconNlPlus(String iconNlPlus) {
		this.iconNlPlus = iconNlPlus;
	}

	public void setIconNode(String iconNode) {
		this.iconNode = iconNode;
	}

	public void setIconPlus(String iconPlus) {
		this.iconPlus = iconPlus;
	}

	public void setIconPlusBottom(String iconPlusBottom) {
		this.iconPlusBottom = iconPlusBottom;
	}

	public void setIconRoot(String iconRoot) {
		this.iconRoot = iconRoot;
	}

	public void setActionListener(String actionListener) {
		this.actionListener = actionListener;
	}

	public void setExpandLevel(String expandLevel) {
		this.expandLevel = expandLevel;
	}

	public void setShowIcons(String showIcons) {
		this.showIcons = showIcons;
	}

	public void setShowLines(String showLines) {
		this.showLines = showLines;
	}

	public void setShowRoot(String showRoot) {
		this.showRoot = showRoot;
	}

	public void setPreserveToggle(String preserveToggle) {
		this.preserveToggle = preserveToggle;
	}

	public void setExpandListener(String expandListener) {
		this.expandListener = expandListener;
	}

	public void setContextMenuStyleSrc(String contextMenuStyleSrc) {
		this.contextMenuStyleSrc = contextMenuStyleSrc;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setUseDnD(String useDnD) {
		this.useDnD = useDnD;
	}

	public void setAjaxRefresh(String ajaxRefresh) {
		this.ajaxRefresh = ajaxRefresh;
	}

	public void setOnAjaxComplete(String onAjaxComplete) {
		this.onAjaxComplete = onAjaxComplete;
	}

	public void setMultiSelection(String multiSelection) {
		this.multiSelection = multiSelection;
	}

	@Override
	public void release() {
		// Calls the base release first, then nulls every field, including the defaulted flags, so
		// none of this handler's values remain afterwards.
		super.release();

		iconRoot = null;
		iconFolder = null;
		iconFolderOpen = null;

		iconNode = null;
		iconEmpty = null;
		iconLine = null;

		iconJoin = null;
		iconJoinBottom = null;

		iconPlus = null;
		iconPlusBottom = null;

		iconMinus = null;
		iconMinusBottom = null;

		iconNlPlus = null;
		iconNlMinus = null;

		expandLevel = null;
		actionListener = null;
		expandListener = null;

		showIcons = null;
		showLines = null;
		showRoot = null;
		preserveToggle = null;

		contextMenuStyleSrc = null;
		action = null;

		useDnD = null;
		ajaxRefresh = null;
		onAjaxComplete = null;

		multiSelection = null;
	}

	/**
	 * Called once the component exists; the base call sets the properties that the parent tag
	 * classes handle before the tree-specific ones are set.
	 */
	@Override
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		setStringProperty(component, "iconRoot", iconRoot);
		setStringProperty(component, "iconFolder", iconFolder);
		setStringProperty(component, "iconFolderOpen", iconFolderOpen);

		setStringProperty(component, "iconNode", iconNode);
		setStringProperty(component, "iconEmpty", iconEmpty);
		setStringProperty(component, "iconLine", iconLine);

		setStringProperty(component, "iconJoin", iconJoin);
		setStringProperty(component, "iconJoinBottom", iconJoinBottom);

		setStringProperty(component, "iconPlus", iconPlus);
		setStringProperty(component, "iconPlusBottom", iconPlusBottom);

		setStringProperty(component, "iconMinus", iconMinus);
		setStringProperty(component, "iconMinusBottom", iconMinusBottom);

		setStringProperty(component, "iconNlPlus", iconNlPlus);
		setStringProperty(component, "iconNlMinus", iconNlMinus);

		// setIntegerProperty turns the expandLevel string into an integer property, so for example
		// "3" becomes 3.
		setIntegerProperty(component, "expandLevel", expandLevel);
		// The action listener goes through the base helper, while the expand listener below is
		// bound directly on the component.
		setActionListenerProperty(component, actionListener);

		FacesContext context = getFacesContext();
		// This is bound only when the attribute is given. The expression resolves to a method
		// taking one ActionEvent and is set on the tree, and the component must be an HtmlTree or
		// the cast throws ClassCastException.
		if (expandListener != null) {
			MethodBinding mb = context.getApplication().createMethodBinding(
					expandListener, new Class[] { ActionEvent.class });
			HtmlTree tree = (HtmlTree) component;
			tree.setExpandListener(mb);
		}

		// The four display flags are converted from their strings to booleans here.
		setBooleanProperty(component, "showIcons", showIcons);
		setBooleanProperty(component, "showLines", showLines);
		setBooleanProperty(component, "showRoot", showRoot);
		setBooleanProperty(component, "preserveToggle", preserveToggle);

		setStringProperty(component, "contextMenuStyleSrc", contextMenuStyleSrc);
		setActionProperty(component, action);

		setBooleanProperty(component, "useDnD", useDnD);

		// The AJAX refresh target and the completion callback pass through unchanged as strings.
		setStringProperty(component, "ajaxRefresh", ajaxRefresh);
		setStringProperty(component, "onAjaxComplete", onAjaxComplete);

		setBooleanProperty(component, "multiSelection", multiSelection);
	}
}

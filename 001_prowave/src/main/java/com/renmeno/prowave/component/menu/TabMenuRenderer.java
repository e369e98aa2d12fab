/*
 * Renders a tab menu as an empty div plus an inline script that builds the menu on the client.
 * encodeEnd queues Prototype and the tab menu script and writes the container. It then configures
 * the client object in a fixed order: image URL, activateSelected, optional CSS prefix, initMenu,
 * the item calls from getMenuItems, and finally createMenu. getStrMenuItem decides each item's
 * selected state against the session selection that TabMenu.decode also writes.
 * setSelectFirstSubMenu preselects a sub tab when autoSelected is on.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.FormInfo;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.JavascriptUtils;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.util.ThemeUtils;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class TabMenuRenderer extends BarMenuRenderer {

    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        
        if (component.isRendered() == false) {
            return;
        }
        
	    AddResource addResource = AddResourceFactory.getInstance(context);
	    addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class,
	            "prototype.js");
	    addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, TabMenu.class, "js/tabMenu.js");

        HtmlRendererUtils.renderFormSubmitScript(context);

        ResponseWriter writer = context.getResponseWriter();

        TabMenu tabMenu = (TabMenu) component;
        
        // Only an empty div is written here; the tabs themselves are described by the script calls
        // below.
        writer.startElement("div", component);
        writer.writeAttribute("id", getMenuContainerId(tabMenu), null);
        writer.endElement("div");

        writer.startElement("script", component);
        writer.writeAttribute("type", "text/javascript", null);
        String scriptTabMenuId = getScriptMenuId(tabMenu.getId());

        StringBuffer buf = new StringBuffer();
        buf.append("var ").append(scriptTabMenuId).append(" = new ProWaveMenu.tabMenu();\n");

        // With a theme active, images come from the /theme/<name>/images/menu/ resource path;
        // otherwise they come from the images/menu/ resources next to TabMenu.
        if(ThemeUtils.isThemeEnabled(context)) {
        	buf.append(scriptTabMenuId).append(".setImageUrl('" +
                    JavascriptUtils.encodeString(
                    AddResourceFactory.getInstance(context).getResourceUri(
                    context, "/theme/" + ThemeUtils.getThemeName(context) + "/images/menu/"))+"');\n"); 
        } else {
        	buf.append(scriptTabMenuId).append(".setImageUrl('" +
                    JavascriptUtils.encodeString(
                    AddResourceFactory.getInstance(context).getResourceUri(
                    context, TabMenu.class, "images/menu/"))+"');\n");      	
        }

        buf.append(scriptTabMenuId).append(".setActivateSelected(" + tabMenu.isActivateSelected() + ");\n");
        // The setCssPrefix call is omitted entirely when the prefix is null.
        if(tabMenu.getCssPrefix() != null) {
	        buf.append(scriptTabMenuId).append(".setCssPrefix('" + tabMenu.getCssPrefix() + "');\n");        	
        }
	    buf.append(scriptTabMenuId).append(".initMenu('" + getMenuId(tabMenu) + "');\n");

	    buf.append(getMenuItems(context, tabMenu));

        // createMenu must follow initMenu and every item call, so it is appended last.
        buf.append(scriptTabMenuId).append(".createMenu();\n");
        writer.write(buf.toString());
        writer.endElement("script");
        
    }

    /**
     * Returns one addTopMenu or addSubMenu call for the item, or an empty string for a sub item
     * whose parent is not selected.
     */
    protected String getStrMenuItem(FacesContext context, MenuItem menuItem, AddResource addResource, FormInfo formInfo, UIComponent menuComponent, int tabIndex) {

        String menuId = menuComponent.getId();
        TabMenu tabMenu = (TabMenu) menuComponent;
        boolean isSelected = false;

        // When a selection is already stored for this menu, it alone decides isSelected; the
        // index-based default below applies only when nothing is stored.
        if(getSelectedItems(context, menuId) != null) {
            if(isSelectedMenuItem(context, menuId, menuItem)) {
                isSelected = true;
                if(tabMenu.isAutoSelected()) {
                    setSelectFirstSubMenu(context, menuId, menuItem);
                }
            }
        } else {
            // Only a top-level item can be chosen by index. Example: with autoSelected on and no
            // selectedIndex set, the index is 0, so the top item with tabIndex 0 is selected and
            // stored, and if it has sub items, its first one is stored too.
            if(menuItem.getParentMenuItem() == null && tabMenu.getSelectedIndex() == tabIndex) {
                isSelected = true;
                setSelectedItems(context, menuId, menuItem);
                if(tabMenu.isAutoSelected()) {
                    setSelectFirstSubMenu(context, menuId, menuItem);
                }
            }
        }

        // Sub tabs of an unselected parent are left out of the script altogether.
        if(menuItem.getParentMenuItem() != null) {
        	if(!isSelectedMenuItem(context, menuId, menuItem.getParentMenuItem())) {
	            return "";
        	}
        }

        StringBuffer buf = new StringBuffer();
        buf.append(getScriptMenuId(menuId));
        if(menuItem.getParentMenuItem() == null) {
            buf.append(".addTopMenu(");
        } else {
            buf.append(".addSubMenu(");
        }

        // The arguments are id, label, description, the selected flag and the disabled flag; the
        // onclick handler is appended as a sixth argument only when it is non-empty.
        buf.append(getAttrValue(menuItem.getId())).append(",")
           .append(getAttrValue(menuItem.getLabel())).append(",")
           .append(getAttrValue(menuItem.getDescription())).append(",")
           .append(isSelected).append(",")
           .append(menuItem.isDisabled());
        String onclick = getOnclickEvent(tabMenu.getId(), formInfo.getFormName(), menuItem);
        if(onclick.length() > 0) {
            buf.append(",").append(getAttrValue(onclick));
        }
        buf.append(");\n");

        return buf.toString();
    }
    
    /**
     * When the item has sub items and none is selected yet, records the first one as selected, and
     * an existing sub selection is kept. Example: with subs A and B and B selected, B stays; with
     * neither selected, A is stored.
     */
    private void setSelectFirstSubMenu(FacesContext context, String menuId, MenuItem menuItem) {
    	
        if(menuItem.getSubMenuItems().getMenuItems().size() > 0) {
            boolean isSelectedSubMenu = false;
            Iterator iter = menuItem.getSubMenuItems().getMenuItems().iterator();
            while(iter.hasNext()) {
                MenuItem subMenuItem = (MenuItem) iter.next();
                if(isSelectedMenuItem(context, menuId, subMenuItem)) {
                    isSelectedSubMenu = true;
                    break;
                }
            }
            if(!isSelectedSubMenu) {
                setSelectedItems(
                	context, menuId, 
                	menuItem.getSubMenuItems().getMenuItems().get(0));
            }
        }
    }

}

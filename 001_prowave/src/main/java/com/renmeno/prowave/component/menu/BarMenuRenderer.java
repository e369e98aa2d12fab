package com.renmeno.prowave.component.menu;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.FormInfo;
import com.renmeno.prowave.component.util.ThemeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Renders a BarMenu as an empty container div followed by a script that builds a DHTMLSuite menu
 * model and menu bar. Per-render state lives in ThreadLocals that encodeBegin fills and encodeEnd
 * reads. The item map is also kept in the session under the component id plus "_session".
 */
public class BarMenuRenderer extends HtmlRenderer {
    /** The menu items and the disabled items of the menu that this thread renders. */
    protected final ThreadLocal<Map> menuItemMap = new ThreadLocal<Map>();

    /**
     * Script ids of disabled items, collected while the model is built and emitted only after the
     * bar's init().
     */
    private final ThreadLocal<List> disabledMenus = new ThreadLocal<List>();

    public static final String MENU_ID = "com.renmeno.prowave.menu.id";

    public static final String MENU_ITEM_ID = "com.renmeno.prowave.menu.item.id";

    /**
     * whether children are rendered.
     * 
     * @return false
     */
    public boolean getRendersChildren() {
        return false;
    }

    /**
     * component span begin rendering.
     * 
     * @param context FacesContext
     * @param component UIComponent
     * @throws java.io.IOException IO Exception
     */
    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        if (!component.isRendered()) {
            return;
        }
        Map session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        // MenuItems cached by an earlier render of the same component id are reused. An item found
        // in this map is emitted as stored: its attributes are not copied from its tag again, and
        // ids assigned to unnamed items stay as they were.
        if (session.get(getMenuSessionId(component)) != null) {
            menuItemMap.set((Map) session.get(getMenuSessionId(component)));
        } else {
            menuItemMap.set(new HashMap());
        }
        // Reset on every render so that ids from an earlier request on this thread are not emitted
        // again.
        disabledMenus.set(new ArrayList());
        if (!ThemeUtils.isThemeEnabled(context)){
            AddResourceFactory.getInstance(context).addStyleSheet(context, AddResource.HEADER_BEGIN, BarMenu.class,
                    "css/menu.css");
        }
    }

    /**
     * component span end rendering.
     * 
     * @param context FacesContext
     * @param component UIComponent
     * @throws java.io.IOException Exception
     */
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        if (!component.isRendered()) {
            return;
        }

        // add resources
        AddResource addResource = AddResourceFactory.getInstance(context);
        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class,
                "js/menuCommon.js");
        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class,
                "js/menuModel.js");
        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class,
                "js/menuBar.js");
        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class,
                "js/menuItem.js");
        addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, BarMenu.class,
                "js/menuModel.js");
        // Every generated onclick that submits calls oamSubmitForm, which this call puts on the
        // page.
        HtmlRendererUtils.renderFormSubmitScript(context);
        if (!ThemeUtils.isThemeEnabled(context)){
            AddResourceFactory.getInstance(context).addStyleSheet(context, AddResource.HEADER_BEGIN, BarMenu.class,
                    "css/barMenu.css");
        }
       
        ResponseWriter writer = context.getResponseWriter();
        BarMenu barMenu = (BarMenu) component;
        // The empty div is the target given to setTarget. For id "mainMenu" the div is
        // "mainMenu_container".
        writer.startElement("div", component);
        writer.writeAttribute("id", getMenuContainerId(barMenu), null);
        writer.endElement("div");
        writer.startElement("script", component);
        writer.writeAttribute("type", "text/javascript", null);

        // The model script comes first because addMenuItems names the model variable.
        writer.write(getMenuModel(context, barMenu));
        String menuModelId = getMenuModelId(barMenu);
        String scriptMenuBarId = getScriptMenuId(barMenu.getId());
        StringBuffer buf = new StringBuffer();

        buf.append("var ").append(scriptMenuBarId).append(" = new DHTMLSuite.menuBar();\n");
        buf.append(scriptMenuBarId).append(".addMenuItems(").append(menuModelId).append(");\n");
        buf.append(scriptMenuBarId).append(".setTarget('").append(
                getMenuContainerId(barMenu)).append("');\n");
        if (barMenu.isActiveSubMenusOnMouseOver()) {
            buf.append(scriptMenuBarId).append(".setActiveSubItemsOnMouseOver(true);\n");
        }
        if (barMenu.getCssPrefix() != null) {
            buf.append(scriptMenuBarId).append(".setCssPrefix('" + barMenu.getCssPrefix() + "');\n");
        }
        // init() follows all settings, and the setMenuItemState calls follow init(). Keep this
        // order.
        buf.append(scriptMenuBarId).append(".init();\n");
        buf.append(getDisabledItems(scriptMenuBarId));
        writer.write(buf.toString());
        

        writer.endElement("script");
    }

    /**
     * Item Disable Setting Script.
     * 
     * @param menuBarId barMenu id
     * @return script disabling the disabled menu items
     */
    protected String getDisabledItems(String menuBarId) {

        StringBuffer buf = new StringBuffer();
        // One setMenuItemState call per collected id. Children come before their parent because
        // ids are added after recursion.
        for (int i = 0; i < disabledMenus.get().size(); i++) {
            buf.append(menuBarId).append(".setMenuItemState(").append(
                    getAttrValue(disabledMenus.get().get(i).toString())).append(",'disabled');\n");
        }
        return buf.toString();
    }

    /**
     * Menu Model.
     * 
     * @param context FacesContext
     * @param barMenu barMenu UIComponent
     * @return Menu Model
     */
    protected String getMenuModel(FacesContext context, BarMenu barMenu) {
        StringBuffer buf = new StringBuffer();
        String menuModelId = getMenuModelId(barMenu);
        buf.append("var ").append(menuModelId).append(" = new DHTMLSuite.menuModel();\n");
        if (barMenu.getWidth() != null){
            buf.append(menuModelId).append(".setMainMenuGroupWidth('").append(barMenu.getWidth()).append("');\n");
        }
        // Only "vertical", ignoring case, makes level 1 sub menus of type 'sub'.
        if (barMenu.getDirection().equalsIgnoreCase("vertical")) {
            buf.append(menuModelId).append(".setSubMenuType(1,'sub');");
        }
        // This also stores the item map in the session, so it needs the map that encodeBegin set
        // up.
        buf.append(getMenuItems(context, barMenu));
        buf.append(menuModelId).append(".init();\n");
        return buf.toString();
    }

    /**
     * Menu Item Script rendering.
     * 
     * @param context FacesContext
     * @param component UIComponent
     * @return menuitem script
     */
    protected String getMenuItems(FacesContext context, UIComponent component) {

        Map session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        StringBuffer buf = new StringBuffer();
        AddResource addResource = AddResourceFactory.getInstance(context);
        FormInfo formInfo = RendererUtils.findNestingForm(component, context);
        // Each item's onclick submits the enclosing form by name, so a menu outside a form is
        // rejected with IllegalArgumentException.
        if (formInfo == null) {
            String msg = "Menu Component is not embedded in a form. Embed it in a form. '";
            throw new IllegalArgumentException(msg);
        }
        Iterator iter = component.getChildren().iterator();
        // The index counts every child, including unrendered ones and separators.
        int tabIndex = 0;
        while (iter.hasNext()) {
            buf.append(getMenuItems(context, (UIComponent) iter.next(), addResource, formInfo,
                    component, tabIndex));
            tabIndex++;
        }
        // Stored once all children are done. Next render, encodeBegin takes this same map object
        // back.
        session.put(getMenuSessionId(component), menuItemMap.get());
        return buf.toString();
    }

    /**
     * menuItem script rendering.
     * 
     * @param context FacesContext
     * @param menuItem menuItem
     * @param addResource addResource
     * @param formInfo formInfo
     * @param menuComponent menuComponent
     * @param tabIndex int tabIndex(menuComponent id)
     * @return menuItem script
     */
    protected String getStrMenuItems(FacesContext context, MenuItem menuItem,
            AddResource addResource, FormInfo formInfo, UIComponent menuComponent, int tabIndex) {
        StringBuffer buf = new StringBuffer();
        // A cached item with the same id takes the place of the one passed in, and its sub items
        // are walked instead.
        if (menuItemMap.get().get(menuItem.getId()) != null) {
            menuItem = (MenuItem) menuItemMap.get().get(menuItem.getId());
        }
        buf.append(getStrMenuItem(context, menuItem, addResource, formInfo, menuComponent,
                tabIndex));

        Iterator iter = menuItem.getSubMenuItems().getMenuItems().iterator();
        int subTabIndex = 0;
        while (iter.hasNext()) {
            MenuItem subMenuItem = (MenuItem) iter.next();
            // Unnamed sub items get the parent id plus their position, for example "file_0" and
            // "file_1". The id is set on the object, so it persists through the cache.
            if (subMenuItem.getId() == null) {
                subMenuItem.setId(menuItem.getId() + "_" + subTabIndex);
            }
            buf.append(getStrMenuItems(context, subMenuItem, addResource, formInfo, menuComponent,
                    subTabIndex));
            subTabIndex++;
        }

        // Recorded after the sub items, so a child's disabled id precedes its parent's.
        if (menuItem.isDisabled()) {
            disabledMenus.get().add(getMenuId(menuItem.getId()));
        }

        isSelectedMenuItem(context, menuComponent.getId(), menuItem);
        // Stored after its sub items, so children enter the map before their parent.
        menuItemMap.get().put(menuItem.getId(), menuItem);
        return buf.toString();
    }

    /**
     * Menu Item Script rendering.
     * 
     * @param context  FacesContext
     * @param component UIComponent
     * @param addResource addResource
     * @param formInfo formInfo
     * @param menuComponent menuComponent
     * @param tabIndex int tabIndex(menuComponent id)
     * @return menuItem script
     */
    protected String getMenuItems(FacesContext context, UIComponent component,
            AddResource addResource, FormInfo formInfo, UIComponent menuComponent, int tabIndex) {

        if (!component.isRendered()) {
            return "";
        }
        String menuId = menuComponent.getId();
        StringBuffer buf = new StringBuffer();
        // Only HtmlMenuItem, HtmlMenuItems and MenuSeparator children produce script. Any other
        // child yields "".
        if (component instanceof HtmlMenuItem) {
            HtmlMenuItem htmlMenuItem = (HtmlMenuItem) component;
            MenuItem menuItem = getMenuItem(context, menuId, htmlMenuItem);
            buf.append(getStrMenuItems(context, menuItem, addResource, formInfo, menuComponent,
                    tabIndex));
        } else if (component instanceof HtmlMenuItems) {
            HtmlMenuItems htmlMenuItems = (HtmlMenuItems) component;
            int subTabIndex = 0;
            // Items without an id get the HtmlMenuItems id plus "_" plus their index.
            for (Iterator it = getMenuItemIterator(htmlMenuItems.getValue()); it.hasNext();) {
                MenuItem menuItem = (MenuItem) it.next();
                if (menuItem.getId() == null) {
                    menuItem.setId(htmlMenuItems.getId() + "_" + subTabIndex);
                }
                buf.append(getStrMenuItems(context, menuItem, addResource, formInfo, menuComponent,
                        subTabIndex));
                subTabIndex++;
            }
        }

        else if (component instanceof MenuSeparator) {
            // A separator directly under the bar calls addSeparator() with no argument. One under
            // an HtmlMenuItem passes that parent's component id, quoted. Under any other parent
            // nothing is written.
            if (component.getParent() instanceof BarMenu) {
                buf.append(getMenuModelId(menuId)).append(".addSeparator();\n");
            } else if (component.getParent() instanceof HtmlMenuItem) {
                buf.append(getMenuModelId(menuId)).append(".addSeparator(").append(
                        getAttrValue(((HtmlMenuItem) (component.getParent())).getId())).append(
                        ");\n");
            }
        }

        return buf.toString();
    }

    /**
     * menuItem script rendering.
     * 
     * @param context FacesContext
     * @param menuItem menuItem.
     * @param addResource addResource
     * @param formInfo formInfo
     * @param menuComponent menuComponent
     * @param tabIndex int tabIndex(menuComponent id)
     * @return menuItem script
     */
    protected String getStrMenuItem(FacesContext context, MenuItem menuItem,
            AddResource addResource, FormInfo formInfo, UIComponent menuComponent, int tabIndex) {
        BarMenu barMenu = (BarMenu) menuComponent;
        String menuId = menuComponent.getId();
        StringBuffer buf = new StringBuffer();

        // scripts
        buf.append(getMenuModelId(menuId)).append(".addItem(").append(
                getAttrValue(getMenuId(menuItem.getId()))).append(",").append(
                getAttrValue(menuItem.getLabel())).append(",");
        if (menuItem.getIcon() != null){
            buf.append(getAttrValue(addResource.getResourceUri(context, menuItem.getIcon())));
        } else {
            buf.append("''");
        }
        buf.append(",").append("''").append(",");
        // parent menu id
        if (menuItem.getParentMenuItem() != null){
            buf.append(getAttrValue(getMenuId(menuItem.getParentMenuItem().getId())));
        } else {
            buf.append("false");
        }
        buf.append(",").append(getAttrValue(menuItem.getDescription()));
        
        // This can be empty: an onclick of exactly "return" loses that word and gets no submit
        // call, so the argument is left out.
        String onclick = getOnclickEvent(barMenu.getId(), formInfo.getFormName(), menuItem);
        if (onclick.length() > 0){
            buf.append(",").append(getAttrValue(onclick)); 
        }
        buf.append(");\n");
        
        return buf.toString();
    }

    /**
     * get menu container id.
     * 
     * @param component UIComponent
     * @return menucontainer id
     */
    protected static String getMenuContainerId(UIComponent component) {

        // Uses the raw component id. The private getMenuId(String) hashes instead.
        return getMenuId(component) + "_container";

    }

    /**
     * get menu model id.
     * 
     * @param barMenu barMenu
     * @return menu model id
     */
    protected static String getMenuModelId(BarMenu barMenu) {
        return getMenuModelId(barMenu.getId());
    }

    /**
     * get menu model id.
     * 
     * @param menuId menu id
     * @return menu model id
     */
    protected static String getMenuModelId(String menuId) {
        // Component ids go straight into JavaScript variable names, for example "mainMenu_model".
        return menuId + "_model";
    }

    /**
     * get script menu bar id.
     * 
     * @param menuId menu id
     * @return script menu bar id
     */
    protected static String getScriptMenuId(String menuId) {
        // For id "mainMenu" the bar variable is "mainMenu_menu_script".
        return menuId + "_menu_script";
    }

    /**
     * get menu session id.
     * 
     * @param component UIComponent
     * @return session key of the component's menu items
     */
    protected static String getMenuSessionId(UIComponent component) {
        return getMenuSessionId(component.getId());
    }

    /**
     * get menu session id.
     * 
     * @param menuId menu id
     * @return session key of the menu items
     */
    protected static String getMenuSessionId(String menuId) {
        return menuId + "_session";
    }

    /**
     * get selected menu session id.
     * 
     * @param menuId menu id
     * @return session key of the selected menu items
     */
    protected static String getSelectedMenuSessionId(String menuId) {
        // Key of the session map of selected item ids for this menu.
        return menuId + "_selected";
    }

    /**
     * get menu id.
     * 
     * @param component UIComponent
     * @return menu id
     */
    protected static String getMenuId(UIComponent component) {
        return component.getId();
    }

    
    /**
     * return "'" + value + "'" with value escaped for a single-quoted script string.
     * @param value value
     * @return "'" + value + "'";
     */
    protected String getAttrValue(String value) {
        if (value == null) {
            return "''";
        }
        // Backslashes are doubled first, so the ones added before quotes are not doubled again.
        // "</" is split so a value cannot close the script element. it's becomes 'it\'s'.
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("</", "<\\/") + "'";
    }

    
    /**
     * return Iterator<MenuItem>.
     * @param menuItems menuitems of barmenu or Popup or SplitButton .
     * @return MenuItem[] -> ArrayList -> Iterator.<br/>
     * Collection -> Iterator.<br/>
     * Map -> empty Iterator.<br/>
     * MenuItems -> Iterator<MenuItem>.<br/>
     *  
     */
    protected Iterator getMenuItemIterator(Object menuItems) {
        // Null or an unrecognised type gives an empty iterator.
        Iterator iterator = new ArrayList().iterator();

        if (menuItems == null) {
            return iterator;
        }

        if (menuItems instanceof MenuItem[]) {
            MenuItem[] menuItemArray = (MenuItem[]) menuItems;
            iterator = Arrays.asList(menuItemArray).iterator();
        } else if (menuItems instanceof Collection) {
            iterator = ((Collection) menuItems).iterator();
        } else if (menuItems instanceof Map) {
            // For a Map the new list is empty and the map's entries are never read, so nothing is
            // iterated.
            Map map = (Map) menuItems;
            Collection items = new ArrayList(map.size());
            iterator = items.iterator();
        } else if (menuItems instanceof MenuItems) {
            iterator = ((MenuItems) menuItems).getMenuItems().iterator();
        }
        return iterator;
    }

    /**
     * return onclick event .
     * @param menuId menuid
     * @param formName form name
     * @param menuItem menuItem object
     * @return onclick event string
     */
    protected String getOnclickEvent(String menuId, String formName, MenuItem menuItem) {
        StringBuffer onclick = new StringBuffer();

        // If the onclick contains "return" anywhere, even inside "returnValue", its first "return"
        // is removed and no submit is appended. For example, "return confirm('x')" becomes "
        // confirm('x')".
        if (menuItem.getOnclick() != null && menuItem.getOnclick().length()>0 ) {
            onclick.append(menuItem.getOnclick().replaceFirst("return", ""));
        }

        if (menuItem.getOnclick() == null || menuItem.getOnclick().indexOf("return") == -1) {

            // Otherwise the user's script is joined to the submit call with ";" unless it already
            // ends with one. "doX()" becomes doX();oamSubmitForm("form","item",null,[...]).
            if (onclick.length() > 0 && !onclick.substring(onclick.length() - 1).equals(";")) {
                onclick.append(";");
            }
            onclick.append("oamSubmitForm").append("(\"").append(formName).append("\"").append(
                    ",").append("\"").append(menuItem.getId()).append("\"").append(",null,").append(
                    getActionParams(menuId, menuItem)).append(")");

        }
        return onclick.toString();
    }

    /**
     * return Value [['com.renmeno.prowave.menu.id','menuId'],['com.renmeno.prowave.menu.item.id','menuitemId']] .
     * @param menuId menu id
     * @param menuItem MenuItem object
     * @return Value [['com.renmeno.prowave.menu.id','menuId'],['com.renmeno.prowave.menu.item.id','menuitemId']]
     */
    protected String getActionParams(String menuId, MenuItem menuItem) {
        // With menu "mainMenu" and item "save" this yields
        // [['com.renmeno.prowave.menu.id','mainMenu'],['com.renmeno.prowave.menu.item.id','save']].
        StringBuffer params = new StringBuffer();

        params.append("[");

        params.append("['");
        params.append(MENU_ID).append("','");
        params.append(menuId).append("']");
        params.append(",");

        params.append("['");
        params.append(MENU_ITEM_ID).append("','");
        params.append(menuItem.getId()).append("']");
        params.append("]");

        return params.toString();
    }

    /**
     * return MenuItem Object.<br/>
     * if HtmlMenuItem Id is contained in MenuItem Map, Map object.<br/>
     * otherwise a new MenuItem built from the HtmlMenuItem.
     * @param context FacesContext
     * @param menuId menu Id
     * @param htmlMenuItem HtmlMenuItem object
     * @return MenuItem Object
     */
    protected MenuItem getMenuItem(FacesContext context, String menuId,
            HtmlMenuItem htmlMenuItem) {
        MenuItem menuItem;
        // An item is built only once per id. Nested HtmlMenuItem children are built depth first
        // and attached as sub menus, while other child types are skipped.
        if (menuItemMap.get().get(htmlMenuItem.getId()) == null) {
            menuItem = new MenuItem(htmlMenuItem.getId(), htmlMenuItem.getLabel());
            menuItem.setValue(htmlMenuItem.getValue());

            // copy icon and the other menu item attributes
            menuItem.setIcon(htmlMenuItem.getIcon());
            menuItem.setDescription(htmlMenuItem.getDescription());
            menuItem.setOnclick(htmlMenuItem.getOnclick());
            menuItem.setDisabled(htmlMenuItem.isDisabled());
            menuItem.setViewId(htmlMenuItem.getViewId());
            if (htmlMenuItem.getParent() instanceof HtmlMenuItem) {
                String parentModelId = ((HtmlMenuItem) (htmlMenuItem.getParent())).getId();
                // The parent is linked only when the map already holds its id. getStrMenuItems
                // stores a parent after its children, so within a fresh build this lookup finds
                // nothing.
                if (menuItemMap.get().get(parentModelId) != null) {
                    MenuItem parentMenuItem = (MenuItem) menuItemMap.get().get(parentModelId);
                    menuItem.setParentMenuItem(parentMenuItem);
                }
            }
            Iterator iter = htmlMenuItem.getChildren().iterator();
            while (iter.hasNext()) {
                UIComponent childComponent = (UIComponent) iter.next();
                if (childComponent instanceof HtmlMenuItem) {
                    menuItem.addSubMenu(getMenuItem(context, menuId, (HtmlMenuItem) childComponent));
                }
            }
        } else {
            menuItem = (MenuItem) menuItemMap.get().get(htmlMenuItem.getId());
        }
        
        return menuItem;
    }

    
    /**
     * return whether the MenuItem is selected.
     * @param context FacesContext
     * @param menuId menuId
     * @param menuItem MenuItem object
     * @return true if the menu item is selected
     */
    protected static boolean isSelectedMenuItem(FacesContext context, String menuId,
            MenuItem menuItem) {

        
        // Null counts as not selected.
        if (menuItem == null) {
            return false;
        }
        return isSelectedMenuItem(context, menuId, menuItem.getId());
    }

    /**
     * return whether the MenuItem is selected.
     * @param context FacesContext
     * @param menuId menuId
     * @param menuItemId menuid.
     * @return true if the menu item is selected
     */
    protected static boolean isSelectedMenuItem(FacesContext context, String menuId,
            String menuItemId) {
        boolean isSelected = false;
        Map selectedItems = getSelectedItems(context, menuId);
        if (selectedItems != null && selectedItems.containsKey(menuItemId)) {
            isSelected = true;
        }
        return isSelected;
    }

    
    /**
     * get selected MenuItem.
     * @param context FacesContext
     * @param menuId menu Id
     * @return session Map of menuId
     */
    protected static Map getSelectedItems(FacesContext context, String menuId) {

        Map session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        Map selectedItems = (Map) session.get(getSelectedMenuSessionId(menuId));
        return selectedItems;
    }

    
    /**
     * set selected MenuItem.
     * @param context FacesContext
     * @param menuId menuId
     * @param menuItem MenuItem object
     */
    protected static void setSelectedItems(FacesContext context, String menuId, MenuItem menuItem) {

        if (menuItem == null) {
            return;
        }
        Map selectedItems = getSelectedItems(context, menuId);
        if (selectedItems == null) {
            selectedItems = new HashMap();
        }

        // Used as a set: only keys are tested, with containsKey, and values stay null.
        selectedItems.put(menuItem.getId(), null);

        // stored before the parents' calls, so that they add to this map
        Map session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        session.put(getSelectedMenuSessionId(menuId), selectedItems);

        // Each ancestor is marked as well, up to the top item.
        if (menuItem.getParentMenuItem() != null) {
            setSelectedItems(context, menuId, menuItem.getParentMenuItem());
        }
    }
    
    /**
     * return the absolute hash code of the id as a string.
     * @param id menu id.
     * @return Integer.toString(Math.abs(id.hashCode()))
     */
    private String getMenuId(String id) {
        // Equal ids give equal results, for example "a" gives "97". Math.abs leaves
        // Integer.MIN_VALUE negative, so "-2147483648" is possible.
        int menuId = id.hashCode();
        return Integer.toString(Math.abs(menuId));
    }
}

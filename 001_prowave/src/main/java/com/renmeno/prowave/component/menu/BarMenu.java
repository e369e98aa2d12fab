/*
 * Defines the bar menu component, which stores a direction, a width and a flag for opening sub
 * menus on mouse over. Each getter returns the locally set value first, then the value binding of
 * the same name, then a default. saveState and restoreState keep these fields across requests in
 * one fixed array order.
 */
package com.renmeno.prowave.component.menu;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * 
 * <p/>
 * MenuBar Object, rendered as a DHTMLSuite menu bar with its own menu model. css(menu.css and barMenu.css) need unless a theme is enabled.
 * 
 */
public class BarMenu extends MenuComponentBase {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.BarMenu";

    public static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.BarMenuRenderer";

    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.Menu";

    private String direction;
    private String width;
    private Boolean activeSubMenusOnMouseOver;
    public BarMenu() {
        super();
        this.setRendererType(DEFAULT_RENDERER_TYPE );
    }
    
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
    
    @Override
    public boolean getRendersChildren() {
        return false;
    }
    
    public String getDirection() {
        if (this.direction != null){
            return this.direction;
        }
        ValueBinding vb = getValueBinding("direction");
        // "horizontal" is used only when no binding exists; a binding that evaluates to null makes
        // this return null.
        String v = vb != null ?  (String) vb.getValue(getFacesContext()) : "horizontal";
        return v;
    }
    
    public Object saveState(FacesContext context) {
        // The slot order (0 super state, 1 direction, 2 width, 3 mouse-over flag) must match
        // restoreState, or the values are cast into the wrong fields.
        Object values[] = new Object[4];
        values[0] = super.saveState(context);
        values[1] = direction;
        values[2] = width;
        values[3] = activeSubMenusOnMouseOver;
        return values;
    }

    
    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        direction = (String) values[1];
        width = (String) values[2];
        activeSubMenusOnMouseOver = (Boolean) values[3];
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getWidth() {
        if (this.width != null){
            return this.width;
        }
        ValueBinding vb = getValueBinding("width");
        // With neither a local value nor a binding, the width is null.
        String v = vb != null ?  (String) vb.getValue(getFacesContext()) : null;
        return v;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public boolean isActiveSubMenusOnMouseOver() {
        if (this.activeSubMenusOnMouseOver != null){
            return this.activeSubMenusOnMouseOver.booleanValue();
        }
        ValueBinding vb = getValueBinding("activeSubMenusOnMouseOver");
        Boolean v = vb != null ?  (Boolean) vb.getValue(getFacesContext()) : null;
        // The result is true when the flag is not set locally and is either unbound or bound to
        // null.
        return v != null ? v.booleanValue() : true;
    }

    public void setActiveSubMenusOnMouseOver(boolean activeSubMenusOnMouseOver) {
        // The argument is autoboxed, so once set the local value overrides any binding.
        this.activeSubMenusOnMouseOver = activeSubMenusOnMouseOver;
    }
    
}

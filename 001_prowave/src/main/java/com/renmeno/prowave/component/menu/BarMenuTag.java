package com.renmeno.prowave.component.menu;

import javax.faces.component.UIComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p/>
 * BarMenu Taglib
 * 
 */
public class BarMenuTag extends MenuComponentTagBase {

    /**  taglib log */
    private static Log log = LogFactory.getLog(BarMenuTag.class);

    /** menu direction */
    private String direction;
    /** menu width */
    private String width;
    /** whether sub menus open on mouse over */
    private String activeSubMenusOnMouseOver;
    
    /**
     * return component type.
     * 
     * @return COMPONENT_TYPE component type.
     */
    public String getComponentType() {
        // Both types come from BarMenu's constants so tag and component stay in step.
        return BarMenu.COMPONENT_TYPE;
    }

    /**
     * return renderer type.
     * 
     * @return renderer type.
     */
    public String getRendererType() {
        return BarMenu.DEFAULT_RENDERER_TYPE;
    }

    /**
     * The three attributes are cleared so a reused tag handler does not carry values from an
     * earlier tag.
     */
    public void release() {
        super.release();
        this.direction = null;
        this.width = null;
        this.activeSubMenusOnMouseOver = null;
    }

    /**
     * component properties init.
     * 
     * @param component component
     */
    protected void setProperties(UIComponent component) {
        super.setProperties(component);

        // All three attributes arrive as text. The mouse-over flag is passed through
        // setBooleanProperty to match the Boolean kept on the component, whose default is true
        // when unset.
        setStringProperty(component, "direction", this.direction);
        setStringProperty(component, "width", this.width);
        setBooleanProperty(component, "activeSubMenusOnMouseOver", this.activeSubMenusOnMouseOver);
    }

    
    /**
     * return direction.
     * 
     * @return direction
     */
    public String getDirection() {
        return this.direction;
    }

    /**
     * set direction.
     * 
     * @param direction direction
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    
    /**
     * return menu's width.
     * 
     * @return width menuWidth
     */
    public String getWidth() {
        return this.width;
    }

    /**
     * set menu's width.
     *
     * @param width menuwidth
     */
    public void setWidth(String width) {
        this.width = width;
    }
    
    /**
     * return activeSubMenusOnMouseOver.
     * 
     * @return activeSubMenusOnMouseOver
     */
    public String getActiveSubMenusOnMouseOver() {
        return this.activeSubMenusOnMouseOver;
    }

    /**
     * set activeSubMenusOnMouseOver.
     * @param activeSubMenusOnMouseOver activeSubMenusOnMouseOver
     */
    public void setActiveSubMenusOnMouseOver(String activeSubMenusOnMouseOver) {
        this.activeSubMenusOnMouseOver = activeSubMenusOnMouseOver;
    }
    
}

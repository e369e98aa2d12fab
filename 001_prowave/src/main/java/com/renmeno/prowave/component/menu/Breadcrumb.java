/*
 * Defines a JSF breadcrumb component that is drawn by a separate renderer type and points, via its
 * for attribute, at a TabMenu elsewhere in the view. Each attribute getter prefers a locally set
 * value and otherwise evaluates a value binding of the same name, falling back to a default.
 * getTabMenuId searches the view tree depth-first for the component whose id equals the for value,
 * checks that it is a TabMenu and caches its id. The cached id travels with the component state
 * through saveState and restoreState, so once found it is not searched for again after a restore.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.component.html.ext.HtmlPanelGroup;

import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class Breadcrumb extends HtmlPanelGroup {
	public static final String COMPONENT_TYPE   = "com.renmeno.prowave.Breadcrumb";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.Breadcrumb";
    public static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.BreadcrumbRenderer";
    
    /**
     * Local value of the for attribute, the id of the target component; null means the value
     * binding is consulted.
     */
    private String _for;
    
    /**
     * Boxed so that null can mean not set locally, letting isUseHome fall through to its value
     * binding.
     */
    private Boolean useHome;
    private String homeLabel;
    private String homeViewId;
    
    /**
     * Cached id of the resolved TabMenu, filled lazily by getTabMenuId and kept in saved state.
     */
    private String tagMenuId;
    
    public Breadcrumb() {
    	setRendererType(DEFAULT_RENDERER_TYPE);
    }
    
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
    
    public String getFor() {
        if (_for != null) {
            return _for;
        }
        // With no local value and no binding this returns null, and findComponent then matches
        // nothing, since it only compares non-null child ids.
        ValueBinding vb = getValueBinding("for");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v;
    }
    
    public void setFor(String _for) {
        this._for = _for;
    }
    
    public Object saveState(FacesContext context)
    {
        // Slot order must match restoreState exactly; adding an attribute means growing the array
        // and both index lists together.
        Object values[] = new Object[6];
        values[0] = super.saveState(context);
        values[1] = _for;
        values[2] = useHome;
        values[3] = homeLabel;
        values[4] = homeViewId;
        values[5] = tagMenuId;
        return values;
    }

    public void restoreState(FacesContext context, Object state)
    {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        _for          = (String)  values[1];
        useHome       = (Boolean) values[2];
        homeLabel     = (String)  values[3];
        homeViewId    = (String)  values[4];
        tagMenuId     = (String)  values[5];
    }
    
    protected String getTabMenuId(FacesContext context) {
        if (tagMenuId == null) {
            // Starts at the view root so the TabMenu can sit anywhere in the page, not only among
            // this component's siblings.
            UIComponent forComp = findComponent(context, context.getViewRoot());
            if (forComp == null) {
            	throw new IllegalArgumentException(
		                    					   "could not find tabMenu component referenced by attribute breadcrumb@for = '"
                                                   + getFor() + "'");
            }
            if (!(forComp instanceof TabMenu)) {
            	throw new IllegalArgumentException(
		                    					   "uiComponent referenced by attribute breadcrumb@for = '" + getFor()
		                                           + "' must be of type " + TabMenu.class.getName()
		                                           + ", not type " + forComp.getClass().getName());
            }
            tagMenuId = forComp.getId();
        }
        return tagMenuId;
    }
    
    
    /**
     * Depth-first pre-order search in which each child's own id is tested before its subtree, and
     * the first match stops the loop. With root children A (holding X) and X, the X inside A is
     * returned. A null component yields null.
     */
    private UIComponent findComponent(FacesContext context, UIComponent component) {
    	UIComponent comp = null;
    	if (component == null)
    		return comp;
    	
    	Iterator iter = component.getChildren().iterator();
    	UIComponent child = null;
    	while(iter.hasNext()) {
    		child = (UIComponent)iter.next();
    		
    		if(child.getId() != null && child.getId().equals(getFor())) {
    			comp = child;
    		} else {
    			comp = findComponent(context, child);
    		}
    		
    		if( comp != null) {
    			break;
    		}
    	}
    	return comp;
    }
    
    
    public String getHomeLabel() {
        if (homeLabel != null) {
            return homeLabel;
        }
        ValueBinding vb = getValueBinding("homeLabel");
        // Home applies only when no binding exists; a binding that evaluates to null yields null.
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : "Home";
        return v;
    }
    
    public void setHomeLabel(String homeLabel) {
        this.homeLabel = homeLabel;
    }
    
    public String getHomeViewId() {
        if (homeViewId != null) {
            return homeViewId;
        }
        ValueBinding vb = getValueBinding("homeViewId");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v;
    }
    
    public void setHomeViewId(String homeViewId) {
        this.homeViewId = homeViewId;
    }
    
    
    public boolean isUseHome() {
        if (useHome != null) {
            return useHome.booleanValue();
        }
        ValueBinding vb = getValueBinding("useHome");
        Boolean v = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
        // Defaults to false when there is neither a local value nor a non-null bound value.
        return v != null ? v.booleanValue() : false;
    }
    
    public void setUseHome(boolean useHome) {
        // Once called, the autoboxed local value overrides any binding from then on.
        this.useHome = useHome;
    }
    

}

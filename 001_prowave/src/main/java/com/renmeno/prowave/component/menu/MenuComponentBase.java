/*
 * Base command component for menus that turns a posted menu selection into events and, when the
 * selection has a view id, switches the view. decode reads the menu id and item id from the
 * request parameters. getSessionMenuItem finds the item in a per-menu map stored in the session
 * under BarMenuRenderer.getMenuSessionId. queueEvent(context, item) then queues a SelectionEvent,
 * an ActionEvent or both, and queueEvent(FacesEvent) assigns the phase. broadcast runs the
 * selection listener first, then creates the target view and jumps to rendering. selectionListener
 * and cssPrefix survive between requests through saveState and restoreState.
 */
package com.renmeno.prowave.component.menu;

import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;

import java.util.Map;

import javax.faces.application.ViewHandler;
import javax.faces.component.UICommand;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;
import javax.faces.event.PhaseId;

public class MenuComponentBase extends UICommand {
    
	public static final String COMPONENT_TYPE   = "com.renmeno.prowave.MenuItems";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.MenuItem";    
	
    /**
     * Method binding called with the SelectionEvent during broadcast; when it is set, queueEvent
     * also creates a SelectionEvent for items that have no view id.
     */
    private MethodBinding selectionListener;
    
    /**
     * Local value that takes precedence over a "cssPrefix" value binding whenever it is non-null.
     */
    private String cssPrefix = null;
    
    public MenuComponentBase(){
    	// With no renderer type, decoding is handled by this class's own decode override.
    	setRendererType(null);
    }
    
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
    
    public Object saveState(FacesContext context) {
        // The slot order is fixed: 0 is the superclass state, 1 the listener and 2 the prefix.
        // restoreState reads the same indexes, so a new field must be added to both methods at the
        // same position.
        Object values[] = new Object[3];
        values[0] = super.saveState(context);
        values[1] = saveAttachedState(context, selectionListener);
        values[2] = cssPrefix;
        return values;
    }
    
    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        selectionListener = (MethodBinding) restoreAttachedState(context, values[1]);
        cssPrefix = (String)values[2];
    }

    public void queueEvent(FacesEvent event) {

        // Only SelectionEvents are assigned a phase here; every other event keeps the phase it
        // already has.
        if (event!=null && event instanceof SelectionEvent) {
            // Immediate components handle selection during apply request values
            if (isImmediate()) {
                // For example, an immediate menu broadcasts the selection at the end of apply
                // request values, so the view can change before the current form is validated.
                event.setPhaseId(PhaseId.APPLY_REQUEST_VALUES);
            } else {
                event.setPhaseId(PhaseId.INVOKE_APPLICATION);
            }
        }

        super.queueEvent(event);
    }
    
    public void broadcast(FacesEvent event) throws AbortProcessingException {
        // Registered FacesListeners run first; a SelectionEvent never matches them because its
        // isAppropriateListener returns false.
        super.broadcast(event);

        if (event instanceof SelectionEvent) {
            SelectionEvent selectionEvent = (SelectionEvent) event;

            // Invoke selection listener
            if (selectionListener!=null) {
                MethodBinding selectionListenerBinding = getSelectionListener();
                if (selectionListenerBinding != null) {
                    // An AbortProcessingException thrown by the listener arrives wrapped in an
                    // EvaluationException. Unwrapping it lets JSF stop processing the event in the
                    // normal way; any other failure is rethrown unchanged.
                    try {
                        selectionListenerBinding.invoke(getFacesContext(),
                                                       new Object[]{ selectionEvent });
                    }
                    catch (EvaluationException e) {
                        Throwable cause = e.getCause();
                        if (cause != null && cause instanceof AbortProcessingException) {
                            throw (AbortProcessingException)cause;
                        } else {
                            throw e;
                        }
                    }
                }
            }

            // Change view
            String viewId = selectionEvent.getSelectedMenuItem().getViewId();
            
            
            // A null or empty view id leaves the current view in place.
            if (viewId!=null && viewId.length()>0) {
                FacesContext context = FacesContext.getCurrentInstance();
                ViewHandler viewHandler = context.getApplication().getViewHandler();
                UIViewRoot viewRoot = viewHandler.createView(context, viewId);
                context.setViewRoot(viewRoot);
                // renderResponse skips the remaining lifecycle phases, so the newly created view
                // is rendered straight away.
                context.renderResponse();
            }
        }
    }
    
    /**
     * Specify a selection listener, which will be called before {@link javax.faces.application.ViewHandler#createView}.
     *
     * @param selectionListener method binding for selection listener
     */
    public void setSelectionListener(MethodBinding selectionListener) {
        this.selectionListener = selectionListener;
    }

    public MethodBinding getSelectionListener() {
        return selectionListener;
    }

    /**
     * public version of decode.
     * @param context the faces context.
     */
    public void decode(FacesContext context) {
        super.decode(context);
        Map requestMap = context.getExternalContext().getRequestParameterMap();
        // This branch fires when the posted item id equals this component's id. The next branch
        // fires when the posted menu id equals it. Both branches look the item up by the posted
        // item id.
        if ( requestMap.get("com.renmeno.prowave.menu.item.id") != null && requestMap.get("com.renmeno.prowave.menu.item.id").equals(getId())){
        	MenuItem menuItem = getSelectedMenuItem(context);
        	if(menuItem != null) {
        		queueEvent(context, menuItem);
        	}
        }
        
        if ( requestMap.get("com.renmeno.prowave.menu.id") != null && requestMap.get("com.renmeno.prowave.menu.id").equals(getId())){
        	MenuItem menuItem = getSelectedMenuItem(context);
        	if(menuItem != null) {
        		queueEvent(context, getSelectedMenuItem(context));
        	}
        }
        
    }

    /**
     * Queue a selection event if a selection listener or view id is set,
     * and an action event if an action is set and the item has no view id.
     * @param context the faces context.
     * @param menuItem the selected menu item.
     */
    protected void queueEvent(FacesContext context, MenuItem menuItem) {
        // Worked case: with both a listener and an action set, an item whose view id is "" queues
        // both a SelectionEvent and an ActionEvent. With no listener and a view id such as
        // "/a.jsp", only the SelectionEvent is queued.
        if ( this.selectionListener != null
        		|| (menuItem.getViewId() != null && menuItem.getViewId().length() > 0) ) {
        	    SelectionEvent event = new SelectionEvent(this, menuItem);
            	queueEvent(event);
        }
        // if setAction define.
        if (this.getAction() != null && (menuItem.getViewId() == null || menuItem.getViewId().length() <= 0)) {
        	queueEvent(new ActionEvent(this));
        	RendererUtils.initPartialValidationAndModelUpdate(this, context);
        }
    }
    
    /**
     * Get selected menuItem.
     * @param context the faces context.
     * @return MenuItem
     */
    protected MenuItem getSelectedMenuItem(FacesContext context) {
        Map requestMap = context.getExternalContext().getRequestParameterMap();    
        // The item id parameter is the key into the session menu map; getSessionMenuItem also
        // needs the menu id parameter to locate that map.
        String menuId = (String) requestMap.get("com.renmeno.prowave.menu.item.id");
        return getSessionMenuItem(context, menuId);
    }
    
    /*
     * Get selected menuItem.
     * @param context the faces context.
     * @param menuId the menu id.
     * @return MenuItem
     */
    protected static MenuItem getSessionMenuItem(FacesContext context, String menuId) {
    	
    	  Map session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
    	  Map requestMap = context.getExternalContext().getRequestParameterMap();
    	  // Returns null when the menu id is not posted or no map was stored in the session for
    	  // that menu, so callers check for null before queuing events.
    	  if(requestMap.get("com.renmeno.prowave.menu.id") == null )
    		  return null;
          String menuBarId = (String) requestMap.get("com.renmeno.prowave.menu.id");
          if(session.get(BarMenuRenderer.getMenuSessionId(menuBarId)) == null)
        	  return null;
          Map menuItemMap = (Map) session.get(BarMenuRenderer.getMenuSessionId(menuBarId));
          // The map is keyed by menu item id, so an unknown id also yields null.
          MenuItem menuItem = (MenuItem) menuItemMap.get(menuId);
        
          return menuItem;
    }

	public String getCssPrefix() {
		// Returns null when neither the local value nor a binding is set.
		if (cssPrefix != null) {
            return cssPrefix;
        }
        ValueBinding vb = getValueBinding("cssPrefix");
        String v = vb != null ? (String) vb.getValue(getFacesContext()) : null;
        return v;
	}

	public void setCssPrefix(String cssPrefix) {
		this.cssPrefix = cssPrefix;
	}

}

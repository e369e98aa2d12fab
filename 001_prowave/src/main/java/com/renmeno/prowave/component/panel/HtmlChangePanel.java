/*
 * A switchable panel container that keeps a selected panel index, an optional method-binding
 * listener and a run type, and reacts to PanelChangeEvents raised on itself. queueEvent picks the
 * event's phase from the run type. broadcast then decodes the previously selected HtmlPanelItem,
 * stores the new index and notifies both the registered listeners and the method binding.
 * saveState and restoreState carry the three local properties along with the inherited state.
 */
package com.renmeno.prowave.component.panel;

import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.component.UINamingContainer;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;
import javax.faces.event.PhaseId;

public class HtmlChangePanel extends HtmlPanelItem implements PanelChangeSource {

	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlChangePanel";
	public static final String COMPONENT_FAMILY = "com.renmeno.prowave.ChangePanel";
    private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.ChangePanel";

	public HtmlChangePanel() {
		super();
		setRendererType(DEFAULT_RENDERER_TYPE);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	@Override
	public String getFamily() {
        return COMPONENT_FAMILY;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.faces.component.UIComponent#saveState(javax.faces.context.FacesContext)
	 */
	@Override
	public Object saveState(FacesContext context) {
        // Slot order is fixed: inherited state, selectedIndex, listener binding, runType.
        // restoreState reads the same slots, so the two methods must change together.
        Object values[] = new Object[4];

        values[0] = super.saveState(context);
        values[1] = selectedIndex;
        values[2] = saveAttachedState(context, panelChangeListener);
        values[3] = runType;

        return (values);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.faces.component.UIComponent#restoreState(javax.faces.context.FacesContext, java.lang.Object)
	 */
	@Override
	public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        // selectedIndex may be null, meaning there is no local value, so getSelectedIndex falls
        // back to the value binding.
        selectedIndex = (Integer)values[1];
        panelChangeListener = (MethodBinding)restoreAttachedState(context, values[2]);
        runType = (String)values[3];
	}

	/**
	 * Descends through naming containers and forms. Each child's result overwrites the variable,
	 * so the result comes from the last child only, and an empty container returns itself; a form
	 * with children [A, B] yields B, or whatever B unwraps to.
	 */
	private UIComponent getUIComponent(UIComponent uiComponent) {
		if (uiComponent instanceof UINamingContainer || uiComponent instanceof UIForm) {
			List children = uiComponent.getChildren();
			for (int i = 0, len = children.size(); i < len; i++) {
				uiComponent = getUIComponent((UIComponent)children.get(i));
			}
		}
		
		return uiComponent;
	}
	
	/**
	 * True for a run type of "client" or "ajax"; null or any other value means server side.
	 */
	public boolean isClientSide() {
		String runType = getRunType();
		if (runType == null) {
			return false;
		}
		else if ("client".equals(runType)) {
			return true;
		}
		else if ("ajax".equals(runType)) {
			return true;
		}
				
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.renmeno.prowave.component.panel.PanelChangeSource#addPanelChangeListener(com.renmeno.prowave.component.panel.PanelChangeListener)
	 */
    public void addPanelChangeListener(PanelChangeListener listener) {
    	addFacesListener(listener);
    }
    
	/*
	 * (non-Javadoc)
	 * @see com.renmeno.prowave.component.panel.PanelChangeSource#removePanelChangeListener(com.renmeno.prowave.component.panel.PanelChangeListener)
	 */
    public void removePanelChangeListener(PanelChangeListener listener) {
        removeFacesListener(listener);
    }
    
	/*
	 * (non-Javadoc)
	 * @see com.renmeno.prowave.component.panel.PanelChangeSource#getPanelChangeListeners()
	 */
    public PanelChangeListener[] getPanelChangeListeners() {
        return (PanelChangeListener[])getFacesListeners(PanelChangeListener.class);
    }

	/*
	 * (non-Javadoc)
	 * @see javax.faces.component.UIComponent#broadcast(javax.faces.event.FacesEvent)
	 */
    @Override
    public void broadcast(FacesEvent event) throws AbortProcessingException {
    	if (event instanceof PanelChangeEvent) {
    		PanelChangeEvent panelChangeEvent = (PanelChangeEvent)event;
    		// Events from other sources skip the decode and the index update, but they still reach
    		// the listeners below.
    		if (panelChangeEvent.getComponent() == this) {
				System.out.println("new:"+panelChangeEvent.getNewPanelIndex());
				// Counts only HtmlPanelItem entries among the facets and children, after
				// unwrapping forms and naming containers, so index 2 means the third such item in
				// iteration order. The item at the old index is decoded before the switch so its
				// submitted values are processed.
				int panelIndex = 0;
				int selectedIndex = panelChangeEvent.getOldPanelIndex();
				for(Iterator it=getFacetsAndChildren(); it.hasNext(); ) {
					UIComponent childOrFacet = getUIComponent((UIComponent)it.next());
					if (childOrFacet instanceof HtmlPanelItem) {
						if (panelIndex == selectedIndex) {
							childOrFacet.processDecodes(getFacesContext());
						}

						panelIndex++;
					}
				}

				// The new index is stored locally, and from then on it overrides any selectedIndex
				// value binding.
				setSelectedIndex(panelChangeEvent.getNewPanelIndex());
    		}
    	}
    	super.broadcast(event);

        MethodBinding panelChangeListenerBinding = getPanelChangeListener();
        if (panelChangeListenerBinding != null) {
            try {
                // The bound method receives the event. An AbortProcessingException thrown inside
                // it arrives wrapped in an EvaluationException and is unwrapped so processing
                // aborts as usual; any other failure is rethrown.
                panelChangeListenerBinding.invoke(getFacesContext(), new Object[]{event});

            } catch (EvaluationException e) {
                Throwable cause = e.getCause();
                if (cause != null && cause instanceof AbortProcessingException) {
                    throw (AbortProcessingException) cause;
                } else {
                    throw e;
                }
            }
        }
    }

	/*
	 * (non-Javadoc)
	 * @see javax.faces.component.UIComponent#queueEvent(javax.faces.event.FacesEvent)
	 */
    @Override
    public void queueEvent(FacesEvent event) {
        if (event != null && this == event.getSource() && event instanceof PanelChangeEvent) {
        	// Client and ajax runs deliver the event during apply request values, right after
        	// decoding; otherwise it waits for invoke application. Events from other sources keep
        	// their phase.
        	if (isClientSide()) {
                event.setPhaseId(PhaseId.APPLY_REQUEST_VALUES);
        	}
        	else {
                event.setPhaseId(PhaseId.INVOKE_APPLICATION);
        	}
        }
        super.queueEvent(event);
    }
    
	/*
	 * Property selectedIndex
	 */
	private Integer selectedIndex = null;

	public int getSelectedIndex() {
		if (selectedIndex != null) {
			return selectedIndex.intValue();
		}

		ValueBinding vb = getValueBinding("selectedIndex");
		Integer v = vb != null ? (Integer)vb.getValue(getFacesContext()) : null;
		// Lookup order is the local value, then the "selectedIndex" binding, then 0 when neither
		// gives a value.
		return v != null ? v.intValue() : 0;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = new Integer(selectedIndex);
	}

	/*
	 * Property panelChangeListener
	 */
	private MethodBinding panelChangeListener = null;

	public MethodBinding getPanelChangeListener() {
		return panelChangeListener;
	}

	public void setPanelChangeListener(MethodBinding panelChangeListener) {
		this.panelChangeListener = panelChangeListener;
	}

	/*
	 * Property runType
	 */
	private String runType = null;
	
	public String getRunType() {
		if (runType != null) {
			return runType;
		}

		ValueBinding vb = getValueBinding("runType");
		// Same precedence as selectedIndex: a local run type wins over the "runType" binding, and
		// the result is null when neither is set.
		return vb != null ? (String) vb.getValue(getFacesContext()) : null;
	}

	public void setRunType(String runType) {
		this.runType = runType;
	}

}

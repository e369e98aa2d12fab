/*
 * A panel group that receives drops. droppable, accept, hoverClass, ondrop and immediate are
 * resolved through ComponentUtils, while dropListener is a plain MethodBinding field. A DropEvent
 * whose source is this panel is queued for Apply Request Values when immediate is true, and for
 * Invoke Application otherwise. When that event is broadcast, the listener is called with it.
 * Every field is saved in one array, with the listener going through attached state.
 */
package com.renmeno.prowave.component.droppablepanel;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;
import javax.faces.event.PhaseId;

/**
 * A panel that draggable panels can be dropped on: the drop sends an Ajax request that delivers a
 * DropEvent, with the value of the dragged panel, to the dropListener.
 */
public class DroppablePanel extends HtmlPanelGroup {
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.DroppablePanel";
	private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.DroppablePanelRenderer";

	private Boolean droppable = null;
	private String accept = null;
	private String hoverClass = null;
	private String ondrop = null;
	private MethodBinding dropListener = null;
	private Boolean immediate = null;

	public DroppablePanel() {
		setRendererType(DEFAULT_RENDERER_TYPE);
	}

	public boolean isDroppable() {
		// The default is inverted: the panel is droppable unless the resolved value is
		// Boolean.FALSE, so an unset value means true.
		return !Boolean.FALSE.equals(ComponentUtils.getLocalOrValueBindingValue(this, droppable, "droppable"));
	}

	public void setDroppable(boolean droppable) {
		this.droppable = Boolean.valueOf(droppable);
	}

	/** The ids of the components drawn again after a drop. */
	public String getAccept() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, accept, "accept");
	}

	public void setAccept(String accept) {
		this.accept = accept;
	}

	public String getHoverClass() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, hoverClass, "hoverClass");
	}

	public void setHoverClass(String hoverClass) {
		this.hoverClass = hoverClass;
	}

	public String getOndrop() {
		return (String) ComponentUtils.getLocalOrValueBindingValue(this, ondrop, "ondrop");
	}

	public void setOndrop(String ondrop) {
		this.ondrop = ondrop;
	}

	public MethodBinding getDropListener() {
		// There is no binding lookup here: the listener is only the stored MethodBinding, and it
		// may be null.
		return dropListener;
	}

	public void setDropListener(MethodBinding dropListener) {
		this.dropListener = dropListener;
	}

	public boolean isImmediate() {
		return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, immediate, "immediate"));
	}

	public void setImmediate(boolean immediate) {
		this.immediate = Boolean.valueOf(immediate);
	}

	public void queueEvent(FacesEvent event) {
		// Only DropEvents whose source is this panel have their phase changed; other events, and
		// DropEvents from other sources, keep their phase.
		if (event instanceof DropEvent && event.getSource() == this) {
			event.setPhaseId(isImmediate() ? PhaseId.APPLY_REQUEST_VALUES : PhaseId.INVOKE_APPLICATION);
		}
		// Every event is still handed to UIComponentBase.queueEvent, which passes it up the parent
		// chain toward the view root.
		super.queueEvent(event);
	}

	public void broadcast(FacesEvent event) throws AbortProcessingException {
		// super.broadcast first delivers the event to the registered FacesListeners; the method
		// binding is called afterwards, with the event as its only argument.
		super.broadcast(event);
		if (event instanceof DropEvent && dropListener != null) {
			dropListener.invoke(getFacesContext(), new Object[] { event });
		}
	}

	public Object saveState(FacesContext context) {
		// The MethodBinding goes through saveAttachedState, and restoreState reverses this at
		// index 5; the other slots hold the plain fields in declaration order.
		return new Object[] { super.saveState(context), droppable, accept, hoverClass, ondrop,
				saveAttachedState(context, dropListener), immediate };
	}

	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		droppable = (Boolean) values[1];
		accept = (String) values[2];
		hoverClass = (String) values[3];
		ondrop = (String) values[4];
		dropListener = (MethodBinding) restoreAttachedState(context, values[5]);
		immediate = (Boolean) values[6];
	}
}

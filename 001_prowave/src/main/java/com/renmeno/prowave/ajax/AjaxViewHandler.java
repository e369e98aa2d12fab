package com.renmeno.prowave.ajax;

import javax.faces.application.ViewHandler;
import javax.faces.application.ViewHandlerWrapper;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

/**
 * The view handler of ProWAVE: its views are {@link AjaxViewRoot}s, which process and render
 * the Ajax requests of the page partially.
 */
public class AjaxViewHandler extends ViewHandlerWrapper {
	private final ViewHandler wrapped;

	public AjaxViewHandler(ViewHandler wrapped) {
		this.wrapped = wrapped;
	}

	public ViewHandler getWrapped() {
		return wrapped;
	}

	public UIViewRoot createView(FacesContext context, String viewId) {
		UIViewRoot created = wrapped.createView(context, viewId);
		UIViewRoot root = new AjaxViewRoot();
		root.setViewId(created.getViewId());
		root.setLocale(created.getLocale());
		root.setRenderKitId(created.getRenderKitId());
		return root;
	}
}

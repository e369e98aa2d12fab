package com.renmeno.prowave.ext;

import com.renmeno.prowave.component.util.PortletUtil;

import java.util.Map;

import javax.faces.application.Application;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;

/**
 * A {@link PhaseListener} that is responsible for handling page actions.
 * Before the render response phase, if request parameters contain a {@link #KEY_ACTION} method binding expression
 * that the context parameter {@link #KEY_ACTIONS} lists, an <code>HtmlCommandButton</code> is created and bound to
 * that expression. Then, the action is processed with the created command button. For portlet requests, the current
 * view id is kept in the session so that
 * a view can be created for a page action before the restore view phase.
 * 
 */
public class PageActionListener implements PhaseListener {

	/**
	 * Constant specifying the portlet page action key.
	 */
	public static final String KEY_ACTION = "prowave.page.action";

	/**
	 * Session key holding the view id of the last rendered portlet view. A later page action is
	 * run against that view.
	 */
	public static final String KEY_VIEWID = KEY_ACTION + ".viewId";

	/**
	 * Context parameter listing, separated by commas, the page actions that a request may name.
	 */
	public static final String KEY_ACTIONS = "prowave.page.actions";

	private static final long serialVersionUID = 1L;

	public void afterPhase(PhaseEvent event) {
	}

	/**
	 * Handles the page action before the restore view and the render response phases.
	 */
	public void beforePhase(PhaseEvent event) {
		// getPhaseId returns ANY_PHASE, so this method filters phases itself. Exceptions are
		// printed and rethrown, so the phase still fails.
		if (event.getPhaseId().equals(PhaseId.RESTORE_VIEW)) {
			try {
				beforeRestoreView(event);
			} catch (RuntimeException e) {
				e.printStackTrace();
				throw e;
			}
		}

		if (event.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) {
			try {
				beforeRenderResponse(event);
			} catch (RuntimeException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * For a portlet request with a page action and no view root, creates the view stored in the session
	 * and passes the action on as a render parameter.
	 */
	private void beforeRestoreView(PhaseEvent event) {
		FacesContext context = event.getFacesContext();
		if (!PortletUtil.isPortletRequest(context)) {
			return;
		}
		ExternalContext extContext = context.getExternalContext();

		// viewId 세션에서 가져오기
		String viewId = (String) extContext.getSessionMap().get(KEY_VIEWID);

		// Action 가져오기
		PortletRequest request = (PortletRequest) extContext.getRequest();
		String actionEl = request.getParameter(KEY_ACTION);

		// ViewRoot가 없으면 Action 있는지 판단
		if ((actionEl != null) && (actionEl.length() > 0) && viewId != null && context.getViewRoot() == null) {
			ViewHandler viewHandler = context.getApplication().getViewHandler();
			UIViewRoot viewRoot = viewHandler.createView(context, viewId);
			viewRoot.setViewId(viewId);
			context.setViewRoot(viewRoot);

			// RenderParameter로 Action 전달
			Object response = extContext.getResponse();
			// The action is copied to a render parameter so the following render request still
			// carries it. Other response types skip this.
			if (response instanceof ActionResponse) {
				((ActionResponse) response).setRenderParameter(KEY_ACTION, actionEl);
			}
		}
	}

	/**
	 * Stores the view id of a portlet request in the session and invokes the page action, if any.
	 */
	private void beforeRenderResponse(PhaseEvent event) {
		FacesContext context = event.getFacesContext();
		if (PortletUtil.isPortletRequest(context)) {
			// viewId 세션에 저장
			String viewId = context.getViewRoot().getViewId();
			context.getExternalContext().getSessionMap().put(KEY_VIEWID, viewId);
		}

		// Action 처리
		ExternalContext extContext = context.getExternalContext();
		Map params = extContext.getRequestParameterMap();
		String actionEl = (String) params.get(KEY_ACTION);
		if ((actionEl != null) && (actionEl.length() > 0)) {
			handlePageAction(context, actionEl);
		}
	}

	/**
	 * Invokes the action, if the application lists it.
	 */
	private void handlePageAction(FacesContext context, String actionEl) {
		String el = normalizeEL(actionEl);
		// Only actions listed in the context parameter are invoked. Both sides are normalized, so
		// "bean.go" and "#{bean.go}" match.
		if (!isListed(context, el)) {
			return;
		}
		Application app = context.getApplication();
		MethodBinding action = app.createMethodBinding(el, null);

		HtmlCommandButton cmd = (HtmlCommandButton) app.createComponent("javax.faces.HtmlCommandButton");
		cmd.setAction(action);
		ActionEvent ae = new ActionEvent(cmd);
		ActionListener defaultActionListener = app.getActionListener();
		// The action is run through the application's default ActionListener on a throwaway
		// button. Without a listener nothing is invoked.
		if (defaultActionListener != null) {
			defaultActionListener.processAction(ae);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public PhaseId getPhaseId() {
		return PhaseId.ANY_PHASE;
	}

	private boolean isListed(FacesContext context, String el) {
		String actions = context.getExternalContext().getInitParameter(KEY_ACTIONS);
		// A missing parameter lists nothing, so no page action is ever invoked.
		String[] listed = actions != null ? actions.split(",") : new String[0];
		for (int i = 0; i < listed.length; i++) {
			if (normalizeEL(listed[i].trim()).equals(el)) {
				return true;
			}
		}
		return false;
	}

	private String normalizeEL(String el) {
		// Only the missing delimiter is added. For example, "bean.save" becomes "#{bean.save}",
		// and "#{bean.save" gets just the closing brace.
		if (!el.startsWith("#{")) {
			el = "#{" + el;
		}
		if (!el.endsWith("}")) {
			el = el + "}";
		}
		return el;
	}
}

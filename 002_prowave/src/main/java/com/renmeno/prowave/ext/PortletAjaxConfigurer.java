package com.renmeno.prowave.ext;

import com.renmeno.prowave.component.util.AjaxUtils;
import com.renmeno.prowave.component.util.PortletUtil;

import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;

/**
 * {@link PhaseListener} for initializing portlet ajax configuration.
 * <code>PortletRequest</code> parameters are copied to render parameters.
 * 
 */
public class PortletAjaxConfigurer implements PhaseListener {
	private static final long serialVersionUID = 1L;

	public void afterPhase(PhaseEvent event) {
	}

	/**
	 * Before the restore view phase, parameters of a portlet Ajax request are set as render parameters.
	 */
	public void beforePhase(PhaseEvent event) {
		FacesContext context = event.getFacesContext();
		if (!PortletUtil.isPortletRequest(context)) {
			return;
		}

		ExternalContext extContext = context.getExternalContext();

		// by Ajax일 경우 cid값이 있음
		PortletRequest request = (PortletRequest) extContext.getRequest();
		Map params = request.getParameterMap();

		if (params.containsKey("prowave.ajax.cid")) {
			if (AjaxUtils.isDebugEnabled(context)) {
				context.getExternalContext().log(
						"PortletRequest parameters is being converted to render parameters: " + params);
			}
			ActionResponse response = (ActionResponse) extContext.getResponse();
			response.setRenderParameters(params);
		}
	}

	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}
}

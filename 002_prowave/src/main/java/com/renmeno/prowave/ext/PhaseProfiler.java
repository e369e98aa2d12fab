package com.renmeno.prowave.ext;

import com.renmeno.prowave.component.util.AjaxUtils;

import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * {@link PhaseProfiler} class measures time and profile performances
 * of each phases' execution, Except 'any' phase.
 * 
 */
public class PhaseProfiler implements PhaseListener {

	private static final String PHASE_KEY = "prowave.jsf.profile.elapse.phase.";
	private PhaseId[] phases = {
			PhaseId.RESTORE_VIEW,
			PhaseId.APPLY_REQUEST_VALUES,
			PhaseId.PROCESS_VALIDATIONS,
			PhaseId.UPDATE_MODEL_VALUES,
			PhaseId.INVOKE_APPLICATION,
			PhaseId.RENDER_RESPONSE
	};

	/**
	 * At after point of each phases' executions that follows previous executions,
	 * this method is called and calculate total elapsed time.
	 */
	public void afterPhase(PhaseEvent event) {
		FacesContext context = event.getFacesContext();
		if (AjaxUtils.isDebugEnabled(context)) {
			ExternalContext extCtx = context.getExternalContext();
			Map req = extCtx.getRequestMap();

			// 각각의 Phase의 Life Time 계산
			int ordinal = event.getPhaseId().getOrdinal();
			String key = PHASE_KEY + ordinal;
			Long elapse = (Long) req.get(key);
			if (elapse != null) {
				long time = System.currentTimeMillis() - elapse;
				req.put(key, time);
			}
			// Render Response 이후 Profile출력
			if (event.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) {
				StringBuffer sb = new StringBuffer();
				sb.append("Elapsed time for each phases of [" + context.getViewRoot().getViewId() + "]...\r\n");
				long lifeTime = 0;
				for (PhaseId phase : phases) {
					Long time = (Long) req.get(PHASE_KEY + phase.getOrdinal());
					if (time != null) {
						long t = time.longValue();
						lifeTime += t;
						sb.append(phase + ": " + t + "(ms)\r\n");
					}
				}
				sb.append("Total " + lifeTime + "(ms) have passed for the request lifecycle.");
				extCtx.log(sb.toString());
			}
		}
	}

	/**
	 * At before point of each phases' execution, this method is called and put 
	 * start point into request map.
	 */
	public void beforePhase(PhaseEvent event) {
		FacesContext context = event.getFacesContext();
		if (AjaxUtils.isDebugEnabled(context)) {
			ExternalContext extCtx = context.getExternalContext();
			Map req = extCtx.getRequestMap();
			Long elapse = System.currentTimeMillis();
			int ordinal = event.getPhaseId().getOrdinal();
			req.put(PHASE_KEY + ordinal, elapse);
		}
	}

	/**
	 * Applicable to ANY_PHASE.
	 */
	public PhaseId getPhaseId() {
		return PhaseId.ANY_PHASE;
	}
}

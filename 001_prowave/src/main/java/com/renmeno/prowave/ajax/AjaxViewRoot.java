/*
 * Turns the JSF lifecycle of the view root into a partial one for Ajax requests. Each process
 * method first checks the request parameters. The three that walk the tree may run only the target
 * subtree through invokeOnComponent and then set childrenHidden, so the following super call finds
 * no children but still does its own work, such as broadcasting queued events. encodeAll renders
 * each accepted component into its own buffer, then saves the view once and patches the state
 * field into every fragment before writing one JSON object. The resource URIs already sent are
 * kept as a view attribute, so later responses list only new ones.
 */
package com.renmeno.prowave.ajax;

import com.renmeno.prowave.Constants;
import com.renmeno.prowave.basekit.renderer.html.util.AddAjaxResource;
import com.renmeno.prowave.component.ajax.AjaxComponent;
import com.renmeno.prowave.component.util.AjaxUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.FacesException;
import javax.faces.application.StateManager;
import javax.faces.component.ContextCallback;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.PhaseId;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View root of ProWAVE. For an Ajax request (one that carries prowave.ajax.cid) it
 * - skips the phases that prowave.ajax.validate, .updateModel and .invokeApp set to 'false',
 * - processes only the subtree of the cid when prowave.ajax.exclusive is 'true',
 * - renders only the components in prowave.ajax.accept, as the Ajax response:
 *   {"update": {clientId: html}, "state": view state, "resources": [uri], "scripts": [script]},
 *   or the output of an AjaxComponent that sets the attribute prowave.ajax.bypass, alone.
 */
public class AjaxViewRoot extends UIViewRoot {
	/**
	 * View attribute holding the list of resource URIs the page already has; being a component
	 * attribute, it is saved with the view and read again on the next Ajax request.
	 */
	public static final String KEY_ADD_RESOURCE = "prowave.addResource";
	/**
	 * Picks the value attribute out of the written state field, e.g. value="abc" gives abc, which
	 * becomes the state entry of the response.
	 */
	private static final Pattern STATE_VALUE = Pattern.compile("value=\"([^\"]*)\"");
	/** what Facelets writes where a form's view state field goes, to replace it only after the whole view */
	private static final String STATE_MARKER = "~facelets.VIEW_STATE~";

	/**
	 * Set only by processExclusive and cleared in the finally of each phase method, so it hides
	 * the children for one super call at most.
	 */
	private boolean childrenHidden;

	private static String param(FacesContext context, String key) {
		return context.getExternalContext().getRequestParameterMap().get(key);
	}

	/** false when this is an Ajax request that skips the phase of the given key */
	private static boolean runs(FacesContext context, String skipKey) {
		// Example: an Ajax request whose skip key is 'false' gives false; a missing parameter, any
		// other value, or a non-Ajax request gives true.
		return !AjaxUtils.isAjaxRequest(context) || !"false".equals(param(context, skipKey));
	}

	/** For an exclusive Ajax request, processes the subtree of the cid alone and hides the other children. */
	private void processExclusive(FacesContext context, final PhaseId phase) {
		// Only the exact string 'true' selects exclusive mode; otherwise the full tree is
		// processed.
		if (!AjaxUtils.isAjaxRequest(context) || !"true".equals(param(context, Constants.KEY_EXCLUSIVE))) {
			return;
		}
		// Any phase other than the first two falls to processUpdates, the only other phase passed
		// in.
		invokeOnComponent(context, param(context, Constants.AJAX_COMPONENT_ID), new ContextCallback() {
			public void invokeContextCallback(FacesContext ctx, UIComponent target) {
				if (phase == PhaseId.APPLY_REQUEST_VALUES) target.processDecodes(ctx);
				else if (phase == PhaseId.PROCESS_VALIDATIONS) target.processValidators(ctx);
				else target.processUpdates(ctx);
			}
		});
		// Set only after the target ran, because invokeOnComponent walks getFacetsAndChildren to
		// find it and would see nothing once hidden.
		childrenHidden = true;
	}

	public Iterator getFacetsAndChildren() {
		// The super phase methods iterate this, so while hidden the view looks empty to them.
		return childrenHidden ? Collections.EMPTY_LIST.iterator() : super.getFacetsAndChildren();
	}

	public void processDecodes(FacesContext context) {
		processExclusive(context, PhaseId.APPLY_REQUEST_VALUES);
		try {
			super.processDecodes(context);
		} finally {
			// Reset in finally so an exception in the phase cannot leave the view empty for later
			// phases or rendering.
			childrenHidden = false;
		}
	}

	public void processValidators(FacesContext context) {
		if (runs(context, Constants.KEY_PROCESS_VALIDATIONS)) {
			processExclusive(context, PhaseId.PROCESS_VALIDATIONS);
			try {
				super.processValidators(context);
			} finally {
				childrenHidden = false;
			}
		}
	}

	public void processUpdates(FacesContext context) {
		if (runs(context, Constants.KEY_UPDATE_MODEL_VALUES)) {
			processExclusive(context, PhaseId.UPDATE_MODEL_VALUES);
			try {
				super.processUpdates(context);
			} finally {
				childrenHidden = false;
			}
		}
	}

	/**
	 * Has no exclusive variant; the whole application phase runs unless its skip key is 'false'.
	 */
	public void processApplication(FacesContext context) {
		if (runs(context, Constants.KEY_INVOKE_APPLICATION)) {
			super.processApplication(context);
		}
	}

	public void encodeAll(FacesContext context) throws IOException {
		// Non-Ajax requests render the whole page.
		if (!AjaxUtils.isAjaxRequest(context)) {
			super.encodeAll(context);
			return;
		}
		final ResponseWriter writer = context.getResponseWriter();
		final JSONObject update = new JSONObject();
		final StringBuffer bypass = new StringBuffer();
		// Read before rendering, as the URIs the page got from earlier responses.
		List pageResources = (List) getAttributes().get(KEY_ADD_RESOURCE);
		try {
			String accept = param(context, Constants.KEY_ACCEPT);
			// Without an accept list only the cid is rendered, e.g. cid form:tree gives
			// ['form:tree'].
			JSONArray ids = new JSONArray(accept != null ? accept : "['" + param(context, Constants.AJAX_COMPONENT_ID) + "']");
			// Stops at the first bypass output; ids after it are not rendered.
			for (int i = 0; i < ids.length() && bypass.length() == 0; i++) {
				final String id = ids.getString(i);
				invokeOnComponent(context, id, new ContextCallback() {
					public void invokeContextCallback(FacesContext ctx, UIComponent target) {
						StringWriter out = new StringWriter();
						// The target writes through a clone of the page writer into its own
						// buffer; the finally restores the page writer for the next target and for
						// the state saving.
						ctx.setResponseWriter(writer.cloneWithWriter(out));
						try {
							if (target instanceof AjaxComponent) {
								((AjaxComponent) target).encodeAjax(ctx);
								// Removing the attribute makes the bypass apply to this one
								// rendering; its presence after encodeAjax decides it.
								if (target.getAttributes().remove(Constants.KEY_AJAX_BYPASS) != null) {
									bypass.append(out.toString());
								}
							} else {
								target.encodeAll(ctx);
							}
							update.put(id, out.toString());
						} catch (Exception e) {
							// JSONException cannot pass the callback's signature, so it is
							// wrapped.
							throw new FacesException(e);
						} finally {
							ctx.setResponseWriter(writer);
						}
					}
				});
			}
			if (bypass.length() > 0) {
				// Bypass output is written raw, with no JSON envelope, resources or state.
				writer.write(bypass.toString());
				return;
			}
			JSONObject response = new JSONObject();
			response.put("update", update);
			JSONArray resources = new JSONArray();
			JSONArray scripts = new JSONArray();
			Object addResource = AddResourceFactory.getInstance(context);
			// Resources and scripts are reported only when the configured AddResource is
			// AddAjaxResource; otherwise both arrays stay empty.
			if (addResource instanceof AddAjaxResource) {
				List page = pageResources == null ? new ArrayList() : new ArrayList(pageResources);
				for (Iterator it = ((AddAjaxResource) addResource).getAjaxPositionedInfo().iterator(); it.hasNext();) {
					Object uri = it.next();
					// Example: known [a.js] and added [a.js, b.css] sends [b.css] and stores
					// [a.js, b.css].
					if (!page.contains(uri)) {
						page.add(uri);
						resources.put(uri);
					}
				}
				// Stored before saveState below, so the extended list is part of the saved view.
				getAttributes().put(KEY_ADD_RESOURCE, page);
				for (Iterator it = ((AddAjaxResource) addResource).getInlineScripts().iterator(); it.hasNext();) {
					scripts.put(it.next());
				}
			}
			response.put("resources", resources);
			response.put("scripts", scripts);
			// Saved after all fragments are rendered; each fragment holds the marker, which is
			// replaced by this field.
			String field = saveState(context, writer);
			for (Iterator it = update.keys(); it.hasNext();) {
				String id = (String) it.next();
				update.put(id, update.getString(id).replace(STATE_MARKER, field));
			}
			Matcher m = STATE_VALUE.matcher(field);
			// With no value attribute, null is put, which org.json treats as removing the key, so
			// the response then has no state entry.
			response.put("state", m.find() ? m.group(1) : null);
			if (context.getExternalContext().getResponse() instanceof HttpServletResponse) {
				((HttpServletResponse) context.getExternalContext().getResponse()).setContentType("application/json;charset=UTF-8");
			}
			writer.write(response.toString());
		} catch (JSONException e) {
			throw new FacesException(e);
		}
	}

	/** Saves the view and returns its view state field. */
	private static String saveState(FacesContext context, ResponseWriter writer) throws IOException {
		StateManager stateManager = context.getApplication().getStateManager();
		Object state = stateManager.saveView(context);
		StringWriter out = new StringWriter();
		// writeState writes to the current response writer, so it is pointed at a buffer to
		// capture the field as a string.
		context.setResponseWriter(writer.cloneWithWriter(out));
		try {
			stateManager.writeState(context, state);
		} finally {
			context.setResponseWriter(writer);
		}
		return out.toString();
	}
}

/*
 * Renders and decodes a component that ties a client event to an ajax submit. During an ajax
 * request, which carries the prowave.ajax.accept parameter, encodeEnd writes a script element. Its
 * body, built by renderScript from the AjaxSupport attributes, is one ProWave.ajaxSupport call. On
 * the way in, decode matches the request's prowave.ajax.cid against the parent's client id and, on
 * a match, queues an action event holding the request parameters.
 */
package com.renmeno.prowave.component.ajaxSupport;

import com.renmeno.prowave.component.ajax.AjaxScriptRenderer;
import com.renmeno.prowave.component.ajaxSupport.event.AjaxActionEvent;
import com.renmeno.prowave.component.util.ComponentUtils;
import com.renmeno.prowave.component.util.PortletUtil;

import java.io.IOException;
import java.util.Map;
import java.util.StringTokenizer;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

public class AjaxSupportRenderer extends Renderer implements AjaxScriptRenderer {

    public AjaxSupportRenderer() {
    }
  
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException { 
		Map params = context.getExternalContext().getRequestParameterMap();
	      // Without this parameter nothing is written here, even when renderScript would return a
	      // script.
	      if (params.containsKey("prowave.ajax.accept")) {
	    	  String script = renderScript(context, component);
	    	  // A null script means the component has no event, so no empty script element is
	    	  // emitted.
	    	  if(script != null) {
				  ResponseWriter writer = context.getResponseWriter();
				  writer.write("<script language='javascript'>");
				  writer.write(script);
				  writer.write("</script>");
	    	  }
	      }		
	}
	  
	/**
	 * Builds the text ProWave.ajaxSupport('cid', 'event', {options});. For example, with event
	 * "click", no accept attribute and only skipValidation set, the options are the accept entry
	 * holding the JSON of the one-element array {cid}, followed by
	 * 'prowave.ajax.validate':'false'.
	 */
	public String renderScript(FacesContext context, UIComponent component) {
		AjaxSupport support = (AjaxSupport) component;
		  
		String event = support.getEvent();
		if (event == null) {
			return null;
		}
		  
		String cid = support.getCid();
		StringBuffer script = new StringBuffer();
		  script.append("ProWave.ajaxSupport('").append(cid);
		  script.append("', '").append(event).append("', {'");
		  script.append("prowave.ajax.accept").append("':'");
		  
		  // The cid becomes the only accepted id when the attribute is absent, but an empty
		  // attribute gives an empty array rather than null, so that fallback does not apply to
		  // it.
		  String[] accepts = split(support.getAccept());
		  if (accepts == null) {
			  accepts = new String[] {cid};
		  }
		  script.append(ComponentUtils.toJSON(accepts, component, context));
		  script.append("'");
		  
		  if (support.isHandleBubble()) {
			  script.append(", handleBubble:true");
		  }
		  
		  if (support.getOncomplete() != null) {
			  script.append(", oncomplete:'");
			  script.append(ComponentUtils.normalize(support.getOncomplete())).append("'");
		  }
		  
		  if (support.getOnsuccess() != null) {
			  script.append(", onsuccess:'");
			  script.append(ComponentUtils.normalize(support.getOnsuccess())).append("'");
		  }
		  
		  if (support.getOnfailure() != null) {
			  script.append(", onfailure:'");
			  script.append(ComponentUtils.normalize(support.getOnfailure())).append("'");
		  }

		  if (support.getOnsubmit() != null) {
			  script.append(", onsubmit:'");
			  script.append(ComponentUtils.normalize(support.getOnsubmit())).append("'");
		  }

		  if (support.isSkipValidation()) {
			  script.append(", '").append("prowave.ajax.validate");
			  script.append("':'false'");
		  }
		  
		  if (support.isSkipUpdateModel()) {
			  script.append(", '").append("prowave.ajax.updateModel");
			  script.append("':'false'");
		  }
		  
		  if (support.isSkipInvokeApplication()) {
			  script.append(", '").append("prowave.ajax.invokeApp");
			  script.append("':'false'");
		  }
		  
		  if (support.isExclusive()) {
			  script.append(", '").append("prowave.ajax.exclusive");
			  script.append("':'true'");
		  }
		  
		  // Numeric options are appended unquoted and only when positive, so zero or a negative
		  // value omits the key altogether.
		  int throttleTimeout = support.getThrottleTimeout();
		  if (throttleTimeout > 0) {
		  	script.append(", '").append("throttleTimeout");
			script.append("':" + throttleTimeout);
		  }
		  
		  int periodical = support.getPeriodical();
		  if (periodical > 0) {
		  	script.append(", '").append("periodical");
			script.append("':" + periodical);
		  }
		  
		  if (PortletUtil.isPortletRequest(context)) {
			  script.append(", '").append("javax.portlet.SoloPortletRender");
			  script.append("':'true'");
		  }
		  
		  script.append("});");

		  return script != null ? script.toString() : null;
	}
	  
	/**
	 * Splits on commas and spaces alike, so "a, b,c" yields the three ids a, b and c, while null
	 * yields null.
	 */
	private String[] split(String s) {
	  String[] array = null;
	  
	  if (s != null) {
		  StringTokenizer st = new StringTokenizer(s, ", ");
		  array = new String[st.countTokens()];
		  int i = 0;
		  
		  while(st.hasMoreElements()) {
			  array[i] = st.nextToken();
			  i += 1;
		  } 	    
	  }
	  
	  return array;
	}
	  
	public void decode(FacesContext context, UIComponent component) { // queues an AjaxActionEvent on the AjaxSupport component
		ExternalContext externalContext = context.getExternalContext();
		Map params = externalContext.getRequestParameterMap(); 
		String cid = (String) params.get("prowave.ajax.cid");
		// The id is compared with the parent's client id, so the event is queued only when the
		// request names the component this support is nested in.
		if(cid == null || ! cid.equals(component.getParent().getClientId(context)) ) {
			return;
		}
		component.queueEvent(new AjaxActionEvent(component, params));
	}
  
}

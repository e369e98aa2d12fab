/*
 * Carries the attributes of an ajax-support page tag and copies them onto a component of
 * COMPONENT_TYPE. Each attribute arrives through its setter as the raw string from the page. After
 * the base class has run, setProperties converts each one by kind: strings, booleans and integers,
 * with the action and action-listener bindings handled by their own helpers. release clears every
 * value so that a reused tag instance starts empty.
 */
package com.renmeno.prowave.component.ajaxSupport;

import org.apache.myfaces.shared_tomahawk.taglib.UIComponentTagBase;

import javax.faces.component.UIComponent;

public class AjaxSupportTag extends UIComponentTagBase {
	/**
	 * Each field holds the attribute text as written, unconverted, until setProperties runs, and
	 * is null until the page sets it or after release.
	 */
	private String event;
	private String send;
	private String accept;
 
	private String actionListener;
	private String action;
	private String immediate;
	
	private String oncomplete;
	
	private String onsuccess;
	private String onfailure;
	
	private String onsubmit;
	
	private String skipUpdateModel;
	private String skipValidation;
	private String skipInvokeApplication;
	private String exclusive;
	private String throttleTimeout;
	private String periodical;
	
	private String handleBubble;
	
	/**
	 * getComponentType returns this value, so the faces runtime uses it to create the component
	 * for this tag.
	 */
	public final static String COMPONENT_TYPE = "com.renmeno.prowave.component.AjaxSupport";
	
	public AjaxSupportTag() {
		super();
	}
	
	public void setAccept(String accept) {
		this.accept = accept;
	}

	public void setSend(String send) {
		this.send = send;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setActionListener(String actionListener) {
		this.actionListener = actionListener;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setImmediate(String immediate) {
		this.immediate = immediate;
	}

	public void setOncomplete(String oncomplete) {
		this.oncomplete = oncomplete;
	}

	public void setOnfailure(String onfailure) {
		this.onfailure = onfailure;
	}

	public void setOnsuccess(String onsuccess) {
		this.onsuccess = onsuccess;
	}

	public void setOnsubmit(String onsubmit) {
		this.onsubmit = onsubmit;
	}

	public void setSkipUpdateModel(String skipUpdateModel) {
		this.skipUpdateModel = skipUpdateModel;
	}

	public void setSkipValidation(String skipValidation) {
		this.skipValidation = skipValidation;
	}

	public void setSkipInvokeApplication(String skipInvokeApplication) {
		this.skipInvokeApplication = skipInvokeApplication;
	}

	public void setExclusive(String exclusive) {
		this.exclusive = exclusive;
	}

	public void setThrottleTimeout(String throttleTimeout) {
		this.throttleTimeout = throttleTimeout;
	}
	
	public void setPeriodical(String periodical) {
		this.periodical = periodical;
	}

	public void setHandleBubble(String handleBubble) {
		this.handleBubble = handleBubble;
	}
	
    public String getComponentType() {
        return COMPONENT_TYPE;
    }
    
    /**
     * Returning null means the tag assigns no renderer type, and the component keeps whatever type
     * it sets itself.
     */
    public String getRendererType() {
        return null;
    }
    
	/**
	 * The base properties are set first. Each remaining attribute maps to the component property
	 * of the same name. The values immediate, the three skip flags, exclusive and handleBubble are
	 * parsed as booleans, and throttleTimeout and periodical as integers.
	 */
	protected void setProperties(UIComponent component) {
	    super.setProperties(component);
	    setStringProperty(component, "event", event);
	    setStringProperty(component, "send", send);
	    setStringProperty(component, "accept", accept);
	    setActionProperty(component, action);
	    setActionListenerProperty(component, actionListener);
	    setBooleanProperty(component, "immediate", immediate);
	    setStringProperty(component, "oncomplete", oncomplete);
	    setStringProperty(component, "onsuccess", onsuccess);
	    setStringProperty(component, "onfailure", onfailure);
	    setStringProperty(component, "onsubmit", onsubmit);
	    setBooleanProperty(component, "skipUpdateModel", skipUpdateModel);
	    setBooleanProperty(component, "skipValidation", skipValidation);
	    setBooleanProperty(component, "skipInvokeApplication", skipInvokeApplication);
	    setBooleanProperty(component, "exclusive", exclusive);
	    setIntegerProperty(component, "throttleTimeout", throttleTimeout);
	    setIntegerProperty(component, "periodical", periodical);
	    setBooleanProperty(component, "handleBubble", handleBubble);
	}

	/**
	 * The fields are reset after the base release so that a pooled tag reused for another element
	 * does not carry attribute values over.
	 */
	public void release() {
	  super.release();
	  
	  event = null;
	  send = null;
	  accept = null;
	  
	  actionListener = null;
	  action = null;
	  immediate = null;
	  
	  oncomplete = null;
	  onsuccess = null;
	  onfailure = null;
	  onsubmit = null;
	  
	  skipUpdateModel = null;
	  skipValidation = null;
	  skipInvokeApplication = null;
	  exclusive = null;
	  throttleTimeout = null;
	  periodical = null;
	  handleBubble = null;
	}
}

/*
 * A command component placed as a child of another component: it names its parent by client id and
 * registers itself with AjaxUtils when encoded. Inside a UIData, on a full page render, it writes
 * its own script tag from the renderer's output. Each Ajax option (event, send, accept, client
 * callbacks, phase-skipping flags, throttle and periodical timing) is a nullable local field. That
 * field is resolved through ComponentUtils.getLocalOrValueBindingValue together with a binding
 * name equal to the property name. saveState and restoreState keep all options in one array whose
 * indices must match.
 */
package com.renmeno.prowave.component.ajaxSupport;

import com.renmeno.prowave.component.ajax.AjaxScriptRenderer;
import com.renmeno.prowave.component.util.AjaxUtils;
import com.renmeno.prowave.component.util.ComponentUtils;

import java.io.IOException;

import javax.faces.component.UICommand;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;

/**
 * Sends the form of its parent by Ajax on a client event of the parent, and fires an AjaxActionEvent.
 */
public class AjaxSupport extends UICommand {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.component.AjaxSupport";
    public static final String COMPONENT_FAMILY = "com.renmeno.prowave.AjaxSupport";
    public static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.AjaxSupport";

    /**
     * Each field stays null until its setter runs, which marks "not set locally" for the
     * ComponentUtils lookup.
     */
    private String _event;
    private String _send;
    private String _accept;
    private String _oncomplete;
    private String _onsuccess;
    private String _onfailure;
    private String _onsubmit;
    /**
     * These are wrappers rather than primitives so that an unset value (null) can be told apart
     * from false or 0.
     */
    private Boolean _skipUpdateModel;
    private Boolean _skipValidation;
    private Boolean _skipInvokeApplication;
    private Boolean _exclusive;
    private Integer _throttleTimeout;
    private Integer _periodical;
    private Boolean _handleBubble;

    public AjaxSupport() {
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    /** The client id of the parent, whose event this component sends. */
    public String getCid() {
        // The component must already have a parent; on a detached instance getParent() returns
        // null and this line throws NullPointerException.
        return getParent().getClientId(getFacesContext());
    }

    public void encodeBegin(FacesContext context) throws IOException {
        super.encodeBegin(context);
        // super.encodeBegin runs first, so the renderer's encodeBegin has already run before the
        // component is saved with AjaxUtils.
        AjaxUtils.saveAjaxComponent(context, this);
    }

    /** Inside a data table each row has a client id of its own: the script of the row is written with the row. */
    public void encodeEnd(FacesContext context) throws IOException {
        super.encodeEnd(context);
        boolean inRow = false;
        // Walks up through every ancestor and stops at the first UIData. For example, an
        // AjaxSupport inside a column of a dataTable finds the table two levels up and sets inRow.
        for (UIComponent c = getParent(); c != null && !inRow; c = c.getParent()) {
            inRow = c instanceof UIData;
        }
        // On an Ajax request nothing is written here. The cast requires the renderer in use to
        // implement AjaxScriptRenderer, otherwise a ClassCastException is thrown.
        if (inRow && !AjaxUtils.isAjaxRequest(context)) {
            context.getResponseWriter().write("<script language='javascript'>"
                    + ((AjaxScriptRenderer) getRenderer(context)).renderScript(context, this) + "</script>");
        }
    }

    /**
     * A resolved null, or any value other than Boolean.TRUE, counts as false, so unset flags read
     * as false.
     */
    private boolean isTrue(Boolean localValue, String valueBindingName) {
        return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, localValue, valueBindingName));
    }

    /**
     * A null result gives 0. Any Number is accepted, so a binding that yields the Long 500 gives
     * 500; a value that is not a Number throws ClassCastException.
     */
    private int intValue(Integer localValue, String valueBindingName) {
        Number value = (Number) ComponentUtils.getLocalOrValueBindingValue(this, localValue, valueBindingName);
        return value != null ? value.intValue() : 0;
    }

    /**
     * Index 0 is the UICommand state and indices 1 to 14 follow the field order; restoreState
     * reads the same indices.
     */
    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), _event, _send, _accept, _oncomplete, _onsuccess, _onfailure, _onsubmit,
                _skipUpdateModel, _skipValidation, _skipInvokeApplication, _exclusive, _throttleTimeout, _periodical, _handleBubble };
    }

    /**
     * Adding a property means adding it at the same index in both this method and saveState, or
     * the casts will read the wrong slots.
     */
    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        _event = (String) values[1];
        _send = (String) values[2];
        _accept = (String) values[3];
        _oncomplete = (String) values[4];
        _onsuccess = (String) values[5];
        _onfailure = (String) values[6];
        _onsubmit = (String) values[7];
        _skipUpdateModel = (Boolean) values[8];
        _skipValidation = (Boolean) values[9];
        _skipInvokeApplication = (Boolean) values[10];
        _exclusive = (Boolean) values[11];
        _throttleTimeout = (Integer) values[12];
        _periodical = (Integer) values[13];
        _handleBubble = (Boolean) values[14];
    }

    public String getEvent() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _event, "event");
    }

    public void setEvent(String event) {
        _event = event;
    }

    public String getSend() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _send, "send");
    }

    public void setSend(String send) {
        _send = send;
    }

    public String getAccept() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _accept, "accept");
    }

    public void setAccept(String accept) {
        _accept = accept;
    }

    public String getOncomplete() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _oncomplete, "oncomplete");
    }

    public void setOncomplete(String oncomplete) {
        _oncomplete = oncomplete;
    }

    public String getOnsuccess() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _onsuccess, "onsuccess");
    }

    public void setOnsuccess(String onsuccess) {
        _onsuccess = onsuccess;
    }

    public String getOnfailure() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _onfailure, "onfailure");
    }

    public void setOnfailure(String onfailure) {
        _onfailure = onfailure;
    }

    public String getOnsubmit() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, _onsubmit, "onsubmit");
    }

    public void setOnsubmit(String onsubmit) {
        _onsubmit = onsubmit;
    }

    public boolean isSkipUpdateModel() {
        return isTrue(_skipUpdateModel, "skipUpdateModel");
    }

    public void setSkipUpdateModel(boolean skipUpdateModel) {
        // Calling the setter with false still stores Boolean.FALSE, which is a non-null local
        // value, unlike never setting it.
        _skipUpdateModel = Boolean.valueOf(skipUpdateModel);
    }

    public boolean isSkipValidation() {
        return isTrue(_skipValidation, "skipValidation");
    }

    public void setSkipValidation(boolean skipValidation) {
        _skipValidation = Boolean.valueOf(skipValidation);
    }

    public boolean isSkipInvokeApplication() {
        return isTrue(_skipInvokeApplication, "skipInvokeApplication");
    }

    public void setSkipInvokeApplication(boolean skipInvokeApplication) {
        _skipInvokeApplication = Boolean.valueOf(skipInvokeApplication);
    }

    public boolean isExclusive() {
        return isTrue(_exclusive, "exclusive");
    }

    public void setExclusive(boolean exclusive) {
        _exclusive = Boolean.valueOf(exclusive);
    }

    public int getThrottleTimeout() {
        return intValue(_throttleTimeout, "throttleTimeout");
    }

    public void setThrottleTimeout(int throttleTimeout) {
        // The int is boxed for storage so that it can go into the saved state array.
        _throttleTimeout = new Integer(throttleTimeout);
    }

    public int getPeriodical() {
        return intValue(_periodical, "periodical");
    }

    public void setPeriodical(int periodical) {
        _periodical = new Integer(periodical);
    }

    public boolean isHandleBubble() {
        return isTrue(_handleBubble, "handleBubble");
    }

    public void setHandleBubble(boolean handleBubble) {
        _handleBubble = Boolean.valueOf(handleBubble);
    }
}

package com.renmeno.prowave;

public final class Constants {
    /**
     * Accept content type list.
     */
    public static final String KEY_ACCEPT = "prowave.ajax.accept";

    /**
     * Flag for enable ajax feature.
     */
    public static final String KEY_AJAX_ENABLED = "prowave.ajax.enabled";

    public static final String KEY_DEBUG_ENABLED = "prowave.debug.enabled";

    /**
     * Ajax descriptor key.
     */
    public static final Object KEY_AJAX_DESCRIPTOR = "prowave.ajax.descriptor";

    /**
     * Ajax component ID.
     */
    public static final String AJAX_COMPONENT_ID = "prowave.ajax.cid";

    /**
     * Update model values.
     */
    public static final String KEY_UPDATE_MODEL_VALUES = "prowave.ajax.updateModel";

    /**
     * Process Validation.
     */
    public static final String KEY_PROCESS_VALIDATIONS = "prowave.ajax.validate";

    /**
     * Invoke application.
     */
    public static final String KEY_INVOKE_APPLICATION = "prowave.ajax.invokeApp";

    /**
     * Exclusive ajax request.
     */
    public static final String KEY_EXCLUSIVE = "prowave.ajax.exclusive";

    /**
     * It means request made by portal.
     */
    public static final String KEY_PORTLET_REQUEST = "javax.portlet.SoloPortletRender";


    /**
     * Disable ajax request.
     */
    public static final String KEY_AJAX_BYPASS = "prowave.ajax.bypass";

    /**
     * Store validators on Component Property.
     */
    public static final String KEY_VALIDATORS = "prowave.validator";


}

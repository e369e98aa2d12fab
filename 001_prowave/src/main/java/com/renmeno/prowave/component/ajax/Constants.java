/*
 * Holds shared string constants naming script resources for the ajax components.
 */
package com.renmeno.prowave.component.ajax;

public final class Constants {
    public static final String PROTOTYPE = "prototype.ja";

    public static final String PROWAVE = "prowave.js";

    public static final String VALIDATOR = "validator.js";
}

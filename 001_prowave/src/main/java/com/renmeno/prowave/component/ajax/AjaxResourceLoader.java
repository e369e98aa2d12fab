/*
 * Names the ajax script and stylesheet resources; AjaxFormRenderer passes this interface's class
 * with the same names when queuing them.
 */
package com.renmeno.prowave.component.ajax;

import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;

/**
 * Ajax script를 위한 resource
 */
public interface AjaxResourceLoader extends PrototypeResourceLoader {

	String PROWAVE = "prowave.js";
	String VALIDATOR = "validator.js";
	String PROTOTIP = "prototip.js";
	String PROTOTIP_STYLE = "prototip.css";
}

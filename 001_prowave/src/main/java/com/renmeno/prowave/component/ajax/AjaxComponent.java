package com.renmeno.prowave.component.ajax;

import java.io.IOException;

import javax.faces.context.FacesContext;

/**
 * 
 * ajax sliding을 수행하는 모든 컴포넌트는 본 인터페이스를 우선적으로 구현하여야 한다.
 * 
 */
public interface AjaxComponent {

	public static final String AFFECTED_AJAX_COMPONENT = "affectedAjaxComponent";

	void encodeAjax(FacesContext context) throws IOException;

}

package com.renmeno.prowave.component.ajax;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * 
 * <p>
 * 본 인터페이스는 Ajax 서비스에 참여하는 component들을 정의하는 부분으로 활용한다.
 * @see com.renmeno.prowave.component.ajax
 */
public interface AjaxRenderer {

    void encodeAjax(FacesContext context, UIComponent form) throws IOException;
}

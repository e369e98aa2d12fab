package com.renmeno.prowave.component.htmlTag;

import org.apache.myfaces.custom.htmlTag.HtmlTag;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * HtmlTag를 출력하는 renderer. 
 */
public class HtmlTagRenderer extends HtmlRenderer {

    /**
     * RENDERER_TYPE. 
     */
    public static final String RENDERER_TYPE = "com.renmeno.prowave.HtmlTagRenderer";

    /**
     * @see com.renmeno.prowave.basekit.shared.renderkit.html.HtmlRenderer#encodeBegin(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {

        // context, component 검사
        if (context != null && component != null) {
            HtmlTag htmlTag = (HtmlTag) component;

            // component가 rendered일 때만 출력
            if (htmlTag.isRendered()) {
                // tag 이름
                String tag = htmlTag.getValue().toString();
               
                // value가 공백이면 출력하지 않는다
                if (tag.trim().length() == 0) return;

                // HtmlRender에서 쓰이는 responseWriter
                ResponseWriter writer = context.getResponseWriter();

                // value를  Start Element로 전개
                writer.startElement(tag, htmlTag);
                
                // Client ID를 구하여 id로 설정
                HtmlRendererUtils.writeIdIfNecessary(writer, htmlTag, context);
                
                // style-class, style 설정
                String[] supportedAttributes = {"styleClass", "style"};
                HtmlRendererUtils.renderHTMLAttributes(writer, htmlTag, supportedAttributes);
            }
        } else {
            // parameter가 NULL
            throw new NullPointerException();
        }
    }

    /**
     * @see com.renmeno.prowave.basekit.shared.renderkit.html.HtmlRenderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        // context, component 검사
        if (context != null && component != null) {
            HtmlTag htmlTag = (HtmlTag) component;

            // component가 rendered일 때만 출력
            if (htmlTag.isRendered()) {
                // tag 이름
                String tag = htmlTag.getValue().toString();

                // value가 공백이면 출력하지 않는다
                if (tag.trim().length() == 0) return;

                // HtmlRender에서 쓰이는 responseWriter를 가져온다
                ResponseWriter writer = context.getResponseWriter();

                // Value를  End Element로 전개
                writer.endElement(tag);
            }

        } else {
            // parameter가 NULL
            throw new NullPointerException();
        }

    }
}

/*
 * Finishes a form, then writes the page scripts that ajax components and validation messages need.
 * After the base renderer ends the form, encodeEnd checks whether ajax is enabled. If ajax
 * components exist, it queues the prototype and prowave scripts, writes one script block built
 * from each component's AjaxScriptRenderer, and keeps the resource info in the view root. Message
 * overlays are then written whether or not ajax is on. getRenderer finds each component's renderer
 * through the view's render kit, and escapeHtml escapes message text before it goes into a script.
 */
package com.renmeno.prowave.component.ajax;

import com.renmeno.prowave.basekit.renderer.html.util.AddAjaxResource;
import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlFormRendererBase;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.util.AjaxUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;
import javax.faces.render.Renderer;

/** <p>
 * AjaxForm 렌더러.
 * - ajax 사용시 필요한 스크립트를 form 끝에 렌더링을 한다.
 * </p>
 * 
 */
public class AjaxFormRenderer extends HtmlFormRendererBase {

    /**
     * <p>
     * 기본 렌더링
     * </p>
     */
    @Override
    public void encodeEnd(FacesContext context, UIComponent form) throws IOException {
        // The base class runs first, so everything written below follows the form's own closing
        // output.
        super.encodeEnd(context, form);
        AddResource addResource = AddResourceFactory.getInstance(context);
        
        // ajax component가 component tree내에 존재하는 경우에는 
        // ajax사용에 필요한 script를 출력한다.
        if(AjaxUtils.isAjaxEnabled(context)) {
	        UIComponent[] ajaxComponents = AjaxUtils.getAjaxComponents(context);
	        
	        UIViewRoot root = context.getViewRoot();
	        Map attrs = root.getAttributes();
	        if(ajaxComponents.length > 0) {
	            addResource.addJavaScriptAtPosition(
	            		context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class,
	            		"prototype.js");	            
	            addResource.addJavaScriptAtPosition(
	            		context, AddResource.HEADER_BEGIN, AjaxResourceLoader.class,
	            		"prowave.js");
	            enableAjax(context, form, ajaxComponents);
	            // The positioned resource list is stored only when the factory returned an
	            // AddAjaxResource and that list is non-null; otherwise any earlier value stays.
	            if(addResource instanceof AddAjaxResource) {
	                List infos = ((AddAjaxResource)addResource).getAjaxPositionedInfo();
	                if(infos != null) {
	                    attrs.put("prowave.addResource", infos);
	                }
	            }
	        } else {
	            // With no ajax components the stored attribute is removed, so a view root kept
	            // across requests does not keep a list from an earlier render.
	            attrs.remove("prowave.addResource");
	        }
        }
        // Runs outside the ajax check, so validation overlays are written even when ajax is off.
        encodeMessageScript(context, addResource);
    }
    
    private void encodeMessageScript(FacesContext context, AddResource addResource) throws IOException {
    	Iterator ids = context.getClientIdsWithMessages();
    	StringBuffer scripts = null;
    	while(ids.hasNext()) {
    		// The script buffer is created only when the first client id is seen, so with no
    		// messages nothing is written and no resources are added.
    		if(scripts == null) {
    			scripts = new StringBuffer();
    			scripts.append("<script language=\"javascript\">\r\n");
    		}
    		
    		String id = (String) ids.next();
    		// A null id is skipped, but the buffer is already open, so messages with only null ids
    		// still yield an empty script block and the resource additions.
    		if(id == null) continue;
    		Iterator msgs = context.getMessages(id);
    		StringBuffer sb = null;
    		// Details for one id are HTML-escaped and joined with <br>: messages a<b and c give
    		// a&lt;b<br>c, which goes through normalizeScript before being placed inside the
    		// quotes.
    		while(msgs.hasNext()) {
    			if(sb == null) sb = new StringBuffer();
    			if(sb.length() > 0) sb.append("<br>");
    			FacesMessage msg = (FacesMessage) msgs.next();
    			sb.append(escapeHtml(msg.getDetail()));
    		}
   			scripts.append("Validator.showOverlay('" + id + "', '" + AjaxUtils.normalizeScript(sb.toString()) + "');\r\n");
    	}
    	
    	// The overlay script needs the prototype, validator and prototip scripts plus the prototip
    	// stylesheet, all queued at the header start before the block is written.
    	if(scripts != null) {
            addResource.addJavaScriptAtPosition(
            		context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class,
            		"prototype.js");
	        addResource.addJavaScriptAtPosition(
	        		context, AddResource.HEADER_BEGIN, AjaxResourceLoader.class,
	        		"validator.js");
	        addResource.addJavaScriptAtPosition(
	        		context, AddResource.HEADER_BEGIN, AjaxResourceLoader.class,
	        		"prototip.js");
	        addResource.addStyleSheet(
	        		context, AddResource.HEADER_BEGIN, AjaxResourceLoader.class,
	        		"prototip.css");
    		scripts.append("</script>");
    		
    		context.getResponseWriter().write(scripts.toString());
    	}
    }
    
    /**
     * Replaces the five characters &, <, >, double quote and single quote with entities; null
     * input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null) return null;
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
    
    /**
     * Only renderers that implement AjaxScriptRenderer contribute; each returned script gets its
     * own line inside one block written raw to the response.
     */
    private void enableAjax(FacesContext context, UIComponent form, UIComponent[] ajaxComponents) throws IOException {
        StringBuffer script = new StringBuffer();
        script.append("<script language='javascript'>\r\n");
        for(int i = 0; i < ajaxComponents.length; i++) {
            Renderer renderer = getRenderer(context, ajaxComponents[i]);
            if(renderer != null && renderer instanceof AjaxScriptRenderer) {
                String ajaxScript = ((AjaxScriptRenderer) renderer).renderScript(context, ajaxComponents[i]);
                script.append(ajaxScript).append("\r\n");
            }
        }
        script.append("</script>\r\n");
        ResponseWriter writer = context.getResponseWriter();
        writer.write(script.toString());
    }
    
    /*
     * 현재 view의 renderKitId로 RenderKitFactory에서 RenderKit을 얻어
     * 컴포넌트의 family와 rendererType에 맞는 renderer를 찾는다.
     */
    private Renderer getRenderer(FacesContext context, UIComponent component) {
        // A null context fails at once; a component without a renderer type yields null, which
        // enableAjax treats as nothing to add.
        if (context == null) throw new NullPointerException("context");
        
        String rendererType = component.getRendererType();
        if (rendererType == null) {
            return null;
        }
        String renderKitId = context.getViewRoot().getRenderKitId();
        RenderKitFactory rkf = (RenderKitFactory) FactoryFinder.getFactory(
                FactoryFinder.RENDER_KIT_FACTORY);
        RenderKit renderKit = rkf.getRenderKit(context, renderKitId);
        Renderer renderer = renderKit.getRenderer(component.getFamily(), rendererType);
        return renderer;
    }

}

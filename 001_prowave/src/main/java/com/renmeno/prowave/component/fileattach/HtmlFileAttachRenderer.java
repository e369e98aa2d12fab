/*
 * Renders a file-attachment field either as a fixed row of plain file inputs or as a script block
 * that builds the field in the browser, then on decode gathers the posted files back into an
 * AttachedFiles value. encodeBegin queues the script resources for the dynamic mode and warns when
 * a multipart request arrives empty, and encodeEnd picks the output mode. Output and decode both
 * derive names from getFieldName, so the plain inputs named DYNAMIC_FILE_<field>_<n> are exactly
 * what getAttachedFiles later matches.
 */
package com.renmeno.prowave.component.fileattach;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import org.apache.myfaces.webapp.filter.MultipartRequestWrapper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HtmlFileAttach를 출력하는 renderer. 
 */
public class HtmlFileAttachRenderer extends HtmlRenderer {
    
    /**
     * Log. 
     */
    private static final Log log = LogFactory.getLog(HtmlFileAttachRenderer.class);
    
    /**
     * Field name의 접두사. 
     */
    private static final String FIELD_NAME_PREFIX = "DYNAMIC_FILE_";

    /**
     * @see com.renmeno.prowave.basekit.shared.renderkit.html.HtmlRenderer#encodeBegin(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        super.encodeBegin(context, component);
        // Tomahawk drops a request over its upload limit whole, so the page is drawn anew: the field says why
        Object request = context.getExternalContext().getRequest();
        // The test rests only on the wrapper's parameter map being empty, so a multipart post that
        // carries any parameter at all is not flagged.
        if (request instanceof MultipartRequestWrapper && ((MultipartRequestWrapper) request).getParameterMap().isEmpty()) {
            // 최대 업로드 파일 사이즈를 넘었을 경우, 메시지를 처리한다.
            String clientId = component.getClientId(context);
            // Keyed by the component's client id, so a message tag pointing at this component
            // shows the warning.
            FacesMessage message = new FacesMessage("a file that exceeded file-size limitations");
            message.setSeverity(FacesMessage.SEVERITY_WARN);
            context.addMessage(clientId, message);
        }
        // The cast throws ClassCastException if this renderer is bound to any component other than
        // HtmlFileAttach.
        HtmlFileAttach fileAttach = (HtmlFileAttach)component;
        // 동적 분기
        if (fileAttach.isDynamic() == true) {
            // Javascript 구동을 위한 Resource 추가
            AddResourceFactory.getInstance(context).addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
            AddResourceFactory.getInstance(context).addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, HtmlFileAttachRenderer.class, "javascript/fileattach.js");
        }
    }

    /**
     * Html로 HtmlFileAttach를 출력한다. 
     *  
     * @param context FacesContext
     * @param component HtmlFileAttach
     * @throws IOException 예외 발생
     */
    private void encodeHtml(FacesContext context, UIComponent component) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        HtmlFileAttach fileAttach = (HtmlFileAttach)component;
        // Example: client id "form:files" gives the prefix "DYNAMIC_FILE_form_files_", so the
        // inputs are named DYNAMIC_FILE_form_files_0, DYNAMIC_FILE_form_files_1 and so on.
        String fieldName = FIELD_NAME_PREFIX + getFieldName(context, component) + "_";
        // A null maxAttachCount throws here, and zero or a negative count writes no inputs; a
        // count of 3 writes three inputs and two br tags.
        for(int i = 0; i < fileAttach.getMaxAttachCount().intValue(); i++) {
            writer.startElement("input", component);
            writer.writeAttribute("type", "file", null);
            writer.writeAttribute("name", fieldName + i, null);
            // The passthrough set leaves out "disabled", so only the other file-input attributes
            // are copied from the component.
            HtmlRendererUtils.renderHTMLAttributes(writer, component, HTML.INPUT_FILE_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED);
            writer.endElement("input");
            // Puts a line break between inputs but not after the last one.
            if(fileAttach.getMaxAttachCount().intValue() > i + 1) {
                writer.startElement("br", component);
                writer.endElement("br");
            }
            writer.writeText("\n", null);
        }
    }

    /**
     * Dynamic으로 HtmlFileAttach를 출력한다. 
     *  
     * @param context FacesContext
     * @param fileAttach HtmlFileAttach
     * @throws IOException 예외 발생
     */
    private void encodeDynamic(FacesContext context, HtmlFileAttach fileAttach) throws IOException {
        // The field name also serves as a JavaScript global variable name; getFieldName has
        // already turned the colons into underscores.
        String fieldName = getFieldName(context, fileAttach);

        AddResource addResource = AddResourceFactory.getInstance(context);
        // Base URI for the bundled default icons; attach.gif and remove.gif are appended to it
        // below.
        String imagesPath = addResource.getResourceUri(context, HtmlFileAttachRenderer.class, "images/", true);

        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("script", fileAttach);

        StringBuffer buf = new StringBuffer();
        // Example: field "form_files" with a count of 3 gives: form_files = new
        // fileAttach('form_files','3');
        buf.append(fieldName).append(" = new fileAttach('").append(fieldName).append("','").append(fileAttach.getMaxAttachCount()).append("');\n");

        // Add Image 설정
        if (fileAttach.getAttachIcon() != null) {
            // A custom icon path is prefixed with the web app's context path, so it is given
            // relative to the application root, while the default icons use the resource URI
            // unchanged.
            String strAttachIcon = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath() + fileAttach.getAttachIcon();
            buf.append(fieldName + ".icon.attach = '" + strAttachIcon + "';\n");
        } else {
            buf.append(fieldName).append(".icon.attach = '").append(imagesPath).append("attach.gif").append("';\n");
        }

        // Remove Image 설정
        if (fileAttach.getRemoveIcon() != null) {
            String strRemoveIcon = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath() + fileAttach.getRemoveIcon();
            buf.append(fieldName + ".icon.remove = '" + strRemoveIcon + "';\n");
        } else {
            buf.append(fieldName).append(".icon.remove = '").append(imagesPath).append("remove.gif").append("';\n");
        }

        // Label 설정
        if (fileAttach.getLabel() != null) {
            // Label, style and styleClass are written only when set; when one is absent, no
            // assignment is emitted for it.
            buf.append(fieldName + ".label.attach = '" + fileAttach.getLabel() + "';\n");
        }

        // Style 설정
        if (fileAttach.getStyle() != null) {
            buf.append(fieldName + ".style = '" + fileAttach.getStyle() + "';\n");
        }

        // StyleClass 설정
        if (fileAttach.getStyleClass() != null) {
            buf.append(fieldName + ".styleClass = '" + fileAttach.getStyleClass() + "';\n");
        }

        // document.write inserts the object's string form where the script stands, and init() is
        // called only after that write.
        buf.append("document.write(").append(fieldName).append(");\n");
        buf.append(fieldName).append(".init();");
        writer.writeText(buf.toString(), null);
        writer.endElement("script");
    }

    /**
     * Field name을 구한다. 
     * 
     * @param context FacesContext
     * @param component UIComponent
     * @return String Field name
     */
    private String getFieldName(FacesContext context, UIComponent component) {
        // Example: "form:sub:files" becomes "form_sub_files"; the colon has no special meaning in
        // the regex.
        return component.getClientId(context).replaceAll(":", "_");
    }

    /**
     * @see com.renmeno.prowave.basekit.shared.renderkit.html.HtmlRenderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        super.encodeEnd(context, component);
        HtmlFileAttach fileAttach = (HtmlFileAttach)component;
        // 동적 분기
        if (fileAttach.isDynamic() == true) {
            encodeDynamic(context, fileAttach);
        } else {
            encodeHtml(context, component);
        }
    }

    /**
     * @see com.renmeno.prowave.basekit.shared.renderkit.html.HtmlRenderer#decode(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
     */
    public void decode(FacesContext facesContext, UIComponent uiComponent) {
        // The base decode runs first; the file lookup below is done in addition to it.
        super.decode(facesContext, uiComponent);
        String fieldName = getFieldName(facesContext,  uiComponent);
        // ServletRequest가 아니면 request map에서 가져온다.
        if (!(facesContext.getExternalContext().getRequest() instanceof ServletRequest)) {
        	ExternalContext externalContext = facesContext.getExternalContext();
        	Map fileItems = (Map) externalContext.getRequestMap().get("org.apache.myfaces.uploadedFiles");
        	try {
                AttachedFiles files = getAttachedFiles(fileItems, fieldName);
                ((HtmlFileAttach) uiComponent).setSubmittedValue(files);
            } catch (IOException e) {
                // On an IOException the error is logged and the submitted value is left unset.
                log.error(e);
            }
        	return;
        }      

        if (facesContext.getExternalContext().getRequest() instanceof ServletRequest) {
            ServletRequest multipartRequest = (ServletRequest) facesContext.getExternalContext().getRequest();

            // Unwraps layer by layer until the MultipartRequestWrapper is reached; any layer that
            // is not an HttpServletRequestWrapper ends the search with null.
            while (multipartRequest != null && !(multipartRequest instanceof MultipartRequestWrapper)) {
                if (multipartRequest instanceof HttpServletRequestWrapper) {
                    multipartRequest = ((HttpServletRequestWrapper)multipartRequest).getRequest();
                } else {
                    multipartRequest = null;
                }
            }

            // With no multipart wrapper in the chain, as for a non-multipart post, the component's
            // submitted value is not touched.
            if (multipartRequest != null) {
                // MultipartRequestWrapper에서 Map을 가져온다. 
                MultipartRequestWrapper mpReq = (MultipartRequestWrapper) multipartRequest;
                try {
                    // 파라미터를 담아놓은 fileItemMap
                    Map fileItems = mpReq.getFileItems();
                    // The same matching serves both request kinds, and the component is marked
                    // valid after the value is set.
                    AttachedFiles files = getAttachedFiles(fileItems, fieldName);
                    ((HtmlFileAttach) uiComponent).setSubmittedValue(files);
                    ((HtmlFileAttach) uiComponent).setValid(true);
                } catch (IOException e) {
                    log.error(e);
                }
            }
        }
    }

    /**
     * UploadedFile List를 구한다. 
     * 
     * @param fileItems Map 파라미터를 담아놓은 fileItemMap
     * @param fieldName fieldName
     * @return AttachedFiles UploadedFile List
     * @throws IOException 예외발생
     */
    private AttachedFiles getAttachedFiles(Map fileItems, String fieldName) throws IOException {
        // Scans every file item in the request, not only this component's, and keeps those whose
        // file name is non-empty and whose field name is the prefix, the field name and "_"
        // followed by digits.
        AttachedFiles fileList = new AttachedFiles();
        Iterator itr = fileItems.values().iterator();
        while(itr.hasNext()) {
            FileItem fileItem = (FileItem) itr.next();
            // Example for field "form_files": "DYNAMIC_FILE_form_files_0" matches, while
            // "DYNAMIC_FILE_form_files2_0" from another component does not, because "2" follows
            // where "_" is required. An input left blank gives an empty name and is skipped, and
            // Pattern.quote keeps the name part literal.
            if(fileItem.getName() != null && fileItem.getName().length() > 0 && fileItem.getFieldName().matches(Pattern.quote(FIELD_NAME_PREFIX + fieldName + "_") + "\\d+")) {
                fileList.addFile(new AttachedFile(fileItem));
            }
        }
        // The files follow the map's iteration order rather than the input index, and the list is
        // empty when nothing matched.
        return fileList;
    }
}

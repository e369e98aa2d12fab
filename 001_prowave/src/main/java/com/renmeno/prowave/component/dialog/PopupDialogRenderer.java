/*
 * Renders a popup dialog component. encodeBegin registers the Prototype, Scriptaculous effects and
 * window scripts in the page header, plus dialog.css when no theme is enabled. It then writes an
 * optional image button and an optional link, each calling the dialog's show(), and, for inline
 * content, opens a hidden textarea. encodeChildren renders children into that textarea and
 * encodeEnd closes it, each only when no viewId is set. encodeEnd also calls writeDialogLoader,
 * which adds a header script defining a JavaScript object, named by getDialogName, with show() and
 * hide() functions.
 */
package com.renmeno.prowave.component.dialog;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRenderer;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.scriptaculous.ScriptaculousResourceLoader;
import com.renmeno.prowave.component.util.PortletUtil;
import com.renmeno.prowave.component.util.ThemeUtils;
import com.renmeno.prowave.component.util.URIComponentUtils;

import java.io.IOException;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class PopupDialogRenderer extends HtmlRenderer {
	/**
	 * Renderer type that PopupDialogTag returns from getRendererType, linking the tag to this
	 * renderer.
	 */
	public static final String RENDERER_TYPE = "com.renmeno.prowave.PopupDialogRenderer";
	
	/**
	 * Appended to the sanitized client id in getDialogContentId to form the textarea's id.
	 */
	static public final String DIALOG_CONTENT_SUFFIX ="_content";	
	
	@Override
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {

		// The inline script from writeDialogLoader calls Dialog.info, Windows.close and Effect
		// functions, so it depends on these scripts being in the header.
		AddResource addResource = AddResourceFactory.getInstance(context);
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, ScriptaculousResourceLoader.class, "effects.js");
		addResource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PopupDialog.class, "js/window.js");
		// With a theme enabled the default dialog.css is left out.
		if(!ThemeUtils.isThemeEnabled(context)) {
			AddResourceFactory.getInstance(context).addStyleSheet(context, AddResource.HEADER_BEGIN, PopupDialog.class, "css/dialog.css");
		}
		
		PopupDialog dialog = (PopupDialog) component;
		
		// The button and the link are independent, so both can be written; each one's onclick
		// calls the same show() function.
		if (dialog.getPopupButtonImage()) {
			writePopupButton(context, dialog);
		}
		
		if(dialog.getPopupLinkLabel() != null) {
			writePopupLinkLabel(context, dialog);
		}
		
		// With a viewId the content is fetched from a URL, so no textarea is opened;
		// encodeChildren and encodeEnd test the same condition so the start and end tags stay
		// paired.
		if(dialog.getViewId()==null){
			writeDialogBegin(context, dialog, context.getResponseWriter());	
		}
	}
	
	@Override
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException{
		PopupDialog dialog = (PopupDialog) component;
		ResponseWriter writer = context.getResponseWriter();
		if(dialog.getViewId()==null){
			writer.endElement("textarea");	
		}
				
		//dialog Java Script 생성
		writeDialogLoader(context, dialog, writer);		
	}
	
	/**
	 * Returns comma-separated object-literal entries without surrounding braces; writeDialogLoader
	 * wraps them in braces and appends hidable. For example a component with client id form:dlg
	 * and nothing else set yields id:'form_dlg', dialogName:'form_dlg', className:'dialog',
	 * destroyOnClose:true, followed by the effect, duration and background entries.
	 */
	protected String getDialogAttributes(FacesContext context, PopupDialog dialog){
		
		StringBuffer buf = new StringBuffer();
		
		buf.append("id:").append(getAttrValue(getDialogId(context, dialog)));
		buf.append(", ");
		buf.append("dialogName:").append(getAttrValue(getDialogName(context, dialog)));
		buf.append(", ");
		buf.append("className:").append(getAttrValue("dialog"));
		buf.append(", ");
		buf.append("destroyOnClose:").append("true");
		
		if (dialog.getDialogWidth() != null) {
			buf.append(", ");
			buf.append("width:").append(getAttrValue(dialog.getDialogWidth()));
		}
		if (dialog.getDialogHeight() != null) {
			buf.append(", ");
			buf.append("height:").append(getAttrValue(dialog.getDialogHeight()));
		}
		// Toggle is matched case-insensitively: "wipe" gives SlideDown/SlideUp, "blind" gives
		// BlindDown/BlindUp, and any other value gives Appear/Fade.
		if(dialog.getToggle().equalsIgnoreCase("wipe")){
			buf.append(", ");
			buf.append("showEffect:Effect.SlideDown");
			buf.append(", ");
			buf.append("hideEffect:Effect.SlideUp");
		}else if(dialog.getToggle().equalsIgnoreCase("blind")){
			buf.append(", ");
			buf.append("showEffect:Effect.BlindDown");
			buf.append(", ");
			buf.append("hideEffect:Effect.BlindUp");			
		}else{
			buf.append(", ");
			buf.append("showEffect:Effect.Appear");
			buf.append(", ");
			buf.append("hideEffect:Effect.Fade");			
		}
		
		buf.append(", ");
		// The duration is divided by 1000.0, turning milliseconds into seconds, so 500 becomes 0.5
		// and 1200 becomes 1.2; show and hide use the same value.
		buf.append("showEffectOptions:{duration:"+(dialog.getToggleDuration() / 1000.0)+"}");
		buf.append(", ");
		buf.append("hideEffectOptions:{duration:"+(dialog.getToggleDuration() / 1000.0)+"}");		
		
		// The title and its style entries are emitted only when a title is set and the title bar
		// is on.
		if(dialog.getDialogTitle()!=null && dialog.getDialogTitleBar()) {
			buf.append(", ");
			buf.append("title:").append(getAttrValue(dialog.getDialogTitle()));
			if(dialog.getDialogTitleStyle()!=null) {
				buf.append(", ");
				buf.append("dialogTitleStyle:").append(getAttrValue(dialog.getDialogTitleStyle()));
			}
			if(dialog.getDialogTitleStyleClass()!=null) {
				buf.append(", ");
				buf.append("dialogTitleStyleClass:").append(getAttrValue(dialog.getDialogTitleStyleClass()));
			}
		}
		if(dialog.getDialogContentStyle()!=null) {
			buf.append(", ");
			buf.append("dialogContentStyle:").append(getAttrValue(dialog.getDialogContentStyle()));
		}
		if(dialog.getDialogContentStyleClass()!=null) {
			buf.append(", ");
			buf.append("dialogContentStyleClass:").append(getAttrValue(dialog.getDialogContentStyleClass()));
		}
		
		buf.append(", ");
		buf.append("bgColor:").append(getAttrValue(dialog.getBgColor()));		
		
		buf.append(", ");
		buf.append("bgOpacity:").append(dialog.getBgOpacity());
		
		// Lifetime is emitted only when positive; zero or a negative value leaves it out.
		if(dialog.getLifetime() > 0){
			buf.append(", ");
			buf.append("lifetime:").append(dialog.getLifetime());			
		}
		
		return buf.toString();
	}
	
	/**
	 * Null yields an empty string; any other value is quoted and escaped, so it's becomes 'it\'s'.
	 */
	protected String getAttrValue(String value){
		if(value==null)
			return "";		
		// 작은따옴표로 감싼 자바스크립트 문자열로 쓰이므로 역슬래시, 따옴표와 줄바꿈을 escape 한다.
		return "'"+value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")+"'";
	}

	
	/**
	 * dialog 내용의 textarea를 시작한다. 닫는 태그는 encodeEnd에서 쓴다.
	 */
	protected void writeDialogBegin(FacesContext context, PopupDialog dialog,ResponseWriter writer) throws IOException{		
		writer.startElement("textarea", dialog);
		writer.writeAttribute("id", getDialogContentId(context,dialog), null);
		writer.writeAttribute("style", "display:none", null);
	}


	protected String getDialogContentId(FacesContext context, PopupDialog dialog) {
		// Colons are replaced, so client id form:dlg gives form_dlg_content; the same id is used
		// in show() to read the textarea value.
		return dialog.getClientId(context).replaceAll(":", "_")+DIALOG_CONTENT_SUFFIX;
	}
	
	/**
	 * dialogId는 dialog div의 id 속성 값이다. 값이 지정되지않으면 dialogName, component id를 기본으로 사용한다. 
	 */
	protected String getDialogId(FacesContext context, PopupDialog dialog){
		// Unlike the other two branches, a dialogName is used as is, with no hyphen replacement.
		String dialogId=null;
		if(dialog.getDialogId()!=null){
			dialogId = dialog.getDialogId().replaceAll("-", "_");
		}else if(dialog.getDialogName()!=null){
			//dialog name도 dialog div의 id로 사용된다.
			dialogId = dialog.getDialogName();
		}else{
			dialogId = dialog.getClientId(context).replaceAll("-", "_").replaceAll(":", "_"); 
		}
		return dialogId;
	}
	
	/**
	 * dialogName은 dialog관련한 java script에서 사용한다. 값을 지정하지 않으면 dialog name은 기본적으로 dialogId, component id를 사용한다.
	 */
	protected String getDialogName(FacesContext context, PopupDialog dialog){
		
		String dialogName = null;
		
		// Same sources as getDialogId but with name before id, so when both are set the dialog id
		// and the script variable name differ.
		if(dialog.getDialogName()!=null){
			dialogName = dialog.getDialogName();			
		}else if(dialog.getDialogId() != null){
			dialogName = dialog.getDialogId().replaceAll("-", "_");
		}else{
			dialogName = dialog.getClientId(context).replaceAll("-", "_").replaceAll(":", "_"); 
		}
		
		return dialogName;
	}
	
	
	/**
	 * For client id form:dlg with inline content it emits var form_dlg = {show: function(){
	 * Dialog.info($('form_dlg_content').value,{...}); },hide: function()
	 * {Windows.close('form_dlg');}}; the name is used as a JavaScript variable, so it must be a
	 * valid identifier.
	 */
	protected void writeDialogLoader(FacesContext context, PopupDialog dialog, ResponseWriter writer) throws IOException{
		StringBuffer buf = new StringBuffer();
		buf.append("var ");
		buf.append(getDialogName(context, dialog));
		buf.append(" = {");
		
		buf.append("show: function(){ ");
		buf.append("Dialog.info(");		
			
		if(dialog.getViewId()!=null){			
			ViewHandler vh = context.getApplication().getViewHandler(); 
			String url = vh.getActionURL(context, dialog.getViewId());
			// In a portlet request a SoloPortletRender query parameter is added to the action URL.
			if(PortletUtil.isPortletRequest(context)){
				url = URIComponentUtils.addQueryString(url, "javax.portlet.SoloPortletRender=true");
			}
			
			buf.append("{url:").append(getAttrValue(url));
			buf.append(", options: {method: 'get'}}");
		}else{
			// dialog 내용이 위치한 곳의 id 값을 사용한다.
			buf.append("$('"+getDialogContentId(context, dialog)+"').value");			
		}
				
		buf.append(",{");		
		
		buf.append(getDialogAttributes(context, dialog));
		buf.append(", ");
		// hidable follows closable only when the title bar is shown; without it the dialog is
		// never marked hidable.
		if(dialog.getDialogTitleBar())
			buf.append("hidable:").append(dialog.getClosable());
		else
			buf.append("hidable:false");
		buf.append("}");
		
		buf.append(");");
		buf.append("},");
		
		// hide closes by getDialogId, the id passed in the options, not by the variable name.
		buf.append("hide: function() {Windows.close('"+ getDialogId(context, dialog) + "');");  
		buf.append("}");
		buf.append("};");
		
		AddResource addResource = AddResourceFactory.getInstance(context);
		addResource.addInlineScriptAtPosition(context, AddResource.HEADER_BEGIN, buf.toString());
		
		// openOnLoad adds a window load handler that calls show(); with openOnLoadOnce the flag is
		// cleared on the component so later renders of this component don't add the handler again.
		if(dialog.getOpenOnLoad()){
			addResource.addInlineScriptAtPosition(context, 
					AddResource.HEADER_BEGIN, 
					"Event.observe(window, 'load', function() {"+getDialogName(context, dialog)+".show()"+"});");
			if(dialog.getOpenOnLoadOnce()){
				dialog.setOpenOnLoad(false);
			}
		}
	}
	
	/**
	 * Returning true makes JSF call encodeChildren instead of rendering the children itself.
	 */
	public boolean getRendersChildren(){
		return true;
	}
	
	@Override
	public void encodeChildren(FacesContext facesContext, UIComponent uiComponent) throws IOException {		
		PopupDialog dialog = (PopupDialog)uiComponent;
		if(dialog.getViewId()==null){
			RendererUtils.renderChildren(facesContext, uiComponent);
		}
	}
	
	protected boolean isRenderDialogTitleBar(PopupDialog dlg) {
		// Only Boolean.FALSE counts as off; any other value counts as on.
		return !Boolean.FALSE.equals(dlg.getDialogTitleBar());
	}
	
	protected void writePopupButton(FacesContext facesContext, PopupDialog dialog) throws IOException {

		ResponseWriter writer = facesContext.getResponseWriter();
		writer.startElement("img", dialog);

		AddResource addResource = AddResourceFactory.getInstance(facesContext);
		// A custom image URL is resolved through getResourceUri; otherwise the bundled
		// popupButton.gif is used.
		if(dialog.getPopupButtonImageUrl()!=null) {
			writer.writeAttribute("src", 
							 addResource.getResourceUri(facesContext, dialog.getPopupButtonImageUrl()),
							 null);

		}else{
			
			writer.writeAttribute("src",
											addResource.getResourceUri(facesContext, PopupDialogRenderer.class, "images/dialog/popupButton.gif"),
								  null);

		}
		if(dialog.getPopupButtonImageStyle()!=null) {
			writer.writeAttribute("style", dialog.getPopupButtonImageStyle(),  null);
		}
		if(dialog.getPopupButtonImageStyleClass()!=null) {
			writer.writeAttribute("class", dialog.getPopupButtonImageStyleClass(),  null);
		}
		
		// The default pointer style is written only when neither a style nor a class was given.
		if(dialog.getPopupButtonImageStyle()==null && dialog.getPopupButtonImageStyleClass()==null) {
			writer.writeAttribute("style", "cursor:pointer; align=absmiddle",  null);
		}
		
		// Writes onclick as an attribute of the open img element, so it must come before
		// endElement.
		setOnclickEvent(facesContext, dialog);		
		
		writer.endElement("img");
	}

	protected void writePopupLinkLabel(FacesContext facesContext, PopupDialog dialog) throws IOException {

		ResponseWriter writer = facesContext.getResponseWriter();
		writer.startElement("a", dialog);

		// Attributes must be written before writeText, which ends the start tag.
		setOnclickEvent(facesContext, dialog);
		
		if(dialog.getPopupLinkLabelStyle()!=null) {
			writer.writeAttribute("style", dialog.getPopupLinkLabelStyle(),  null);
		}
		if(dialog.getPopupLinkLabelStyleClass()!=null) {
			writer.writeAttribute("class", dialog.getPopupLinkLabelStyleClass(),  null);
		}
		
		// writeText escapes the label, so markup in it shows as text.
		writer.writeText(dialog.getPopupLinkLabel(), null);
		writer.endElement("a");

	}

	protected void setOnclickEvent(FacesContext facesContext, PopupDialog dialog) throws IOException {
		ResponseWriter writer = facesContext.getResponseWriter();
		writer.writeAttribute("onclick", getDialogName(facesContext, dialog)+".show();", null);
	}
	
}

/*
 * JSP tag handler for the popup dialog component. Each tag attribute is held as a raw string until
 * setProperties copies it onto the component, converting it with the base class's string, boolean,
 * integer or long setter. release resets every attribute field to null, so a reused tag instance
 * carries no values into its next use.
 */
package com.renmeno.prowave.component.dialog;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlComponentTagBase;

import javax.faces.component.UIComponent;

public class PopupDialogTag extends HtmlComponentTagBase {

	/**
	 * Property names under which setProperties stores the tag values on the component.
	 */
	private static final String TAG_PARAM_DIALOG_ID = "dialogId";
	
	private static final String TAG_PARAM_DIALOG_NAME = "dialogName";
	
	private static final String TAG_PARAM_VIEW_ID = "viewId";
		
	private static final String TAG_PARAM_DIALOG_TITLE = "dialogTitle";
	
	/**
	 * Stored as a boolean; the renderer uses it for hidable only when the title bar is on.
	 */
	private static final String TAG_PARAM_CLOSABLE = "closable";
	
	private static final String TAG_PARAM_DIALOG_WIDTH = "dialogWidth";
	
	private static final String TAG_PARAM_DIALOG_HEIGHT = "dialogHeight";
	
	/**
	 * Stored as a boolean; when off, the renderer leaves out the title entries and sets hidable to
	 * false.
	 */
	private static final String TAG_PARAM_DIALOG_TITLE_BAR = "dialogTitleBar";
	
	/**
	 * Stored as a boolean; the renderer writes the image button only when it is true.
	 */
	private static final String TAG_PARAM_POPUP_BUTTON_IMAGE = "popupButtonImage";
	
	private static final String TAG_PARAM_POPUP_BUTTON_IMAGE_URL = "popupButtonImageUrl";
	
	private static final String TAG_PARAM_POPUP_BUTTON_IMAGE_STYLE = "popupButtonImageStyle";	
	
	private static final String TAG_PARAM_POPUP_BUTTON_IMAGE_STYLE_CLASS = "popupButtonImageStyleClass";
	
	private static final String TAG_PARAM_POPUP_LINK_LABEL = "popupLinkLabel";
	
	private static final String TAG_PARAM_POPUP_LINK_LABEL_STYLE = "popupLinkLabelStyle";
	
	private static final String TAG_PARAM_POPUP_LINK_LABEL_STYLE_CLASS = "popupLinkLabelStyleClass";
	
	private static final String TAG_PARAM_DIALOG_TITLE_STYLE = "dialogTitleStyle";
	
	private static final String TAG_PARAM_DIALOG_TITLE_STYLE_CLASS = "dialogTitleStyleClass";
	
	private static final String TAG_PARAM_DIALOG_CONTENT_STYLE = "dialogContentStyle";
	
	private static final String TAG_PARAM_DIALOG_CONTENT_STYLE_CLASS = "dialogContentStyleClass";

	private static final String TAG_PARAM_BG_COLOR = "bgColor";

	/**
	 * Stored as an integer and written unquoted into the dialog options.
	 */
	private static final String TAG_PARAM_BG_OPACITY = "bgOpacity";

	/**
	 * The renderer maps "wipe" and "blind" to slide and blind effects and any other value to
	 * appear/fade.
	 */
	private static final String TAG_PARAM_TOGGLE = "toggle";

	/**
	 * Stored as a long in milliseconds; the renderer divides it by 1000.0 for the script's
	 * seconds.
	 */
	private static final String TAG_PARAM_TOGGLE_DURATION = "toggleDuration";

	/**
	 * Stored as an integer; the renderer emits it only when it is above zero.
	 */
	private static final String TAG_PARAM_LIFE_TIME = "lifetime";
	
	/**
	 * Fields hold attribute values exactly as written in the page; setProperties converts them.
	 */
	private String _dialogId;
	
	private String _dialogName;
	
	private String _viewId;
	
	private String _dialogTitle;
	
	private String _closable;
	
	private String _dialogWidth;
	
	private String _dialogHeight;
	
	private String _dialogTitleBar;
	
	private String _popupButtonImage;
	
	private String _popupButtonImageUrl;
	
	private String _popupButtonImageStyle;
	
	private String _popupButtonImageStyleClass;
	
	private String _popupLinkLabel;
	
	private String _popupLinkLabelStyle;
	
	private String _popupLinkLabelStyleClass;
	
	private String _dialogTitleStyle;
	
	private String _dialogTitleStyleClass;

	private String _dialogContentStyle;

	private String _dialogContentStyleClass;
	
	private String _bgColor;

	private String _bgOpacity;

	private String _toggle;

	private String _toggleDuration;
	
	private String _lifetime;

	/**
	 * openOnLoad and openOnLoadOnce have no name constants; setProperties passes their names as
	 * literals.
	 */
	private String _openOnLoad;
	
	private String _openOnLoadOnce;
	
	/**
	 * Component type used to create the component this tag configures.
	 */
	public String getComponentType() {
		return "com.renmeno.prowave.PopupDialog";
	}
	
	public String getRendererType() {
		return PopupDialogRenderer.RENDERER_TYPE;
	}
	
	@Override
	public void release() {
		// The base class is released first, then each attribute field is cleared.
		super.release();
		_dialogName = null;
		_dialogId = null;
		_viewId = null;
		_dialogTitle = null;
		_closable = null;
		_dialogWidth = null;
		_dialogHeight = null;
		_dialogTitleBar = null;
		_popupButtonImage = null;
		_popupButtonImageUrl = null;
		_popupButtonImageStyle = null;
		_popupButtonImageStyleClass = null;
		_popupLinkLabel = null;
		_popupLinkLabelStyle = null;
		_popupLinkLabelStyleClass = null;
		_dialogTitleStyle = null;
		_dialogTitleStyleClass = null;
		_dialogContentStyle = null;
		_dialogContentStyleClass = null;
		_bgColor = null;
		_bgOpacity = null;
		_toggle = null;
		_toggleDuration = null;
		_lifetime = null;
		_openOnLoad = null;
		_openOnLoadOnce = null;
	}
	
	public void setDialogId(String dialogId) {
		_dialogId = dialogId;
	}
	
	public void setDialogName(String dialogName) {
		_dialogName = dialogName;
	}

	public String getViewId() {
		return _viewId;
	}

	public void setViewId(String viewId) {
		this._viewId = viewId;
	}	
	
	public String getDialogTitle() {
		return _dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this._dialogTitle = dialogTitle;
	}

	public String getClosable() {
		return _closable;
	}

	public void setClosable(String closable) {
		this._closable = closable;
	}	
	
	@Override
	protected void setProperties(UIComponent uiComponent) {
		// The base class sets its own properties first, then each dialog attribute is copied under
		// its name constant.
		super.setProperties(uiComponent);
		
		// The dialog name and dialog id both feed the renderer's id and script-name choice, where
		// a given name or id takes precedence over the client id.
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_NAME, _dialogName);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_ID, _dialogId);
		super.setStringProperty(uiComponent, TAG_PARAM_VIEW_ID, _viewId);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_TITLE, _dialogTitle);
		// closable, dialogTitleBar, popupButtonImage, openOnLoad and openOnLoadOnce go through
		// setBooleanProperty; the rest are strings except bgOpacity, toggleDuration and lifetime.
		super.setBooleanProperty(uiComponent, TAG_PARAM_CLOSABLE, _closable);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_WIDTH, _dialogWidth);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_HEIGHT, _dialogHeight);
		super.setBooleanProperty(uiComponent, TAG_PARAM_DIALOG_TITLE_BAR, _dialogTitleBar);
		super.setBooleanProperty(uiComponent, TAG_PARAM_POPUP_BUTTON_IMAGE, _popupButtonImage);
		super.setStringProperty(uiComponent, TAG_PARAM_POPUP_BUTTON_IMAGE_URL, _popupButtonImageUrl);
		super.setStringProperty(uiComponent, TAG_PARAM_POPUP_BUTTON_IMAGE_STYLE, _popupButtonImageStyle);
		super.setStringProperty(uiComponent, TAG_PARAM_POPUP_BUTTON_IMAGE_STYLE_CLASS, _popupButtonImageStyleClass);
		super.setStringProperty(uiComponent, TAG_PARAM_POPUP_LINK_LABEL, _popupLinkLabel);
		super.setStringProperty(uiComponent, TAG_PARAM_POPUP_LINK_LABEL_STYLE, _popupLinkLabelStyle);
		super.setStringProperty(uiComponent, TAG_PARAM_POPUP_LINK_LABEL_STYLE_CLASS, _popupLinkLabelStyleClass);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_TITLE_STYLE, _dialogTitleStyle);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_TITLE_STYLE_CLASS, _dialogTitleStyleClass);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_CONTENT_STYLE, _dialogContentStyle);
		super.setStringProperty(uiComponent, TAG_PARAM_DIALOG_CONTENT_STYLE_CLASS, _dialogContentStyleClass);
		super.setStringProperty(uiComponent, TAG_PARAM_BG_COLOR, _bgColor);
		super.setIntegerProperty(uiComponent, TAG_PARAM_BG_OPACITY, _bgOpacity);
		super.setStringProperty(uiComponent, TAG_PARAM_TOGGLE, _toggle);
		// For example the attribute "500" becomes a long of 500, which the renderer writes as a
		// duration of 0.5.
		super.setLongProperty(uiComponent, TAG_PARAM_TOGGLE_DURATION, _toggleDuration);
		super.setIntegerProperty(uiComponent, TAG_PARAM_LIFE_TIME, _lifetime);
		// openOnLoadOnce matters only when openOnLoad is true; the renderer then clears openOnLoad
		// on the component after the first render.
		super.setBooleanProperty(uiComponent, "openOnLoad", _openOnLoad);
		super.setBooleanProperty(uiComponent, "openOnLoadOnce", _openOnLoadOnce);
	}

	public String getDialogHeight() {
		return _dialogHeight;
	}

	public void setDialogHeight(String height) {
		_dialogHeight = height;	
	}

	public String getDialogWidth() {
		return _dialogWidth;
	}

	public void setDialogWidth(String width) {
		_dialogWidth = width;	
	}
	
	/**
	 * Returns the raw attribute string; the boolean conversion happens only in setProperties.
	 */
	public String getDialogTitleBar() {
		return _dialogTitleBar;
	}

	public void setDialogTitleBar(String dialogTitleBar) {
		_dialogTitleBar = dialogTitleBar;	
	}	
	
	/**
	 * Raw string; the component receives it as a boolean.
	 */
	public String getPopupButtonImage() {
		return _popupButtonImage;
	}

	public void setPopupButtonImage(String popupButtonImage) {
		_popupButtonImage = popupButtonImage;
	}	
	
	public String getPopupButtonImageUrl() {
		return _popupButtonImageUrl;
	}

	public void setPopupButtonImageUrl(String popupButtonImageUrl) {
		_popupButtonImageUrl = popupButtonImageUrl;
	}

	public String getPopupButtonImageStyle() {
		return _popupButtonImageStyle;
	}

	public void setPopupButtonImageStyle(String popupButtonImageStyle) {
		_popupButtonImageStyle = popupButtonImageStyle;
	}
	
	public String getPopupButtonImageStyleClass() {
		return _popupButtonImageStyleClass;
	}

	public void setPopupButtonImageStyleClass(String popupButtonImageStyleClass) {
		_popupButtonImageStyleClass = popupButtonImageStyleClass;
	}
	
	public String getPopupLinkLabel() {
		return _popupLinkLabel;
	}

	/**
	 * The link is written only when a label is set; its text goes through writeText.
	 */
	public void setPopupLinkLabel(String linkLabel) {
		_popupLinkLabel = linkLabel;
	}
	
	public String getPopupLinkLabelStyle() {
		return _popupLinkLabelStyle;
	}

	public void setPopupLinkLabelStyle(String linkLabelStyle) {
		_popupLinkLabelStyle = linkLabelStyle;
	}
	
	public String getPopupLinkLabelStyleClass() {
		return _popupLinkLabelStyleClass;
	}

	public void setPopupLinkLabelStyleClass(String linkLabelStyleClass) {
		_popupLinkLabelStyleClass = linkLabelStyleClass;
	}	

	public String getBgColor() {
		return _bgColor;
	}

	public void setBgColor(String color) {
		_bgColor = color;
	}

	/**
	 * Raw string; setProperties converts it with setIntegerProperty.
	 */
	public String getBgOpacity() {
		return _bgOpacity;
	}

	public void setBgOpacity(String opacity) {
		_bgOpacity = opacity;
	}

	public String getDialogContentStyle() {
		return _dialogContentStyle;
	}

	public void setDialogContentStyle(String contentStyle) {
		_dialogContentStyle = contentStyle;
	}

	public String getDialogContentStyleClass() {
		return _dialogContentStyleClass;
	}

	public void setDialogContentStyleClass(String contentStyleClass) {
		_dialogContentStyleClass = contentStyleClass;
	}

	public String getDialogTitleStyle() {
		return _dialogTitleStyle;
	}

	public void setDialogTitleStyle(String titleStyle) {
		_dialogTitleStyle = titleStyle;
	}

	public String getDialogTitleStyleClass() {
		return _dialogTitleStyleClass;
	}

	public void setDialogTitleStyleClass(String titleStyleClass) {
		_dialogTitleStyleClass = titleStyleClass;
	}

	public String getToggle() {
		return _toggle;
	}

	/**
	 * The parameter shares the field's name, so this is needed to assign the field.
	 */
	public void setToggle(String _toggle) {
		this._toggle = _toggle;
	}

	/**
	 * Raw string; setProperties converts it with setLongProperty.
	 */
	public String getToggleDuration() {
		return _toggleDuration;
	}

	public void setToggleDuration(String duration) {
		_toggleDuration = duration;
	}

	public String getLifetime() {
		return _lifetime;
	}

	public void setLifetime(String lifetime) {
		_lifetime = lifetime;
	}

	/**
	 * Raw string; the component receives it as a boolean.
	 */
	public String getOpenOnLoad() {
		return _openOnLoad;
	}

	public void setOpenOnLoad(String openOnLoad) {
		_openOnLoad = openOnLoad;
	}

	public String getOpenOnLoadOnce() {
		return _openOnLoadOnce;
	}

	public void setOpenOnLoadOnce(String openOnLoadOnce) {
		_openOnLoadOnce = openOnLoadOnce;
	}
}

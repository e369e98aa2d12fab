/*
 * Component that holds the attributes of a page document as strings: version, profile, onload and
 * onunload handlers, body colours and background, margins, and a title. Each getter goes through
 * getLocalOrValueBindingValue, so a locally set value wins, then the value binding named after the
 * property, then null. saveState writes the superclass state and the seventeen fields into an
 * eighteen-slot array, and restoreState reads them back by the same indices. The constructor fixes
 * the renderer type, and getFamily reports the family.
 */
package com.renmeno.prowave.component.document;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class Document extends UIComponentBase {
    /**
     * getFamily returns this value, and together with the renderer type it decides which renderer
     * handles the component.
     */
    public static final String COMPONENT_FAMILY = "javax.faces.Data";
    public static final String COMPONENT_TYPE    = "com.renmeno.prowave.Document";
    private static final String DEFAULT_RENDERER_TYPE ="com.renmeno.prowave.Document";
    private String _version;
    private String _profile;
    private String _onload;
    private String _onunload;
    private String _background;
    private String _bgcolor;
    private String _text;
    private String _link;
    private String _vlink;
    private String _alink;
    private String _rightmargin;
    private String _bottommargin;
    private String _leftmargin;
    private String _topmargin;
    private String _marginheight;
    private String _marginwidth;
    private String _documentTitle;

    /**
     * Setting the renderer type here means a Document created without a tag still has a renderer
     * type.
     */
    public Document() {
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    /**
     * Any non-null local value is returned as is, including an empty string. Otherwise the named
     * binding is evaluated against the current FacesContext on every call, and the result is null
     * when there is no binding.
     */
    private Object getLocalOrValueBindingValue(Object localValue, String valueBindingName) {
        if (localValue != null) {
            return localValue;
        }
        ValueBinding vb = getValueBinding(valueBindingName);

        return vb != null ? vb.getValue(getFacesContext()) : null;
    }

    /**
     * Slot 0 holds the superclass state and slots 1 to 17 hold the fields in declaration order,
     * from _version to _documentTitle. A new property needs a larger array here and a matching
     * read in restoreState.
     */
    public Object saveState(FacesContext context) {
        Object values[] = new Object[18];
        values[0] = super.saveState(context);
        values[1] = _version;
        values[2] = _profile;
        values[3] = _onload;
        values[4] = _onunload;
        values[5] = _background;
        values[6] = _bgcolor;
        values[7] = _text;
        values[8] = _link;
        values[9] = _vlink;
        values[10] = _alink;
        values[11] = _rightmargin;
        values[12] = _bottommargin;
        values[13] = _leftmargin;
        values[14] = _topmargin;
        values[15] = _marginheight;
        values[16] = _marginwidth;
        values[17] = _documentTitle;

        return values;
    }

    public void restoreState(FacesContext context, Object state) {
        // The cast assumes the state came from saveState. Each index below must match the one
        // saveState wrote, or the values land in the wrong fields.
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        this._version = (String) values[1];
        this._profile = (String) values[2];
        this._onload = (String) values[3];
        this._onunload = (String) values[4];
        this._background = (String) values[5];
        this._bgcolor = (String) values[6];
        this._text = (String) values[7];
        this._link = (String) values[8];
        this._vlink = (String) values[9];
        this._alink = (String) values[10];
        this._rightmargin = (String) values[11];
        this._bottommargin = (String) values[12];
        this._leftmargin = (String) values[13];
        this._topmargin = (String) values[14];
        this._marginheight = (String) values[15];
        this._marginwidth = (String) values[16];
        this._documentTitle = (String) values[17];
    }

    /**
     * The getters cast to String, so a binding that evaluates to a non-String value throws
     * ClassCastException instead of returning it.
     */
    public String getVersion() {
        return (String) getLocalOrValueBindingValue(_version, "version");
    }

    public void setVersion(String _version) {
        this._version = _version;
    }

    public String getProfile() {
        return (String) getLocalOrValueBindingValue(_profile, "profile");
    }

    public void setProfile(String _profile) {
        this._profile = _profile;
    }

    /**
     * Like every getter here, this gives the value set locally, else the binding's value, else
     * null, as resolved by getLocalOrValueBindingValue.
     */
    public String getAlink() {
        return (String) getLocalOrValueBindingValue(_alink, "alink");
    }

    public void setAlink(String _alink) {
        this._alink = _alink;
    }

    public String getBackground() {
        return (String) getLocalOrValueBindingValue(_background, "background");
    }

    public void setBackground(String _background) {
        this._background = _background;
    }

    public String getBgcolor() {
        return (String) getLocalOrValueBindingValue(_bgcolor, "bgcolor");
    }

    public void setBgcolor(String _bgcolor) {
        this._bgcolor = _bgcolor;
    }

    public String getLink() {
        return (String) getLocalOrValueBindingValue(_link, "link");
    }

    public void setLink(String _link) {
        this._link = _link;
    }

    public String getText() {
        return (String) getLocalOrValueBindingValue(_text, "text");
    }

    public void setText(String _text) {
        this._text = _text;
    }

    public String getVlink() {
        return (String) getLocalOrValueBindingValue(_vlink, "vlink");
    }

    public void setVlink(String _vlink) {
        this._vlink = _vlink;
    }

    /**
     * The margin properties are kept as strings and passed through without checks, so any units or
     * number format are up to the page.
     */
    public String getBottommargin() {
        return (String) getLocalOrValueBindingValue(_bottommargin, "bottommargin");
    }

    public void setBottommargin(String bottommargin) {
        this._bottommargin = bottommargin;
    }

    public String getLeftmargin() {
        return (String) getLocalOrValueBindingValue(_leftmargin, "leftmargin");
    }

    public void setLeftmargin(String leftmargin) {
        this._leftmargin = leftmargin;
    }

    public String getMarginheight() {
        return (String) getLocalOrValueBindingValue(_marginheight, "marginheight");
    }

    public void setMarginheight(String marginheight) {
        this._marginheight = marginheight;
    }

    public String getMarginwidth() {
        return (String) getLocalOrValueBindingValue(_marginwidth, "marginwidth");
    }

    public void setMarginwidth(String marginwidth) {
        this._marginwidth = marginwidth;
    }

    public String getRightmargin() {
        return (String) getLocalOrValueBindingValue(_rightmargin, "rightmargin");
    }

    public void setRightmargin(String rightmargin) {
        this._rightmargin = rightmargin;
    }

    public String getTopmargin() {
        return (String) getLocalOrValueBindingValue(_topmargin, "topmargin");
    }

    public void setTopmargin(String topmargin) {
        this._topmargin = topmargin;
    }

    /**
     * The binding name is the camel-case "documentTitle", unlike the lowercase names the other
     * properties use, so an EL binding must use this exact spelling.
     */
    public String getDocumentTitle() {
        return (String) getLocalOrValueBindingValue(_documentTitle, "documentTitle");
    }

    /**
     * Setting null clears the local value, and getDocumentTitle then falls back to the
     * "documentTitle" binding.
     */
    public void setDocumentTitle(String documentTitle) {
        this._documentTitle = documentTitle;
    }
}

/*
 * Holds the settings of a popup dialog built on a JSF panel: its id and name, the view it shows,
 * title, size, the button or link that opens it, backdrop colour and opacity, the open and close
 * animation, lifetime and open-on-load behaviour. Each getter first uses a value set directly on
 * the component, then a value binding registered under the property's name, and then a fixed
 * default or null. Values set directly are carried between requests by saveState and restoreState,
 * which pack them into one Object array in a fixed order. The id and name setters check the text
 * against identifier rules and a reserved-word list, and they throw IllegalArgumentException on a
 * bad value.
 */
package com.renmeno.prowave.component.dialog;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class PopupDialog extends UIPanel {
  
  public static final String COMPONENT_TYPE = "com.renmeno.prowave.PopupDialog";
  
  /**
   * Each field holds a value set directly on the component, and null means it is unset, so the
   * getter falls back to the binding and then to the default. Boxed types let an unset value be
   * told apart from false or zero.
   */
  private String _dialogId;
  private String _dialogName;
  private String _viewId;
  private String _dialogTitle;
  private Boolean _closable;
  private String _dialogWidth;
  private String _dialogHeight;
  private Boolean _dialogTitleBar;
  private Boolean _popupButtonImage;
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
  private Integer _bgOpacity;
  private String _toggle;
  private Long _toggleDuration;
  private Integer _lifetime;
  private Boolean _openOnLoad;
  private Boolean _openOnLoadOnce;

  /**
   * A local value wins. Otherwise the "dialogId" binding is evaluated against the current
   * FacesContext, and with neither the result is null. The cast requires the binding to yield a
   * String. The other String getters in this class follow this same pattern.
   */
  public String getDialogId() {
    if ( _dialogId != null ) {
      return _dialogId;
    }
    ValueBinding vb = getValueBinding( "dialogId" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public String getDialogName() {
    if ( _dialogName != null ) {
      return _dialogName;
    }
    ValueBinding vb = getValueBinding( "dialogName" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public String getViewId() {
    if ( _viewId != null ) {
      return _viewId;
    }
    ValueBinding vb = getValueBinding( "viewId" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  /**
   * Returning true tells JSF that this component's renderer encodes the child components itself,
   * so the framework does not encode each child separately.
   */
  public boolean getRendersChildren() {
    return true;
  }

  public String getDialogTitle() {
    if ( _dialogTitle != null ) {
      return _dialogTitle;
    }
    ValueBinding vb = getValueBinding( "dialogTitle" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  /**
   * The default of true applies only when no binding exists. A binding that evaluates to null
   * yields null rather than true, because the cast passes the null through.
   */
  public Boolean getClosable() {
    if ( _closable != null ) {
      return _closable;
    }
    ValueBinding vb = getValueBinding( "closable" );
    return vb != null ? (Boolean) vb.getValue(getFacesContext()) : Boolean.valueOf(true);
  }

  /**
   * Unlike getClosable, a binding that yields null or any non-Boolean value gives false, because
   * Boolean.TRUE.equals matches only a true Boolean. The false result is autoboxed to
   * Boolean.FALSE.
   */
  public Boolean getOpenOnLoad() {
    if ( _openOnLoad != null ) {
      return _openOnLoad;
    }
    ValueBinding vb = getValueBinding( "openOnLoad" );
    return vb != null ? Boolean.TRUE.equals(vb.getValue(getFacesContext())) : false;
  }
  
  public void setOpenOnLoad(Boolean onLoad) {
    _openOnLoad = onLoad;
  }

  
  /**
   * Unpacks the array built by saveState. Slot 0 holds the superclass state, and slots 1 to 26 map
   * to the fields in declaration order. Any change to the order or length in one method must be
   * mirrored in the other, or values land in the wrong field or a cast fails.
   */
  public void restoreState( FacesContext facesContext, Object state ) {
    Object[] values = ( Object[] ) state;
    super.restoreState( facesContext, values[ 0 ] );

    _dialogId = ( String ) values[ 1 ];
    _dialogName = ( String ) values[ 2 ];
    _viewId = ( String ) values[ 3 ];
    _dialogTitle = ( String ) values[ 4 ];
    _closable = ( Boolean ) values[ 5 ];
    _dialogWidth = ( String ) values[ 6 ];
    _dialogHeight = ( String ) values[ 7 ];
    _dialogTitleBar = ( Boolean ) values[ 8 ];
    _popupButtonImage = ( Boolean ) values[ 9 ];
    _popupButtonImageUrl = ( String ) values[ 10 ];
    _popupButtonImageStyle = ( String ) values[ 11 ];
    _popupButtonImageStyleClass = ( String ) values[ 12 ];
    _popupLinkLabel = ( String ) values[ 13 ];
    _popupLinkLabelStyle = ( String ) values[ 14 ];
    _popupLinkLabelStyleClass = ( String ) values[ 15 ];
    _dialogTitleStyle = ( String ) values[ 16 ];
    _dialogTitleStyleClass = ( String ) values[ 17 ];
    _dialogContentStyle = ( String ) values[ 18 ];
    _dialogContentStyleClass = ( String ) values[ 19 ];
    _bgColor = ( String ) values[ 20 ];
    _bgOpacity = ( Integer ) values[ 21 ];
    _toggle = ( String ) values[ 22 ];
    _toggleDuration = ( Long ) values[ 23 ];
    _lifetime = ( Integer ) values[ 24 ];
    _openOnLoad = ( Boolean ) values[ 25 ];
    _openOnLoadOnce = ( Boolean ) values[ 26 ];
  }

  
  /**
   * Stores only the fields set directly on this component. Value bindings are not stored here;
   * they travel inside UIPanel's own state in slot 0.
   */
  public Object saveState( FacesContext facesContext ) {
    return new Object[] 
    { super.saveState( facesContext )
      , _dialogId
      , _dialogName
      , _viewId
      , _dialogTitle
      , _closable
      , _dialogWidth
      , _dialogHeight
      , _dialogTitleBar
      , _popupButtonImage
      , _popupButtonImageUrl
      , _popupButtonImageStyle
      , _popupButtonImageStyleClass
      , _popupLinkLabel
      , _popupLinkLabelStyle
      , _popupLinkLabelStyleClass
      , _dialogTitleStyle
      , _dialogTitleStyleClass
      , _dialogContentStyle
      , _dialogContentStyleClass
      , _bgColor
      , _bgOpacity
      , _toggle
      , _toggleDuration
      , _lifetime
      , _openOnLoad
      , _openOnLoadOnce
    };
  }
  
  /**
   * Validation runs before the assignment, so an invalid id throws and leaves the previous value
   * in place. A null passes and clears the local value, which lets getDialogId fall back to its
   * binding.
   */
  public void setDialogId (String dialogId){
    isValidId ( dialogId  );
    _dialogId = dialogId;
  }
  
  /**
   * Same order as setDialogId: a name that breaks the rules in isValidName throws before the field
   * changes.
   */
  public void setDialogName (String dialogName) {
    isValidName( dialogName );
    _dialogName = dialogName;
  }
  
  public void setViewId (String viewId) {
    _viewId = viewId;
  }
  
  public void setDialogTitle (String dialogTitle){
    _dialogTitle = dialogTitle;
  }
  
  public void setClosable (Boolean closable) {
    _closable = closable;
  }
  
  public void setDialogWidth(String width){ 
    _dialogWidth = width; 
  }
  
  public void setDialogHeight( String height ){ 
    _dialogHeight = height; 
  }

  /**
   * Falls back to the string "300" when no binding exists. getDialogHeight has no default and
   * returns null in the same case.
   */
  public String getDialogWidth(){ 
    if ( _dialogWidth != null ) {
      return _dialogWidth;
    }
    ValueBinding vb = getValueBinding( "dialogWidth" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : "300";
  }

  public String getDialogHeight(){
    if ( _dialogHeight != null ) {
      return _dialogHeight;
    }
    ValueBinding vb = getValueBinding( "dialogHeight" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  /**
   * Same precedence as getClosable: the default of true applies only when there is no binding at
   * all.
   */
  public Boolean getDialogTitleBar(){ 
    if ( _dialogTitleBar != null ) {
      return _dialogTitleBar;
    }
    ValueBinding vb = getValueBinding( "dialogTitleBar" );
    return vb != null ? (Boolean) vb.getValue(getFacesContext()) : Boolean.valueOf(true);
  }

  public void setDialogTitleBar( Boolean dialogTitleBar ){ 
    _dialogTitleBar = dialogTitleBar;
  }
  
  /**
   * Defaults to false without a binding. A binding that evaluates to null returns null.
   */
  public Boolean getPopupButtonImage(){
    if ( _popupButtonImage != null ) {
      return _popupButtonImage;
    }
    ValueBinding vb = getValueBinding( "popupButtonImage" );
    return vb != null ? (Boolean) vb.getValue(getFacesContext()) : Boolean.valueOf(false);
  }

  public void setPopupButtonImage( Boolean popupButtonImage ){
    _popupButtonImage = popupButtonImage;
  }
  
  public String getPopupButtonImageUrl(){ 
    if ( _popupButtonImageUrl != null ) {
      return _popupButtonImageUrl;
    }
    ValueBinding vb = getValueBinding( "popupButtonImageUrl" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }
  
  public void setPopupButtonImageUrl( String popupButtonImageUrl ) { 
    _popupButtonImageUrl = popupButtonImageUrl; 
  }
  
  public String getPopupButtonImageStyle(){ 
    if ( _popupButtonImageStyle != null ) {
      return _popupButtonImageStyle;
    }
    ValueBinding vb = getValueBinding( "popupButtonImageStyle" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }
  
  public void setPopupButtonImageStyle( String popupButtonImageStyle ) { 
    _popupButtonImageStyle = popupButtonImageStyle; 
  }

  public String getPopupButtonImageStyleClass(){ 
    if ( _popupButtonImageStyleClass != null ) {
      return _popupButtonImageStyleClass;
    }
    ValueBinding vb = getValueBinding( "popupButtonImageStyleClass" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public void setPopupButtonImageStyleClass( String popupButtonImageStyleClass ) { 
    _popupButtonImageStyleClass = popupButtonImageStyleClass; 
  }
  
  public String getPopupLinkLabel(){ 
    if ( _popupLinkLabel != null ) {
      return _popupLinkLabel;
    }
    ValueBinding vb = getValueBinding( "popupLinkLabel" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }
  
  public void setPopupLinkLabel( String linkLabel ) { 
    _popupLinkLabel = linkLabel; 
  }
  
  public String getPopupLinkLabelStyle(){ 
    if ( _popupLinkLabelStyle != null ) {
      return _popupLinkLabelStyle;
    }
    ValueBinding vb = getValueBinding( "popupLinkLabelStyle" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public void setPopupLinkLabelStyle( String linkLabelStyle ) { 
    _popupLinkLabelStyle = linkLabelStyle; 
  }
  
  public String getPopupLinkLabelStyleClass(){ 
    if ( _popupLinkLabelStyleClass != null ) {
      return _popupLinkLabelStyleClass;
    }
    ValueBinding vb = getValueBinding( "popupLinkLabelStyleClass" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public void setPopupLinkLabelStyleClass( String linkLabelStyleClass ) { 
    _popupLinkLabelStyleClass = linkLabelStyleClass; 
  }

  /**
   * Uses "#aaa" when neither a local value nor a binding exists.
   */
  public String getBgColor(){ 
    if ( _bgColor != null ) {
      return _bgColor;
    }
    ValueBinding vb = getValueBinding( "bgColor" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : "#aaa";
  }

  public void setBgColor ( String color ){ 
    _bgColor = color; 
  }
  
  /**
   * Returns a primitive int, so a missing binding and a binding that evaluates to null both give
   * 50, and callers never see null. Example: with the field unset and a binding that yields 80,
   * the result is 80; with no binding, it is 50.
   */
  public int getBgOpacity(){ 
    if ( _bgOpacity != null ) {
      return _bgOpacity;
    }
    ValueBinding vb = getValueBinding( "bgOpacity" );
    Integer v = vb != null ? (Integer) vb.getValue(getFacesContext()) : null;
    return v != null ? v.intValue() : 50;
  }

  /**
   * Stores any int as given; no range is enforced here.
   */
  public void setBgOpacity ( int bgOpacity ) { 
    _bgOpacity = new Integer(bgOpacity); 
  }
  
  public String getDialogContentStyle(){ 
    if ( _dialogContentStyle != null ) {
      return _dialogContentStyle;
    }
    ValueBinding vb = getValueBinding( "dialogContentStyle" );    
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public void setDialogContentStyle( String contentStyle ) { 
    _dialogContentStyle = contentStyle; 
  }

  public String getDialogContentStyleClass(){ 
    if ( _dialogContentStyleClass != null ) {
      return _dialogContentStyleClass;
    }
    ValueBinding vb = getValueBinding( "dialogContentStyleClass" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public void setDialogContentStyleClass( String contentStyleClass ) { 
    _dialogContentStyleClass = contentStyleClass; 
  }
  
  public String getDialogTitleStyle(){ 
    if ( _dialogTitleStyle != null ) {
      return _dialogTitleStyle;
    }
    ValueBinding vb = getValueBinding( "dialogTitleStyle" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public void setDialogTitleStyle( String titleStyle ) { 
    _dialogTitleStyle = titleStyle; 
  }

  public String getDialogTitleStyleClass(){ 
    if ( _dialogTitleStyleClass != null ) {
      return _dialogTitleStyleClass;
    }
    ValueBinding vb = getValueBinding( "dialogTitleStyleClass" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : null;
  }

  public void setDialogTitleStyleClass( String titleStyleClass ) { 
    _dialogTitleStyleClass = titleStyleClass; 
  }
  
  /**
   * Uses "fade" when neither a local value nor a binding is present.
   */
  public String getToggle() { 
    if ( _toggle != null ) {
      return _toggle;
    }
    ValueBinding vb = getValueBinding( "toggle" );
    return vb != null ? (String) vb.getValue(getFacesContext()) : "fade";
  }

  public void setToggle( String toggle ) { 
    _toggle = toggle; 
  }
   
  /**
   * Same fallback scheme as getBgOpacity, with a default of 200. The binding's value must be a
   * Long for the cast to succeed.
   */
  public long getToggleDuration() { 
    if ( _toggleDuration != null ) {
      return _toggleDuration;
    }
    ValueBinding vb = getValueBinding( "toggleDuration" );
    Long v = vb != null ? (Long) vb.getValue(getFacesContext()) : null;
    return v != null ? v.longValue() : 200;
  }

  public void setToggleDuration( long duration ) { 
    _toggleDuration = new Long(duration); 
  }
  
  /**
   * Defaults to 0 when the field is unset and the binding is missing or evaluates to null.
   */
  public int getLifetime() { 
    if (_lifetime != null) {
      return _lifetime;
    }
    ValueBinding vb = getValueBinding( "lifetime" );
    Integer v = vb != null ? (Integer) vb.getValue(getFacesContext()) : null;
    return v != null ? v.intValue() : 0;
  }
  
  public void setLifetime( int lifetime ) { 
    _lifetime = new Integer(lifetime); 
  } 
  
  /**
   * Same as getOpenOnLoad: only a true Boolean from the binding gives true, and anything else
   * gives false.
   */
  public Boolean getOpenOnLoadOnce() {
    if ( _openOnLoadOnce != null ) {
      return _openOnLoadOnce;
    }
    ValueBinding vb = getValueBinding( "openOnLoadOnce" );
    return vb != null ? Boolean.TRUE.equals(vb.getValue(getFacesContext())) : false;
  }
  
  public void setOpenOnLoadOnce(Boolean onLoadOnce) {
    _openOnLoadOnce = onLoadOnce;
  }

  /**
   * Acts as a validator although it returns nothing. It returns normally for null or a valid id
   * and otherwise throws IllegalArgumentException. An empty string is rejected before indexing,
   * which keeps chars[0] in range.
   */
  public void isValidId(String id){
    if(id == null){
      return;
    }
    if(id.length() == 0){
      throw new IllegalArgumentException
      ("dialogId must not be a zero-length String");
    }
    char[] chars = id.toCharArray();
    // Character.isLetter accepts any Unicode letter, not only ASCII, so an id such as "éclair"
    // passes this check.
    if(!Character.isLetter(chars[0]) && '_'!=chars[0]){
      throw new IllegalArgumentException
      ("dialogId's first character must be a letter or an underscore ('_')! But it is \""+chars[0]+"\"");
    }
    // The loop starts at index 1 because the first character was checked on its own. Example:
    // "my-dialog_2" passes, while "pop.up" fails at the '.' at index 3.
    for(int i=1;i<chars.length;i++){
      if(!Character.isDigit(chars[i]) && !Character.isLetter(chars[i]) && chars[i]!='-' && chars[i]!='_'){
        throw new IllegalArgumentException
        ("Subsequent characters of dialogId must be a letter, a digit, an underscore ('_'), or "+
         "a dash ('-'). But dialogId contains \""+chars[i]+"\"");
      }
    }
    // Runs last, so a reserved word is reported only when its characters are otherwise valid. The
    // match is case-sensitive, so "Var" passes and "var" throws.
    if(isJavascriptReservedWord(id)){
      throw new IllegalArgumentException("dialogId must not be a javascript reserved word : "+id+"\"");
    }
    
  }
  /**
   * Applies the same rules as isValidId except that a dash is not allowed after the first
   * character. So "my-dialog" is a valid id but an invalid name, while "my_dialog" is valid for
   * both.
   */
  public void isValidName(String name) {
   
    if(name == null){
      return;
    }
    if(name.length() == 0){
      throw new IllegalArgumentException("dialogName must not be a zero-length String");
    }
    char[] chars = name.toCharArray();
    if(!Character.isLetter(chars[0]) && '_' != chars[0]){
      throw new IllegalArgumentException
      ("dialogName's first character must be a letter or an underscore ('_')! But it is \""+chars[0]+"\"");
    }
    for(int i=1;i<chars.length;i++){
      if(!Character.isDigit(chars[i]) && !Character.isLetter(chars[i]) && chars[i] != '_'){
        throw new IllegalArgumentException
        ("Subsequent characters of dialogName must be a letter, a digit, an underscore ('_')."+
         " But dialogName contains \"" + chars[i]+"\"");
      }
    }
    if(isJavascriptReservedWord(name)){
      throw new IllegalArgumentException("dialogName must not be a javascript reserved word : "+name+"\"");
    }
    
  }
  /**
   * isJavascriptReservedWord matches against these lowercase words exactly. The array is held per
   * instance and is never modified.
   */
  private final String[] JAVASCRIPT_RESERVED_WORD = new String[]{
    "abstract","boolean","break","byte","case","catch","char","class","const","continue",
    "default","delete","do","double","else","extends","false","final","finally","float",
    "for","function","goto","if","implements","import","in","instanceof","int","interface",
    "long","native","new","null","package","private","protected","public","return","short",
    "static","super","switch","synchronized","this","throw","throws","transient","true","try",
    "typeof","var","void","while","with",
  };
  
  /**
   * Scans the list in order and stops at the first match. A null word gives false, although both
   * validators have already returned on null before they reach this call.
   */
  private boolean isJavascriptReservedWord(String word){
    boolean isReservedWord = false;
    if(word == null){
      return isReservedWord;
    }
    for(int i=0;i<JAVASCRIPT_RESERVED_WORD.length;i++){
      if(JAVASCRIPT_RESERVED_WORD[i].equals(word)){
        isReservedWord = true;
        break;
      }
    }
    return isReservedWord;
  }
}

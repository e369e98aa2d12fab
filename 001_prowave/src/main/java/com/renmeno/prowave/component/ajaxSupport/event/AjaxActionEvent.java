/*
 * Wraps an Ajax action's optional parameter map in a JSF action event, treating a null map as
 * empty in every accessor. getRowIdxIfTable finds the nearest enclosing HtmlDataTable of the event
 * component and parses the all-digit segment that follows that table's id in the client id stored
 * under "prowave.ajax.cid".
 */
package com.renmeno.prowave.component.ajaxSupport.event;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlDataTable;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.FacesListener;

public class AjaxActionEvent extends ActionEvent
{
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the one-argument constructor is used.
     */
    private Map params;

    public AjaxActionEvent(UIComponent source) {
        super(source);
    }
    
    public AjaxActionEvent(UIComponent source, Map params) {
        super(source);
        this.params = params;
    }
    
    public String getSourceId() {
      return (params == null) ? null : (String) params.get("prowave.ajax.cid");
    }
    
    public int getParamsCount() {
      return (params == null) ? 0 : params.size();
    }
    
    public Enumeration getParamKeys() {
      Set keySet = (params == null) ? Collections.EMPTY_SET : params.keySet();
      return Collections.enumeration(keySet);
    }
    
    public Object getParam(String key) {
      if (params == null) return null;
      return params.get(key);
    }
    
    /**
     * Yields -1 when there is no enclosing table, no source id, or no numeric segment.
     */
    public int getRowIdxIfTable() {
      String cid = getSourceId();
      return extractRowIndex(cid);
    }
    
    private int extractRowIndex(String cid) {
      String tableId = null;
      for(UIComponent component = this.getComponent(); component != null; component = component.getParent()) {
        if (component instanceof HtmlDataTable) {
          tableId = component.getId();
          break;
        }
      }
      if (tableId == null || cid == null) {
        return -1;
      }

      // the row index is the segment after the table id, e.g. ...:caltable:3:all
      int tidx = cid.indexOf(tableId);
      if (tidx == -1) {
        return -1;
      }

      // Example: "f:caltable:3:all" with table id "caltable" gives tidx 2, first colon 10, si 11,
      // ei 12, so seq is "3" and the result is 3.
      int si = cid.indexOf(':', tidx) + 1;
      int ei = cid.indexOf(':', si);
      if (si >= ei || si == -1 || ei == -1) {
        return -1;
      }

      String seq = cid.substring(si, ei);
      // Rejects signs and letters before parsing; si >= ei already rejects an empty segment.
      for(int i = 0; i < seq.length(); i++) {
        if (Character.isDigit(seq.charAt(i))) continue;
        return -1;
      }

      return Integer.parseInt(seq);
    }

    /**
     * Limits delivery of this event to ActionListener instances.
     */
    public boolean isAppropriateListener(FacesListener listener) {
        return listener instanceof ActionListener;
    }

}

/*
 * A JSF component placed directly under an HtmlTree that holds the display settings for one node
 * type (style, style class, expand and collapse images) and handles drag-and-drop for nodes of
 * that type. Each getter returns a locally set value and otherwise falls back to the value binding
 * of the same name. During decode, a drag-and-drop request for its own type stores the nodes to
 * refresh in the request map and queues a DropTargetEvent. The broadcast method then passes that
 * event to the bound listener method.
 */
package com.renmeno.prowave.component.tree;

import com.renmeno.prowave.component.tree.event.DropTargetEvent;
import com.renmeno.prowave.component.tree.renderkit.html.HtmlTreeRenderer;

import java.util.Map;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

public class TreeNodeConfig extends UIComponentBase {
	
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlTree.TreeNodeConfig";

	public String type;
	public String style;
	public String styleClass;
	public String expandImg;
	public String collapseImg;

	private MethodBinding dropTargetListener;
	public static final String CMD_DND = "dnd";

	@Override
	public String getFamily() {
		return "com.renmeno.prowave.HtmlTree";
	}
	
	/**
	 * A non-null field takes priority. A null field falls through to the "type" binding, and the
	 * result is null when neither exists.
	 */
	public String getType() {
		if(type != null) { return type; }
		ValueBinding vb = getValueBinding("type");
		if(vb == null) return null;
		return (String)vb.getValue(getFacesContext());	
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStyle() {
		if(style != null) { return style; }
		ValueBinding vb = getValueBinding("style");
		if(vb == null) return null;
		return (String)vb.getValue(getFacesContext());	
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getStyleClass() {
		if(styleClass != null) { return styleClass; }
		ValueBinding vb = getValueBinding("styleClass");
		if(vb == null) return null;
		return (String)vb.getValue(getFacesContext());
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public String getExpandImg() {
		if(expandImg != null) { return expandImg; }
		ValueBinding vb = getValueBinding("expandImg");
		if(vb == null) return null;
		return (String)vb.getValue(getFacesContext());	
	}

	public void setExpandImg(String expandImage) {
		this.expandImg = expandImage;
	}
	
	public String getCollapseImg() {
		if(collapseImg != null) { return collapseImg; }
		ValueBinding vb = getValueBinding("collapseImg");
		if(vb == null) return null;
		return (String)vb.getValue(getFacesContext());	
	}

	public void setCollapseImg(String collapseImage) {
		this.collapseImg = collapseImage;
	}

	public MethodBinding getDropTargetListener() {
		return dropTargetListener;
	}
	
	public void setDropTargetListener(MethodBinding dropTargetListener) {
		this.dropTargetListener = dropTargetListener;
	}
	
	public Object saveState(FacesContext context)
    {
        // The slot order (0 for super, 1 to 5 for the strings, 6 for the listener) must match the
        // indexes read in restoreState. Adding a field means changing both methods.
        Object values[] = new Object[7];
        values[0] = super.saveState(context);
        values[1] = type;
        values[2] = style;
        values[3] = styleClass;      
        values[4] = expandImg;
        values[5] = collapseImg;
        // The method binding goes through saveAttachedState so that restoreState can rebuild it
        // with restoreAttachedState.
        values[6] = saveAttachedState(context, dropTargetListener);
        
        
        return values;
    }

    public void restoreState(FacesContext context, Object state)
    {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        this.type = (String)values[1];
        this.style = (String)values[2];
        this.styleClass = (String)values[3];        
        this.expandImg = (String)values[4];
        this.collapseImg = (String)values[5];
        this.dropTargetListener = (MethodBinding)restoreAttachedState(context, values[6]);
        
    }
    
    @Override
    public void broadcast(FacesEvent event) throws AbortProcessingException {
    	FacesContext context = getFacesContext();
    	// Any other event type, or a DropTargetEvent with no listener bound, is ignored.
    	if( event instanceof DropTargetEvent ) {
    		MethodBinding dropTargetBinding = getDropTargetListener();
    		if(dropTargetBinding != null) {
    			try {
    				dropTargetBinding.invoke(context, new Object[]{event});
    			} catch (EvaluationException e) {
    				// An AbortProcessingException thrown inside the listener reaches here wrapped.
    				// It is unwrapped so the lifecycle sees the abort itself, and any other
    				// evaluation failure is rethrown unchanged.
    				Throwable cause = e.getCause();
    				if (cause != null && cause instanceof AbortProcessingException ) {
    					throw (AbortProcessingException) cause;
    				}
    				throw e;
    			}
    		}
    	}
    }
    
    @Override
    public void decode(FacesContext context) {
        super.decode(context);

        Map params = context.getExternalContext().getRequestParameterMap(); 
        UIComponent parent = getParent();
        // The parent must be the tree itself, because the tree's id builds the parameter names and
        // its findNodeById resolves the node ids.
        if( !(parent instanceof HtmlTree) ) {
        	throw new FacesException("treeNode should be under the tree component!");
        }
        String treeId = ((HtmlTree)parent).getId();
        
        // Each parameter name is the tree id, the separator and a fixed key. For example, a tree
        // with id "t1" posts its command under "t1", then the separator, then the ACTION_COMMAND
        // key.
        String command = (String)params.get(treeId + HtmlTreeRenderer.SEPARATOR + "com.renmeno.prowave.tree.ACTION_COMMAND"); 
        String type = (String)params.get(treeId + HtmlTreeRenderer.SEPARATOR + "com.renmeno.prowave.tree.ACTION_NODE"); 
        
        String sourceId = (String)params.get(treeId + HtmlTreeRenderer.SEPARATOR + "com.renmeno.prowave.tree.DRAG_SRC"); 
        String targetId = (String)params.get(treeId + HtmlTreeRenderer.SEPARATOR + "com.renmeno.prowave.tree.DROP_TARGET"); 
        
        // Several configs can sit under one tree, and each decodes every request. Only the one
        // whose type equals the posted node type acts; a config whose type resolves to null never
        // matches.
        if( type != null && type.equals(getType()) ) {
        	if( CMD_DND.equals(command) ) {
        		if( sourceId != null && targetId != null ) {
        			AjaxTreeNode source = (AjaxTreeNode)((HtmlTree)parent).findNodeById(sourceId);
        			AjaxTreeNode target = (AjaxTreeNode)((HtmlTree)parent).findNodeById(targetId);
        			// If either id names no node, the drop is skipped without any event.
        			if( source != null && target != null ) {
        				Map requestMap = context.getExternalContext().getRequestMap();
        				AjaxTreeNode[] nodes = null;
        				// When the target is an ancestor of the source, refreshing the target
        				// covers the source's old position. Otherwise both the target and the
        				// source's current parent are listed.
        				if( target.isAncestorOf(source) ) {
        					nodes = new AjaxTreeNode[] {target};
        				} else {
        					nodes = new AjaxTreeNode[] {target, (AjaxTreeNode)source.getParent()};
        				}
        				// The array stays in the request map for the rest of this request only.
        				requestMap.put("com.renmeno.prowave.tree.NODES_AJAX", nodes);
        				queueEvent(new DropTargetEvent(this, source, target));
        			}
        		}
        	}
        }
    }
}

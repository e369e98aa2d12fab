/*
 * A context-menu entry placed below an HtmlTree that turns a tree request into a NodeActionEvent.
 * On decode it finds the nearest HtmlTree ancestor and reads that tree's node-id and command
 * parameters. When the command equals this entry's action type, it looks up the node and queues
 * the event with this entry as its source. broadcast passes the event to the bound action listener
 * and then to the application's default ActionListener. Its properties are kept in an eight-slot
 * state array whose order saveState and restoreState share.
 */
package com.renmeno.prowave.component.tree;

import com.renmeno.prowave.component.tree.event.NodeActionEvent;
import com.renmeno.prowave.component.tree.renderkit.html.HtmlTreeRenderer;

import java.util.Map;

import javax.faces.FacesException;
import javax.faces.component.ActionSource;
import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.FacesEvent;

/**
 * The <code>TreeContextMenu</code> is a context menu for the nodes of an <code>HtmlTree</code>.
 *
 */
public class TreeContextMenu extends UIComponentBase implements ActionSource {
    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlTree.TreeContextMenu";

    private String name;
    private String actionType;
	private String iconImg;
    private MethodBinding actionListener;
    private boolean immediate;
	private MethodBinding action;
	private String onclick;

	public String getFamily() {
		return null;
	}

	protected String getStringValue(String val, String name) {
		if (val != null)
			return val;
		ValueBinding vb = getValueBinding(name);
		if (vb != null) {
			Object obj = vb.getValue(getFacesContext());
			if (obj != null)
				return obj.toString();
		}
		return null;
	}
	
    /**
     * Without an explicit action type, the component id is used with every colon replaced by an
     * underscore, so "menu:copy" becomes "menu_copy"; this value is compared with the submitted
     * command in decode.
     */
    public String getActionType() {
    	if (actionType == null) {
    		String id = getId();
    		if (id.indexOf(':') != -1)
    			id = id.replace(':', '_');
    		return id;
    	}
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getName() {
		return getStringValue(name, "name");
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconImg() {
		return getStringValue(iconImg, "iconImg");
	}
	
	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	/**
	 * The slot order must match restoreState index for index, and immediate is stored as a Boolean
	 * that restoreState unboxes.
	 */
	public Object saveState(FacesContext context) {
        Object values[] = new Object[8];
        values[0] = super.saveState(context);
        values[1] = name;
		values[2] = actionType;
		values[3] = iconImg;
		values[4] = saveAttachedState(context, actionListener);
		values[5] = saveAttachedState(context, action);
		values[6] = onclick;
		values[7] = Boolean.valueOf(immediate);
        return values;
    }

    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        name = (String) values[1];
        actionType = (String) values[2];
        iconImg = (String) values[3];
		actionListener = (MethodBinding) restoreAttachedState(context, values[4]);
		action = (MethodBinding) restoreAttachedState(context, values[5]);
		onclick = (String) values[6];
		immediate = ((Boolean) values[7]).booleanValue();
    }

	public void addActionListener(ActionListener listener) {
        addFacesListener(listener);
    }

    public MethodBinding getAction() {
        return action;
    }

    public MethodBinding getActionListener() {
        return actionListener;
    }

    public ActionListener[] getActionListeners() {
        return (ActionListener[])getFacesListeners(ActionListener.class);
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void removeActionListener(ActionListener listener) {
        removeFacesListener(listener);
    }

    public void setAction(MethodBinding action) {
        this.action = action;
    }

    public void setActionListener(MethodBinding actionListener) {
        this.actionListener = actionListener;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public String getOnclick(){
        return onclick;
    }

    public void setOnclick(String onclick){
        this.onclick = onclick;
    }

    /**
     * <p>Invokes the action listener binding and the application's default
     * {@link ActionListener} for a {@link NodeActionEvent}.</p>
     *
     */
    public void broadcast(FacesEvent event)
            throws AbortProcessingException {
        if (event instanceof NodeActionEvent) {
            FacesContext context = getFacesContext();
            NodeActionEvent actionEvent = (NodeActionEvent) event;
			MethodBinding mb = getActionListener();
            if (mb != null) {
                try {
                    // An AbortProcessingException raised by the bound method is rethrown
                    // unwrapped, and other failures propagate as the EvaluationException; the
                    // default listener below is reached only when the binding is absent or
                    // succeeds.
                    mb.invoke(context, new Object[]{actionEvent});
                } catch (EvaluationException e) {
                    Throwable cause = e.getCause();
                    if ((cause != null) && (cause instanceof AbortProcessingException)) {
                        throw (AbortProcessingException) cause;
                    } else {
                        throw e;
                    }
                }
            }
			ActionListener nsListener = context.getApplication().getActionListener();
            if (nsListener != null) {
                nsListener.processAction((ActionEvent) event);
            }
        } else {
            super.broadcast(event);
        }
    }

    /**
     * Decodes the submitted form values.
     */
    public void decode(FacesContext context) {
		super.decode(context);		
        Map params = context.getExternalContext().getRequestParameterMap();

		// An entry must sit somewhere under an HtmlTree; otherwise decoding fails with a
		// FacesException.
		HtmlTree tree = findTreeComponent(this);
		if (tree == null)
			throw new FacesException("contextMenu should be under the treeNode");

		// These are the same parameter keys HtmlTree.decode reads, so an entry whose action type
		// is "action" or "expand" would match the same request the tree acts on.
		String nodeId = (String)params.get(tree.getId() + HtmlTreeRenderer.SEPARATOR
				+ "com.renmeno.prowave.tree.ACTION_NODE");
		String actionType = (String)params.get(tree.getId() + HtmlTreeRenderer.SEPARATOR
				+ "com.renmeno.prowave.tree.ACTION_COMMAND");
		if (nodeId != null) {
			// check the actionType
			if (getActionType().equals(actionType)) {
				TreeNode value = tree.getRoot();
				// When no node has the submitted id, the event is still queued and carries null as
				// its node.
				value = tree.findNodeById(nodeId);
				// fire NodeActionEvent
				queueEvent(new NodeActionEvent(this, value));
			}
		}		
    }

    /**
     * Climbs one parent at a time and returns the nearest HtmlTree ancestor, or null once the view
     * root is reached; the starting component itself is never tested.
     */
    private HtmlTree findTreeComponent(UIComponent comp) {
    	UIComponent parent = comp.getParent();
    	if (parent instanceof UIViewRoot || comp == null)
    		return null;
    	
    	if (parent instanceof HtmlTree)
    		return (HtmlTree)parent;
    	
    	return findTreeComponent(parent);
    }
}

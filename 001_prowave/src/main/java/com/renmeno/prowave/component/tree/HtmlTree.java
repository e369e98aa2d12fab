/*
 * A JSF component that shows a tree of TreeNode values taken from its "value" binding, with icon
 * paths and display flags that fall back to value bindings when not set directly. During decode it
 * reads request parameters keyed by the tree's ids. A JSON status map fills the checked-node
 * array, and a node id plus an "action" or "expand" command records the selected node and queues a
 * NodeActionEvent or NodeExpandEvent. broadcast then hands those events to the actionListener or
 * expandListener method bindings, and action events also to the application's default
 * ActionListener. Selection survives requests as an id string in saveState, while the root and
 * checked nodes are resolved again in each request.
 */
package com.renmeno.prowave.component.tree;

import com.renmeno.prowave.component.ajax.AjaxComponent;
import com.renmeno.prowave.component.ajax.AjaxRenderer;
import com.renmeno.prowave.component.tree.event.NodeActionEvent;
import com.renmeno.prowave.component.tree.event.NodeExpandEvent;
import com.renmeno.prowave.component.tree.renderkit.html.HtmlTreeRenderer;
import com.renmeno.prowave.component.util.AjaxUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.faces.component.ActionSource;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.FacesEvent;
import javax.faces.render.Renderer;

public class HtmlTree extends UIComponentBase implements ActionSource,
		AjaxComponent {
	/**
	 * The component type and renderer type are the same string, and getFamily returns it as well.
	 */
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlTree";
	public static final String RENDERER_TYPE = "com.renmeno.prowave.HtmlTree";

	/**
	 * Icon paths set directly on the component; each icon getter returns this field when it is set
	 * and otherwise evaluates the value binding with the same name through getStringValue.
	 */
	private String iconRoot;
	private String iconFolder;
	private String iconFolderOpen;
	private String iconNode;
	private String iconEmpty;
	private String iconLine;
	private String iconJoin;
	private String iconJoinBottom;
	private String iconPlus;
	private String iconPlusBottom;
	private String iconMinus;
	private String iconMinusBottom;
	private String iconNlPlus;
	private String iconNlMinus;
	// attributes
	private int expandLevel;

	/**
	 * Called by broadcast with the NodeActionEvent as the only argument; expandListener is called
	 * the same way for a NodeExpandEvent.
	 */
	private MethodBinding actionListener;
	private MethodBinding expandListener;

	/**
	 * These flags default to true and are written to the saved state as Boolean objects.
	 */
	private boolean showIcons = true;
	private boolean showLines = true;
	private boolean showRoot = true;

	private boolean preserveToggle = true;

	private String contextMenuStyleSrc;
	
	private MethodBinding action;
	private boolean useDnD;
	private String ajaxRefresh;
	private String onAjaxComplete;
	private boolean multiSelection;
	/**
	 * Id of the selected node, in the form AjaxTreeNode.calculateId produces; it is kept in the
	 * saved state, and getSelectedNode resolves it against the current root on every call.
	 */
	private String selectedNodeId;

	// transient attributes
	private transient TreeNode root;
	/**
	 * saveState does not write these three fields, so they are not restored with the view; reset
	 * sets shouldReset, setSelectedNode sets selectedOnServer, and decode fills checkedNodes.
	 */
	private transient boolean shouldReset;
	private transient boolean selectedOnServer;
	private transient TreeNode[] checkedNodes;

	/**
	 * Builds the id of this tree's node element from its client id.
	 */
	public String createUniqueId(FacesContext context) {
		// Turns the client id into an element id by replacing every colon, so a client id of
		// "f:tree" becomes "f_tree_node"; decode adds "_status" to this to find the checkbox
		// parameter.
		String id = getClientId(context);
		
		return id.replaceAll(":", "_") + "_node";
	}

	/**
	 * A locally set value wins, even an empty string; otherwise the binding named by name is
	 * evaluated and its toString returned, and null comes back when there is no binding or it
	 * yields null.
	 */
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

	public String getIconLine() {
		return getStringValue(iconLine, "iconLine");
	}

	public void setIconLine(String value) {
		iconLine = value;
	}

	public MethodBinding getActionListener() {
		return actionListener;
	}

	public void setActionListener(MethodBinding actionListener) {
		this.actionListener = actionListener;
	}

	public int getExpandLevel() {
		return expandLevel;
	}

	public void setExpandLevel(int expandLevel) {
		this.expandLevel = expandLevel;
	}

	public MethodBinding getExpandListener() {
		return expandListener;
	}

	public void setExpandListener(MethodBinding expandListener) {
		this.expandListener = expandListener;
	}

	public String getIconEmpty() {
		return getStringValue(iconEmpty, "iconEmpty");
	}

	public void setIconEmpty(String value) {
		iconEmpty = value;
	}

	public String getIconFolder() {
		return getStringValue(iconFolder, "iconFolder");
	}

	public void setIconFolder(String value) {
		iconFolder = value;
	}

	public String getIconFolderOpen() {
		return getStringValue(iconFolderOpen, "iconFolderOpen");
	}

	public void setIconFolderOpen(String value) {
		iconFolderOpen = value;
	}

	public String getIconJoin() {
		return getStringValue(iconJoin, "iconJoin");
	}

	public void setIconJoin(String value) {
		iconJoin = value;
	}

	public String getIconJoinBottom() {
		return getStringValue(iconJoinBottom, "iconJoinBottom");
	}

	public void setIconJoinBottom(String value) {
		iconJoinBottom = value;
	}

	public String getIconMinus() {
		return getStringValue(iconMinus, "iconMinus");
	}

	public void setIconMinus(String value) {
		iconMinus = value;
	}

	public String getIconMinusBottom() {
		return getStringValue(iconMinusBottom, "iconMinusBottom");
	}

	public void setIconMinusBottom(String value) {
		iconMinusBottom = value;
	}

	public String getIconNlMinus() {
		return getStringValue(iconNlMinus, "iconNlMinus");
	}

	public void setIconNlMinus(String value) {
		iconNlMinus = value;
	}

	public String getIconNlPlus() {
		return getStringValue(iconNlPlus, "iconNlPlus");
	}

	public void setIconNlPlus(String value) {
		iconNlPlus = value;
	}

	public String getIconNode() {
		return getStringValue(iconNode, "iconNode");
	}

	public void setIconNode(String value) {
		iconNode = value;
	}

	public String getIconPlus() {
		return getStringValue(iconPlus, "iconPlus");
	}

	public void setIconPlus(String value) {
		iconPlus = value;
	}

	public String getIconPlusBottom() {
		return getStringValue(iconPlusBottom, "iconPlusBottom");
	}

	public void setIconPlusBottom(String value) {
		iconPlusBottom = value;
	}

	public String getIconRoot() {
		return getStringValue(iconRoot, "iconRoot");
	}

	public void setIconRoot(String value) {
		iconRoot = value;
	}

	public boolean isShowIcons() {
		return showIcons;
	}

	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}

	public boolean isShowLines() {
		return showLines;
	}

	public void setShowLines(boolean showLines) {
		this.showLines = showLines;
	}

	public boolean isShowRoot() {
		return showRoot;
	}

	public void setShowRoot(boolean showRoot) {
		this.showRoot = showRoot;
	}
	
	public boolean isPreserveToggle() {
		return preserveToggle;
	}

	public void setPreserveToggle(boolean preserveToggle) {
		this.preserveToggle = preserveToggle;
	}

	/**
	 * <p>
	 * Returns the context menu style source path.
	 * </p>
	 * @return sourcePath the context menu style source path.
	 */
	public String getContextMenuStyleSrc() {
		return getStringValue(contextMenuStyleSrc, "contextMenuStyleSrc");
	}

	/**
	 * <p>
	 * Sets the context menu style source path.
	 * </p>
	 * @param contextMenuStyleSrc the context menu style source path.
	 */
	public void setContextMenuStyleSrc(String contextMenuStyleSrc) {
		this.contextMenuStyleSrc = contextMenuStyleSrc;
	}

	public boolean isUseDnD() {
		return useDnD;
	}

	public void setUseDnD(boolean useDnD) {
		this.useDnD = useDnD;
	}

	public String getAjaxRefresh() {
		return getStringValue(ajaxRefresh, "ajaxRefresh");
	}

	public void setAjaxRefresh(String ajaxRefresh) {
		this.ajaxRefresh = ajaxRefresh;
	}

	/**
	 * Unlike the other string getters, this one returns only the locally set value and never reads
	 * a value binding.
	 */
	public String getOnAjaxComplete() {
		return onAjaxComplete;
	}

	public void setOnAjaxComplete(String onAjaxComplete) {
		this.onAjaxComplete = onAjaxComplete;
	}

	public boolean isMultiSelection() {
		return multiSelection;
	}

	public void setMultiSelection(boolean multiSelection) {
		this.multiSelection = multiSelection;
	}

	/**
	 * The "value" binding is evaluated once and cached in root, so changes to the bound value are
	 * not seen until the field is cleared or replaced. A "value" binding must exist when root has
	 * not been set through setRoot.
	 */
	public TreeNode getRoot() {
		if (root == null) {
			FacesContext context = FacesContext.getCurrentInstance();
			
			root = (TreeNode)getValueBinding("value").getValue(context);
		}
		return root;
	}

	public void setRoot(AjaxTreeNode root) {
		this.root = root;
	}

	/**
	 * The tree is searched on every call; the result is null when no id is stored or when no
	 * node's calculated id matches.
	 */
	public TreeNode getSelectedNode() {
		TreeNode found = null;
		if (selectedNodeId != null) {
			found = findNodeById(selectedNodeId);
		}
		return found;
	}
	
	/**
	 * The node must be an AjaxTreeNode because of the cast; the flag lets callers tell a selection
	 * made in server code apart from one decoded from the request.
	 */
	public void setSelectedNode(TreeNode node) {
		selectedNodeId = ((AjaxTreeNode)node).calculateId();
		selectedOnServer = true;
	}

	public boolean isSelectedOnServer() {
		return selectedOnServer;
	}

	public void reset() {
		shouldReset = true;
		selectedNodeId = null;
	}

	public boolean shouldReset() {
		return shouldReset;
	}

	/**
	 * Returns an empty array instead of null when no node was reported as checked.
	 */
	public TreeNode[] getCheckedNodes() {
		if (checkedNodes == null)
			return new AjaxTreeNode[0];

		return checkedNodes;
	}

	// tree utils

	public TreeNode findNodeById(String id) {
		// The root, and through findNodeInternal every node below it, is cast to AjaxTreeNode, so
		// the tree may hold only that type.
		AjaxTreeNode root = (AjaxTreeNode)getRoot();
		return findNodeInternal(root, id);
	}

	/**
	 * Depth-first pre-order search that returns the first match; for a root with children A and B,
	 * where A has child C, the visit order is root, A, C, B. The id is recalculated for every node
	 * it visits.
	 */
	private TreeNode findNodeInternal(AjaxTreeNode node, String id) {
		if (node.calculateId().equals(id))
			return node;
		int c = node.getChildCount();
		if (c > 0) {
			for (int ii = 0; ii < c; ii++) {
				TreeNode found = findNodeInternal((AjaxTreeNode)node.getChildAt(ii), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public String getFamily() {
		return "com.renmeno.prowave.HtmlTree";
	}

	// rendering methods

	public void encodeBegin(FacesContext context) throws IOException {
		super.encodeBegin(context);
		// The component is registered with AjaxUtils only when ajaxRefresh resolves to a non-null
		// value, either set directly or through a binding.
		if (getAjaxRefresh() != null) {
			AjaxUtils.saveAjaxComponent(context, this);
		}
	}

	public void encodeAjax(FacesContext context) throws IOException {
		if (!isRendered()) {
			return;
		}

		// Nothing is written when the renderer does not implement AjaxRenderer.
		Renderer renderer = getRenderer(context);
		if (renderer != null && renderer instanceof AjaxRenderer) {
			((AjaxRenderer) renderer).encodeAjax(context, this);
		}
	}

	public void decodeAjax(FacesContext context) {
	}

	/**
	 * status must be a JSON object that maps node ids to states. A state counts as checked when
	 * its string form is "1", so both 1 and "1" match. For {"a":1,"b":"0"} only node a is
	 * collected, and only if it exists in the tree.
	 */
	private void verifyCheckedNodes(FacesContext context, String status) {
		ArrayList<TreeNode> checkedNodes = null;
		try {
			JSONObject json = new JSONObject(status);
			for (Iterator keys = json.keys(); keys.hasNext();) {
				String nodeId = (String) keys.next();
				Object stat = json.get(nodeId);
				if ("1".equals(String.valueOf(stat))) {
					TreeNode node = findNodeById(nodeId);
					if (node != null) {
						if (checkedNodes == null)
							checkedNodes = new ArrayList<TreeNode>();
						checkedNodes.add(node);
					}
				}
			}
		} catch (JSONException e) {
			// Malformed JSON stops decoding with an unchecked exception that wraps the
			// JSONException.
			throw new RuntimeException(e);
		}
		// When nothing matched, the field is not assigned and keeps whatever value it already had.
		if (checkedNodes != null) {
			this.checkedNodes = checkedNodes.toArray(new TreeNode[0]);
		}
	}

	/**
	 * Decodes the submitted form values.
	 */
	public void decode(FacesContext context) {
		// super.decode is not called, so no renderer decode runs for this component; all request
		// reading happens here.
		Map params = context.getExternalContext().getRequestParameterMap();
		String status = (String) params.get(createUniqueId(context) + "_status");
		if (status != null && status.length() > 0)
			verifyCheckedNodes(context, status);

		// The status key is built from the client id, but the node and command keys use the plain
		// component id joined by HtmlTreeRenderer.SEPARATOR.
		String nodeId = (String) params.get(getId() + HtmlTreeRenderer.SEPARATOR
				+ "com.renmeno.prowave.tree.ACTION_NODE");
		String command = (String) params.get(getId() + HtmlTreeRenderer.SEPARATOR
				+ "com.renmeno.prowave.tree.ACTION_COMMAND");

		// Only these two commands are handled; any other value, or a missing node id, leaves the
		// selection as it was.
		if ("action".equals(command)
				|| "expand".equals(command)) {
			if (nodeId != null) {
				// The id is stored before the lookup, so an unknown id still replaces the
				// selection even though no event is queued.
				selectedNodeId = nodeId;

				TreeNode found = getSelectedNode();
				if ("action".equals(command) && found != null) {
					// fire NodeActionEvent
					queueEvent(new NodeActionEvent(this, found));
				}
				if ("expand".equals(command) && found != null) {
					// fire NodeExpandEvent
					queueEvent(new NodeExpandEvent(this, found));
					// The expanded node is put into the request map as a one-element array under
					// this key, so later code in the same request can read it.
					Map requestMap = context.getExternalContext().getRequestMap();
					requestMap.put("com.renmeno.prowave.tree.NODES_AJAX",
							new AjaxTreeNode[] { (AjaxTreeNode) found });
				}
			}
		}
	}

	public void addActionListener(ActionListener listener) {
		addFacesListener(listener);
	}
	
	public MethodBinding getAction() {
		return action;
	}
	
	public ActionListener[] getActionListeners() {
		return (ActionListener[]) getFacesListeners(ActionListener.class);
	}
	
	/**
	 * immediate is fixed at false, and setImmediate below ignores its argument.
	 */
	public boolean isImmediate() {
		return false;
	}

	public void removeActionListener(ActionListener listener) {
		removeFacesListener(listener);
	}

	public void setAction(MethodBinding action) {
		this.action = action;
	}
	
	public void setImmediate(boolean immediate) {
	// do nothing
	}

	/**
	 * Each slot index here must match the same index in restoreState; adding a property means
	 * growing the array and updating both methods. Slot 28 is autoboxed to Boolean.
	 */
	public Object saveState(FacesContext context) {
		Object values[] = new Object[29];
		values[0] = super.saveState(context);
		values[1] = iconRoot;
		values[2] = iconFolder;
		values[3] = iconFolderOpen;
		values[4] = iconNode;
		values[5] = iconEmpty;
		values[6] = iconLine;
		
		values[7] = iconJoin;
		values[8] = iconJoinBottom;
		values[9] = iconPlus;
		values[10] = iconPlusBottom;
		values[11] = iconMinus;
		values[12] = iconMinusBottom;
		values[13] = iconNlPlus;
		values[14] = iconNlMinus;
		
		values[15] = new Integer(expandLevel);
		values[16] = saveAttachedState(context, actionListener);
		values[17] = saveAttachedState(context, expandListener);
		values[18] = new Boolean(showIcons);
		values[19] = new Boolean(showLines);
		values[20] = new Boolean(showRoot);
		values[21] = new Boolean(preserveToggle);
		values[22] = contextMenuStyleSrc;
		values[23] = saveAttachedState(context, action);
		values[24] = new Boolean(useDnD);
		values[25] = ajaxRefresh;
		values[26] = onAjaxComplete;
		values[27] = selectedNodeId;
		values[28] = multiSelection;
		return values;
	}

	/**
	 * Each slot is cast back to the type saveState wrote, and the Integer and Boolean slots are
	 * unboxed, so the array layout of both methods must stay in step.
	 */
	public void restoreState(FacesContext context, Object state) {
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);
		
		iconRoot = (String) values[1];
		iconFolder = (String) values[2];
		iconFolderOpen = (String) values[3];
		iconNode = (String) values[4];
		iconEmpty = (String) values[5];
		iconLine = (String) values[6];
		iconJoin = (String) values[7];
		iconJoinBottom = (String) values[8];
		iconPlus = (String) values[9];
		iconPlusBottom = (String) values[10];
		iconMinus = (String) values[11];
		iconMinusBottom = (String) values[12];
		iconNlPlus = (String) values[13];
		iconNlMinus = (String) values[14];

		expandLevel = ((Integer) values[15]).intValue();
		actionListener = (MethodBinding) restoreAttachedState(context, values[16]);
		expandListener = (MethodBinding) restoreAttachedState(context, values[17]);

		showIcons = ((Boolean) values[18]).booleanValue();
		showLines = ((Boolean) values[19]).booleanValue();
		showRoot = ((Boolean) values[20]).booleanValue();
		preserveToggle = ((Boolean) values[21]).booleanValue();
		contextMenuStyleSrc = (String) values[22];
		action = (MethodBinding) restoreAttachedState(context, values[23]);
		useDnD = ((Boolean) values[24]).booleanValue();
		ajaxRefresh = (String) values[25];
		onAjaxComplete = (String) values[26];
		selectedNodeId = (String) values[27];
		multiSelection = ((Boolean) values[28]).booleanValue();
	}
	
	/**
	 * The two node events are handled here and do not reach super.broadcast, so listeners added
	 * through addActionListener are notified only for other event types.
	 */
	public void broadcast(FacesEvent event) throws AbortProcessingException {
		FacesContext context = getFacesContext();
		if (event instanceof NodeActionEvent) {
			MethodBinding mb = getActionListener();

			if (mb != null) {
				try {
					mb.invoke(context, new Object[] { event });
				}
				catch (EvaluationException e) {
					// An AbortProcessingException thrown inside the bound method is rethrown
					// unwrapped so JSF stops processing the event; any other failure propagates as
					// the EvaluationException itself.
					Throwable cause = e.getCause();
					if ((cause != null) && (cause instanceof AbortProcessingException)) {
						throw (AbortProcessingException) cause;
					}
					throw e;
				}
			}
			ActionListener nsListener = context.getApplication().getActionListener();
			if (nsListener != null) {
				// The cast relies on NodeActionEvent being an ActionEvent; expand events get no
				// matching call to a default listener.
				nsListener.processAction((ActionEvent) event);
			}
		}
		
		else if (event instanceof NodeExpandEvent) {
			MethodBinding mb = getExpandListener();
			if (mb != null) {
				try {
					mb.invoke(context, new Object[] { event });
				}
				catch (EvaluationException e) {
					Throwable cause = e.getCause();
					if ((cause != null) && (cause instanceof AbortProcessingException)) {
						throw (AbortProcessingException) cause;
					}
					throw e;
				}
			}
		}
		else {
			super.broadcast(event);
		}
	}
}

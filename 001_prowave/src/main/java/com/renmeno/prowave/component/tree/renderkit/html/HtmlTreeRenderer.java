/*
 * Renders a tree component as an empty div plus a script block that builds a client-side dTree
 * object and fills that div. encodeEnd drives the full render through encodeScriptEnd, which
 * registers stylesheets and scripts in the page head. It then emits the constructor, per-type node
 * configurations, icons and options, the root node's serialized form and any context-menu markup.
 * encodeAjax answers partial requests by turning the AjaxTreeNode array stored in the request map
 * into load calls, or a refresh call when there is none. Request parameter names are built as tree
 * id plus SEPARATOR plus a constant; loadAttributes hands them to the script and encodeAjax reads
 * the command back under the same name.
 */
package com.renmeno.prowave.component.tree.renderkit.html;

import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import com.renmeno.prowave.component.ajax.AjaxFormRenderer;
import com.renmeno.prowave.component.ajax.AjaxRenderer;
import com.renmeno.prowave.component.ajax.AjaxScriptRenderer;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;
import com.renmeno.prowave.component.scriptaculous.ScriptaculousResourceLoader;
import com.renmeno.prowave.component.tree.AjaxTreeNode;
import com.renmeno.prowave.component.tree.HtmlTree;
import com.renmeno.prowave.component.tree.TreeContextMenu;
import com.renmeno.prowave.component.tree.TreeNode;
import com.renmeno.prowave.component.tree.TreeNodeConfig;
import com.renmeno.prowave.component.util.ComponentUtils;
import com.renmeno.prowave.component.util.PortletUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

public class HtmlTreeRenderer extends Renderer implements AjaxRenderer,
		AjaxScriptRenderer {

	/**
	 * Joins the tree id to the constants below to form request parameter names, e.g. tree id "t1"
	 * gives "t1:com.renmeno.prowave.tree.ACTION_COMMAND".
	 */
	public static final String SEPARATOR = String.valueOf(':');

	/**
	 * loadAttributes passes these names to the client script as config values; encodeAjax reads
	 * the ACTION_COMMAND one from the request parameters.
	 */
	public static final String ACTION_COMMAND = "com.renmeno.prowave.tree.ACTION_COMMAND";
	public static final String ACTION_NODE_ID = "com.renmeno.prowave.tree.ACTION_NODE";
	public static final String TARGET_NODE_ID = "com.renmeno.prowave.tree.DROP_TARGET";
	public static final String SRC_NODE_ID = "com.renmeno.prowave.tree.DRAG_SRC";

	/**
	 * Request-map key for an AjaxTreeNode array read by encodeAjax; if it is absent, encodeAjax
	 * emits a refresh call instead of loading nodes.
	 */
	public static final String AJAX_NODES = "com.renmeno.prowave.tree.NODES_AJAX";

	/**
	 * When the posted command equals this value, encodeAjax serializes each node with toString(1)
	 * instead of toString().
	 */
	public static final String CMD_EXPAND = "expand";

	public static final String CMD_ACTION = "action";

	/**
	 * Returning true makes JSF call encodeChildren rather than render the TreeNodeConfig children
	 * itself; those children are read in encodeScriptEnd and turned into script.
	 */
	public boolean getRendersChildren() {
		return true;
	}

	public void encodeBegin(FacesContext context, UIComponent component)  throws IOException {
			super.encodeBegin(context, component);		
	}

	/**
	 * Writes nothing; the children only contribute addNodeConfig calls and context menus inside
	 * encodeScriptEnd.
	 */
	public void encodeChildren(FacesContext facesContext, UIComponent component) throws IOException {

	}

	
	/**
	 * Builds the whole output in a buffer and writes it with one call: the empty div, then the
	 * script, whose update call inserts the tree into that div on the client.
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
	throws IOException {
		
		StringBuffer result = new StringBuffer();
		result.append("<div id=\"");
		result.append(component.getClientId(context));
		result.append("\"");


		// output style attribute of div
		Map attrs = component.getAttributes();
		// Only the style attribute is copied onto the div; no other component attributes are
		// written.
		if (attrs.containsKey("style")) {
			String style = (String) attrs.get("style");
			result.append(" ").append("style").append("=\"");
			result.append(style).append("\"");
		}
				
		result.append(">");
		result.append("</div>");
		
		result.append(encodeScriptEnd(context, component));

		ResponseWriter writer = context.getResponseWriter();
		writer.write(result.toString());
	}
	
	
	/**
	 * Writes only JavaScript statements, no markup, and flags the component with the
	 * prowave.ajax.bypass attribute before doing so.
	 */
	public void encodeAjax(FacesContext context, UIComponent component)
			throws IOException {
		
		component.getAttributes().put("prowave.ajax.bypass", "true");
		
		ExternalContext extContext = context.getExternalContext();
		Map requestMap = extContext.getRequestMap();
		
		AjaxTreeNode[] ajaxNodes = (AjaxTreeNode[]) requestMap.get(AJAX_NODES);
		
		StringBuffer sb = new StringBuffer();
		// The statements below call methods on the global variable that encodeScriptEnd created
		// under the name returned by this same createUniqueId call.
		String uid = ((HtmlTree) component).createUniqueId(context);
		
		// Refreshes when there is no array, the array is empty, or the first node has no children;
		// only the first element's child count is checked.
		if (ajaxNodes == null || ajaxNodes.length == 0 || ajaxNodes[0].getChildCount() == 0) {
			sb.append(uid + ".refresh();");
		} else {
			Map params = extContext.getRequestParameterMap();
			
			// Same name that loadAttributes sent as config.actionType, so the client posts the
			// command under it.
			String cmdKey = ((HtmlTree) component).getId() + SEPARATOR + ACTION_COMMAND;
			String command = (String)params.get(cmdKey);

			// Each node gets its own pair of statements; two nodes yield two "var json = ...;
			// uid.load(json, true);" pairs that reuse one json variable.
			for (int i = 0; i < ajaxNodes.length; i++) {
				String val = CMD_EXPAND.equals(command) ? ajaxNodes[i].toString(1) : ajaxNodes[i].toString();
				sb.append("var json = ").append(val).append(";");
				sb.append(uid + ".load(json, true);");
			}			
		}
		
		ResponseWriter writer = context.getResponseWriter();
		writer.write(sb.toString());		
	}

	/**
	 * Returns the script instead of writing it, and registers head resources as a side effect. The
	 * emitted order is constructor, node configs, icons, options, root load, div update, DnD
	 * listener, openLevel, openTo, then context-menu attach calls.
	 */
	public String encodeScriptEnd(FacesContext facesContext,
			UIComponent component) throws IOException {

		// Checks the arguments against HtmlTree before the cast below.
		RendererUtils.checkParamValidity(facesContext, component,
				HtmlTree.class);
		HtmlTree tree = (HtmlTree) component;

		HtmlRendererUtils.writePrettyLineSeparator(facesContext);
		AddResource addResource = AddResourceFactory
				.getInstance(facesContext);

		
		addResource.addStyleSheet(facesContext,
				AddResource.HEADER_BEGIN, HtmlTreeRenderer.class,
				"dtree.css");
		
		// A tree-supplied stylesheet replaces the bundled contextmenu.css; dtree.css is always
		// added.
		String contextMenuStyleSrc = tree.getContextMenuStyleSrc();
		if(contextMenuStyleSrc != null) {
			addResource.addStyleSheet(facesContext,
					AddResource.HEADER_BEGIN, contextMenuStyleSrc);			
		} else {
			addResource.addStyleSheet(facesContext,
					AddResource.HEADER_BEGIN, HtmlTreeRenderer.class,
					"contextmenu.css");
		}
		
		// The script's later $() call is a Prototype function, so prototype.js is registered for
		// every tree.
		addResource.addJavaScriptAtPosition(facesContext,
				AddResource.HEADER_BEGIN, PrototypeResourceLoader.class,
				"prototype.js");
		addResource.addJavaScriptAtPosition(facesContext,
				AddResource.HEADER_BEGIN, AjaxFormRenderer.class,
				"prowave.js");
		
		// Scriptaculous effects.js and dragdrop.js and the dnd.css stylesheet are pulled in only
		// when drag and drop is on.
		if(tree.isUseDnD()) {
			addResource.addJavaScriptAtPosition(facesContext,
					AddResource.HEADER_BEGIN, ScriptaculousResourceLoader.class,
					"effects.js");
			addResource.addJavaScriptAtPosition(facesContext,
					AddResource.HEADER_BEGIN, ScriptaculousResourceLoader.class,
					"dragdrop.js");
			addResource.addStyleSheet(facesContext,
					AddResource.HEADER_BEGIN, HtmlTreeRenderer.class,
					"dnd.css");
		}
		
		addResource.addJavaScriptAtPosition(facesContext,
				AddResource.HEADER_BEGIN, HtmlTreeRenderer.class,
				"dtree.js");
		
		// Base URI of the bundled images folder, passed to the dTree constructor.
		String iconPath = addResource.getResourceUri(facesContext,
				HtmlTreeRenderer.class, "images/", true);

		
		StringBuffer sb = new StringBuffer();

		sb.append("<script type=\"text/javascript\">\n");

		String uid = tree.createUniqueId(facesContext);
		// Emits uid = new dTree('uid', 'clientId', 'iconPath'); the uid becomes a global
		// JavaScript variable name.
		sb.append(uid).append(" = new dTree('").append(uid);
		sb.append("', '").append(component.getClientId(facesContext));
		sb.append("', '").append(iconPath).append("');\n");
		if (tree.shouldReset()) {
			sb.append(uid).append(".clearCookie();\n");
		}

		List children = component.getChildren();

		// Maps node type to its context-menu children; types without menus are left out, so an
		// empty map skips contextmenu.js and all menu markup.
		Map<String, List> ctxMenu = new HashMap<String, List>();

		ViewHandler viewHandler = facesContext.getApplication()
				.getViewHandler();

		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			if (child instanceof TreeNodeConfig) {
				String type = ((TreeNodeConfig)child).getType();
				String expandImg = ((TreeNodeConfig)child).getExpandImg();
				// Resolved the same way getResourceURL resolves collapseImg: ViewHandler resource
				// URL, then encodeResourceURL.
				if(expandImg != null) {
					expandImg = viewHandler.getResourceURL(facesContext, expandImg);
					expandImg = facesContext.getExternalContext().encodeResourceURL(expandImg);
				}
				String collapseImg = ((TreeNodeConfig)child).getCollapseImg();
				if(collapseImg != null) {
					collapseImg = getResourceURL(facesContext, collapseImg);
				}
				String style = ((TreeNodeConfig)child).getStyle();
				String styleClass = ((TreeNodeConfig)child).getStyleClass();
				// Arguments are type, collapseImg, expandImg, style, styleClass and, only with a
				// drop target listener, 'true'; e.g. type "folder" with only styleClass "f" gives
				// uid.addNodeConfig('folder',null,null,null,'f');.
				sb.append(uid).append(".addNodeConfig('").append(type).append("',");
				
				appendParam(sb, collapseImg);
				sb.append(",");
				appendParam(sb, expandImg);
				sb.append(",");
				appendParam(sb, style);
				sb.append(",");
				appendParam(sb, styleClass);
				if(((TreeNodeConfig)child).getDropTargetListener() != null) {
					sb.append(",");
					appendParam(sb, "true");
				}
				sb.append(");\n");				
				
				List contextMenus = ((TreeNodeConfig)child).getChildren();
				if (contextMenus.size() > 0) {
					ctxMenu.put(type, contextMenus);
				}
			}
		}
		
		
		// Icons and options are emitted after node configs and before the root is loaded.
		loadIcons(sb, uid, tree, facesContext);
		loadAttributes(sb, uid, tree, facesContext);
		

		// The root is reset and then read back; the value loaded is whatever getRoot returns after
		// the reset.
		tree.setRoot(null);
		TreeNode root = tree.getRoot();

		// The root is appended through its string form; a null root would append the text null.
		sb.append(uid).append(".load(").append(root).append(");\n");	
		// Prototype's update inserts the dTree's output into the div written by encodeEnd.
		sb.append("$('"+ component.getClientId(facesContext) + "').update(" + uid + ");\n");
		
		if(tree.isUseDnD()) {
			sb.append(uid).append(".listenDnD();\n");
		}
		
		// Only positive expand levels emit openLevel; zero or negative leave the tree at its
		// default.
		if (tree.getExpandLevel() > 0) {
			sb.append(uid).append(".openLevel(").append(
					tree.getExpandLevel()).append(");\n");
		}
		
		// openTo runs only for an AjaxTreeNode root with a selected node that isSelectedOnServer
		// reports, using the node's calculateId.
		if(root instanceof AjaxTreeNode) {
			AjaxTreeNode found = (AjaxTreeNode)tree.getSelectedNode();
			if (found != null && tree.isSelectedOnServer()) {
				sb.append(uid).append(".openTo('" + found.calculateId() + "',true,false);\n");
			}			
		}

		// Stays null when there are no context menus; the menu lists are HTML, so they are
		// appended after the closing script tag.
		StringBuffer menus = null;

		if (ctxMenu.size() > 0) {

			addResource.addJavaScriptAtPosition(facesContext,
					AddResource.HEADER_BEGIN, HtmlTreeRenderer.class,
					"contextmenu.js");

			menus = new StringBuffer();
			// Attach calls go into sb, inside the script; the ul markup goes into menus.
			loadContextMenus(facesContext, sb, menus, uid, ctxMenu);
		}

		sb.append("</script>\n");

		if (menus != null) {
			sb.append(menus);
		}

		return sb.toString();
	}

	
	/**
	 * Maps an application path through the ViewHandler and then through encodeResourceURL, so
	 * icons resolve in servlet and portlet responses alike.
	 */
	protected String getResourceURL(FacesContext context, String url) {

        ViewHandler viewHandler = context.getApplication().getViewHandler();
        url = viewHandler.getResourceURL(context, url);
        return context.getExternalContext().encodeResourceURL(url);

    }
	

	/**
	 * For each node type, identifier is uid_type and the menu's list id is m_identifier; e.g. uid
	 * "tree1" and type "folder" give attach('tree1_folder', 'm_tree1_folder').
	 */
	private void loadContextMenus(FacesContext context, StringBuffer sb,
			StringBuffer menus, String uid, Map<String, List> ctxMenu) {

		Iterator keys = ctxMenu.keySet().iterator();

		ViewHandler viewHandler = context.getApplication().getViewHandler();

		while (keys.hasNext()) {
			String type = (String) keys.next();
			String identifier = uid + "_" + type;
			sb
					.append("ProWaveCtxMenu.attach('" + identifier + "', 'm_"
							+ identifier + "'); // type, menu\n");
			menus.append("<ul id=\"m_" + identifier
					+ "\" class=\"SimpleContextMenu\">\n");
			List typeContexts = ctxMenu.get(type);
			for (int i = 0; i < typeContexts.size(); i++) {
				TreeContextMenu contextMenu = (TreeContextMenu) typeContexts
						.get(i);
				// Each item link calls uid.doExecuteContext with the item's action type; onclick
				// is added only when non-empty, and the icon only when iconImg is non-empty.
				menus.append("    <li><a href=\"javascript:" + uid
						+ ".doExecuteContext('"
						+ contextMenu.getActionType() + "');\"");
				String onclick = contextMenu.getOnclick();
				if (onclick != null && onclick.length() > 0) {
					menus.append(" onclick=\"").append(onclick).append("\"");
				}
				menus.append(">");
				if (contextMenu.getIconImg() != null
						&& contextMenu.getIconImg().length() > 0) {
					menus
							.append("<img src=\"");
					String iconImg = contextMenu.getIconImg();
					if (iconImg != null) {
						iconImg = viewHandler.getResourceURL(context, iconImg);
						iconImg = context.getExternalContext()
								.encodeResourceURL(iconImg);
					}
					menus.append(iconImg);
					menus.append("\" border=\"0\"/> ");
				}
				menus.append(contextMenu.getName() + "</a></li>\n");
			}
			
			menus.append("</ul>\n");
		}

	}

	/**
	 * Option names come from the constants so they match what encodeAjax reads. Booleans are
	 * written only when they differ from what is emitted elsewhere: multiSelect only when true,
	 * and showRoot, useLines, useIcons and useCookies only when false.
	 */
	private void loadAttributes(StringBuffer sb, String uid,
			HtmlTree tree, FacesContext context) {

		sb.append(uid).append(".config.actionType='");
		sb.append(tree.getId() + SEPARATOR + ACTION_COMMAND).append("';\n");

		sb.append(uid).append(".config.actionNode='");
		sb.append(tree.getId() + SEPARATOR + ACTION_NODE_ID).append("';\n");

		boolean useDnD = tree.isUseDnD();
		
		if(useDnD) {
			sb.append(uid).append(".config.dndSrcNode='");
			sb.append(tree.getId() + SEPARATOR + SRC_NODE_ID).append("';\n");
	
	
			sb.append(uid).append(".config.dndTargetNode='");
			sb.append(tree.getId() + SEPARATOR + TARGET_NODE_ID).append("';\n");
			
			// Always emits true here, since this branch runs only when useDnD is set.
			sb.append(uid).append(".config.useDnD=").append(useDnD).append(";\n");			
		}
		
		String onAjaxComplete = tree.getOnAjaxComplete();

		if (onAjaxComplete != null && onAjaxComplete.length() > 0) {
			sb.append(uid).append(".config.onAjaxComplete='");
			// The handler text passes through ComponentUtils.normalize before it is placed inside
			// single quotes.
			sb.append(ComponentUtils.normalize(onAjaxComplete));
			sb.append(
					"';\n");
		}
		
		boolean multiSelection = tree.isMultiSelection();		
		
		if(multiSelection) {
			sb.append(uid).append(".config.multiSelect=").append(multiSelection).append(";\n");
		}
		
		boolean showRoot = tree.isShowRoot();
		if(!showRoot) {
			sb.append(uid).append(".config.showRoot=").append(showRoot).append(";\n");
		}
		boolean showLines = tree.isShowLines();
		if(!showLines) {
			sb.append(uid).append(".config.useLines=").append(showLines).append(";\n");
		}
		boolean showIcons = tree.isShowIcons();
		if(!showIcons) {
			sb.append(uid).append(".config.useIcons=").append(showIcons).append(";\n");
		}
		// preserveToggle controls dTree's cookie use; false turns cookies off.
		boolean useCache = tree.isPreserveToggle();
		if(!useCache) {
			sb.append(uid).append(".config.useCookies=").append(useCache).append(";\n");	
		}

		// request vs portlet
		if(PortletUtil.isPortletRequest(context)) {
			sb.append(uid).append(".config.portletMode='");
			sb.append("javax.portlet.SoloPortletRender").append("';\n");
		}

	}

	/**
	 * Returns an empty string when ajaxRefresh is null or empty; otherwise the split ids are
	 * converted by ComponentUtils.toJSON and stored, quoted, in config.ajaxRefresh.
	 */
	public String renderScript(FacesContext context, UIComponent component) {
		String ajaxRefresh = ((HtmlTree) component).getAjaxRefresh();
		StringBuffer sb = new StringBuffer();
		if (ajaxRefresh != null && ajaxRefresh.length() > 0) {
			String[] refreshIds = split(ajaxRefresh);
			String uid = ((HtmlTree) component).createUniqueId(context);
			sb.append(uid).append(".config.ajaxRefresh='");
			sb.append(ComponentUtils.toJSON(refreshIds, component, context));
			sb.append(
					"';\n");
		}
		return sb.toString();
	}
	
	/**
	 * Commas and spaces both delimit and runs of them yield no empty tokens, so "a, b,,c" gives
	 * ["a","b","c"]; null input returns null.
	 */
	private String[] split(String s) {
		String[] array = null;
		if(s != null) {
			StringTokenizer st = new StringTokenizer(s, ", ");
			array = new String[st.countTokens()];
	        int i=0;
	        while (st.hasMoreElements()) {
	        	array[i] = st.nextToken();
	            i++;
	        }
		}
        return array;
    }
	
	/**
	 * Each icon that is not null is resolved with getResourceURL and assigned to uid.icon.<name>;
	 * null icons emit nothing, so dTree keeps its own value.
	 */
	private void loadIcons(StringBuffer sb, String uid,
			HtmlTree tree, FacesContext context) {

		AddResourceFactory
				.getInstance(context);
		
		String rt = tree.getIconRoot();
		if (rt != null) {			
			sb.append(uid).append(".icon.root='")
					.append(getResourceURL(context, rt)).append(
							"';\n");
		}
		String fd = tree.getIconFolder();
		if (fd != null) {
			sb.append(uid).append(".icon.folder='")
					.append(getResourceURL(context, fd)).append(
							"';\n");
		}
		String fdo = tree.getIconFolderOpen();
		if (fdo != null) {
			sb.append(uid).append(".icon.folderOpen='")
					.append(getResourceURL(context, fdo)).append(
							"';\n");
		}

		String fn = tree.getIconNode();
		if (fn != null) {
			sb.append(uid).append(".icon.node='")
					.append(getResourceURL(context, fn)).append(
							"';\n");
		}
		String em = tree.getIconEmpty();
		if (em != null) {
			sb.append(uid).append(".icon.empty='")
					.append(getResourceURL(context, em)).append(
							"';\n");
		}
		String lin = tree.getIconLine();
		if (lin != null) {
			sb.append(uid).append(".icon.line='")
					.append(getResourceURL(context, lin)).append(
							"';\n");
		}
		String jo = tree.getIconJoin();
		if (jo != null) {
			sb.append(uid).append(".icon.join='")
					.append(getResourceURL(context, jo)).append(
							"';\n");
		}
		String jb = tree.getIconJoinBottom();
		if (jb != null) {
			sb.append(uid).append(".icon.joinBottom='")
					.append(getResourceURL(context, jb)).append(
							"';\n");
		}
		String pl = tree.getIconPlus();
		if (pl != null) {
			sb.append(uid).append(".icon.plus='")
					.append(getResourceURL(context, pl)).append(
							"';\n");
		}
		String plb = tree.getIconPlusBottom();
		if (plb != null) {
			sb.append(uid).append(".icon.plusBottom='")
					.append(getResourceURL(context, plb)).append(
							"';\n");
		}
		String mi = tree.getIconMinus();
		if (mi != null) {
			sb.append(uid).append(".icon.minus='")
					.append(getResourceURL(context, mi)).append(
							"';\n");
		}
		String mib = tree.getIconMinusBottom();
		if (mib != null) {
			sb.append(uid).append(".icon.minusBottom='")
					.append(getResourceURL(context, mib)).append(
							"';\n");
		}
		String nlp = tree.getIconNlPlus();
		if (nlp != null) {
			sb.append(uid).append(".icon.nlPlus='")
					.append(getResourceURL(context, nlp)).append(
							"';\n");
		}
		String nlm = tree.getIconNlMinus();
		if (nlm != null) {
			sb.append(uid).append(".icon.nlMinus='")
					.append(getResourceURL(context, nlm)).append(
							"';\n");
		}
	}
	
	/**
	 * Quotes a non-null value and writes the bare JavaScript literal null otherwise, e.g. "a.png"
	 * becomes 'a.png'.
	 */
	private void appendParam(StringBuffer sb, String param) {
		if(param!=null) {
			sb.append("'").append(param).append("'");
		} else {
			sb.append("null");
		}
	}
}

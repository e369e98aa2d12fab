/*
 * ProWAVE tree, as HtmlTreeRenderer writes it and HtmlTree decodes it:
 *   uid = new dTree(uid, clientId, iconPath); uid.addNodeConfig(type, collapseImg, expandImg, style, styleClass[, droppable]);
 *   uid.icon.*, uid.config.*; uid.load(node); $(clientId).update(uid); uid.listenDnD(); uid.openLevel(n); uid.openTo(id, select)
 * A node is {id, name, type, desc, folder, children}. A folder without children is opened by Ajax: the tree
 * answers with "uid.load(node, true)". Clicking a node, a context menu entry or a drop sends the requests
 * <treeId>:com.renmeno.prowave.tree.ACTION_COMMAND (action, expand, dnd or the entry's action type),
 * ACTION_NODE, DRAG_SRC and DROP_TARGET; the check boxes go as <uid>_status; the open nodes are kept in a cookie.
 */
function dTree(uid, clientId, iconPath) {
	this.uid = uid;
	this.clientId = clientId;
	this.config = {useLines: true, useIcons: true, useCookies: true, showRoot: true, multiSelect: false, useDnD: false};
	this.icon = {};
	var names = {root: 'base', folder: 'folder', folderOpen: 'folderopen', node: 'page', empty: 'empty', line: 'line',
		join: 'join', joinBottom: 'joinbottom', plus: 'plus', plusBottom: 'plusbottom', minus: 'minus',
		minusBottom: 'minusbottom', nlPlus: 'nolines_plus', nlMinus: 'nolines_minus'};
	for (var key in names) this.icon[key] = iconPath + names[key] + '.gif';
	this.nodeConfigs = {};
	this.nodes = {};
	this.root = null;
	this.opened = {};
	this.checked = {};
	this.selected = null;
}

dTree.prototype = {
	addNodeConfig: function(type, collapseImg, expandImg, style, styleClass, droppable) {
		this.nodeConfigs[type] = {collapseImg: collapseImg, expandImg: expandImg, style: style, styleClass: styleClass, droppable: !!droppable};
	},

	/* the whole tree, or (merge) the node and its children in place of the node of the same id */
	load: function(node, merge) {
		var old = merge && this.nodes[node.id];
		if (old && old.parent) {
			var siblings = old.parent.children;
			siblings[siblings.indexOf(old)] = node;
			this.index(node, old.parent);
			this.opened[node.id] = true;
		} else {
			if (!merge) this.opened = this.cookie();
			this.root = node;
			this.index(node, null);
		}
		if (merge) this.refresh();
	},

	index: function(node, parent) {
		node.parent = parent;
		this.nodes[node.id] = node;
		(node.children || []).each(function(child) { this.index(child, node); }, this);
	},

	refresh: function() {
		var element = $(this.clientId);
		if (element) element.update(this.toString());
		if (this.config.useDnD) this.listenDnD();
	},

	toString: function() {
		if (!this.root) return '';
		var html = '<div class="dtree">' + this.statusField();
		if (this.config.showRoot) html += this.nodeHtml(this.root, '', true, 0);
		else html += this.childrenHtml(this.root, '', 0);
		return html + '</div>';
	},

	statusField: function() {
		return this.config.multiSelect ? '<input type="hidden" name="' + this.uid + '_status" id="' + this.uid + '_status" value="'
			+ Object.toJSON(this.checked).escapeHTML() + '"/>' : '';
	},

	childrenHtml: function(node, indent, level) {
		var html = '', children = node.children || [];
		for (var i = 0; i < children.length; i++) html += this.nodeHtml(children[i], indent, i == children.length - 1, level);
		return html;
	},

	nodeHtml: function(node, indent, last, level) {
		var id = node.id, open = !!this.opened[id], cfg = this.nodeConfigs[node.type] || {}, lines = this.config.useLines;
		var html = '<div class="dTreeNode" id="' + this.uid + '_n_' + id + '">' + indent;
		var isRoot = node == this.root;
		if (node.folder && !isRoot) {
			var sign = lines ? (open ? (last ? this.icon.minusBottom : this.icon.minus) : (last ? this.icon.plusBottom : this.icon.plus))
				: (open ? this.icon.nlMinus : this.icon.nlPlus);
			html += '<img id="' + this.uid + '_j_' + id + '" class="toggle" src="' + sign + '" onclick="' + this.uid + '.o(\'' + id + '\')" alt=""/>';
		} else if (!isRoot) {
			html += '<img src="' + (lines ? (last ? this.icon.joinBottom : this.icon.join) : this.icon.empty) + '" alt=""/>';
		}
		if (this.config.useIcons) {
			var icon = isRoot ? this.icon.root : node.folder ? (open ? cfg.expandImg || this.icon.folderOpen : cfg.collapseImg || this.icon.folder)
				: cfg.collapseImg || this.icon.node;
			html += '<img id="' + this.uid + '_i_' + id + '" src="' + icon + '" alt=""/>';
		}
		if (this.config.multiSelect) {
			html += '<input type="checkbox" id="' + this.uid + '_c_' + id + '"' + (this.checked[id] ? ' checked="checked"' : '')
				+ ' onclick="' + this.uid + '.check(\'' + id + '\', this.checked)"/>';
		}
		html += '<a id="' + this.uid + '_s_' + id + '" href="#" class="node ' + this.uid + '_' + node.type
			+ (this.selected == id ? ' nodeSel' : '') + (cfg.styleClass ? ' ' + cfg.styleClass : '') + '"'
			+ (cfg.style ? ' style="' + cfg.style + '"' : '') + (node.desc ? ' title="' + node.desc.escapeHTML() + '"' : '')
			+ ' onclick="' + this.uid + '.s(\'' + id + '\'); return false;">' + node.name.escapeHTML() + '</a></div>';
		if (node.folder) {
			var sub = indent + (isRoot ? '' : '<img src="' + (lines && !last ? this.icon.line : this.icon.empty) + '" alt=""/>');
			html += '<div id="' + this.uid + '_d_' + id + '" class="clip" style="display:' + (open || isRoot ? 'block' : 'none') + '">'
				+ this.childrenHtml(node, sub, level + 1) + '</div>';
		}
		return html;
	},

	/* opens or closes the node; a folder not loaded yet is loaded by Ajax */
	o: function(id) {
		var node = this.nodes[id];
		if (!this.opened[id] && node.folder && !(node.children && node.children.length)) {
			this.request('expand', id, {}, this.afterAjax.bind(this));
			return;
		}
		this.opened[id] = !this.opened[id];
		this.saveCookie();
		this.refresh();
	},

	openLevel: function(level) {
		var tree = this;
		var open = function(node, depth) {
			// a folder whose children are not loaded yet stays closed, so that o() loads them
			if (depth >= level || !(node.children && node.children.length)) return;
			tree.opened[node.id] = true;
			(node.children || []).each(function(child) { open(child, depth + 1); });
		};
		if (this.root) open(this.root, 0);
		this.refresh();
	},

	openTo: function(id, select) {
		for (var node = this.nodes[id] && this.nodes[id].parent; node; node = node.parent) this.opened[node.id] = true;
		if (select) this.selected = id;
		this.refresh();
	},

	check: function(id, checked) {
		this.checked[id] = checked ? 1 : 0;
		$(this.uid + '_status').value = Object.toJSON(this.checked);
	},

	/* selects the node: the form is sent with the action command */
	s: function(id) {
		this.selected = id;
		this.submit('action', id);
	},

	doExecuteContext: function(actionType) {
		var target = ProWaveCtxMenu.target;
		var id = target && target.id.substring((this.uid + '_s_').length);
		if (id) this.submit(actionType, id);
	},

	form: function() {
		return $(this.clientId).up('form');
	},

	params: function(command, id, extra) {
		var params = {};
		params[this.config.actionType] = command;
		params[this.config.actionNode] = id;
		if (this.config.portletMode) params[this.config.portletMode] = 'true';
		return Object.extend(params, extra);
	},

	submit: function(command, id) {
		var form = this.form(), params = this.params(command, id, {});
		for (var name in params) form.appendChild(new Element('input', {type: 'hidden', name: name, value: params[name]}));
		form.submit();
	},

	/* an Ajax request that the tree answers with a script */
	request: function(command, id, extra, done) {
		var form = this.form(), tree = this;
		var params = Object.extend(Form.serialize(form, {hash: true, submit: false}), this.params(command, id, extra));
		params['prowave.ajax.cid'] = this.clientId;
		params['prowave.ajax.accept'] = '["' + this.clientId + '"]';
		new Ajax.Request(form.action, {
			parameters: params,
			onSuccess: function(transport) {
				// in a JSP view the script stands in the page's template text: it runs from its first statement to the tree's last call
				var text = transport.responseText, last = text.lastIndexOf(tree.uid + '.'), first = text.indexOf('var json = ');
				window.eval(text.substring(first != -1 ? first : last, text.indexOf(';', last) + 1));
				if (done) done();
			}
		});
	},

	/* after an Ajax answer: the ajaxRefresh components are drawn again, then onAjaxComplete runs */
	afterAjax: function() {
		var complete = this.config.onAjaxComplete;
		if (this.config.ajaxRefresh) {
			ProWave.ajaxFormSubmit(this.form(), $(this.clientId), {'prowave.ajax.cid': this.clientId,
				'prowave.ajax.accept': this.config.ajaxRefresh, 'oncomplete': complete});
		} else if (complete) {
			ProWave.run(complete, $(this.clientId));
		}
	},

	/* the nodes can be dragged onto the nodes of a droppable type */
	listenDnD: function() {
		var tree = this;
		$H(this.nodes).values().each(function(node) {
			var a = $(tree.uid + '_s_' + node.id);
			if (!a) return;
			if (node != tree.root) new Draggable(a, {revert: true, ghosting: false, onEnd: function() {
				// the click that ends a drag is no click on the node
				var swallow = function(e) { Event.stop(e); };
				document.addEventListener('click', swallow, true);
				setTimeout(function() { document.removeEventListener('click', swallow, true); }, 0);
			}});
			if ((tree.nodeConfigs[node.type] || {}).droppable) {
				Droppables.add(a, {hoverclass: 'dropHover', onDrop: function(dragged) {
					var source = dragged.id.substring((tree.uid + '_s_').length);
					var extra = {};
					extra[tree.config.dndSrcNode] = source;
					extra[tree.config.dndTargetNode] = node.id;
					tree.request('dnd', node.type, extra, tree.afterAjax.bind(tree));
				}});
			}
		});
	},

	cookieName: function() {
		return 'dtree_' + this.uid;
	},

	cookie: function() {
		var opened = {};
		if (!this.config.useCookies) return opened;
		var match = document.cookie.match(new RegExp(this.cookieName() + '=([^;]*)'));
		if (match) unescape(match[1]).split('.').each(function(id) { if (id) opened[id] = true; });
		return opened;
	},

	saveCookie: function() {
		if (!this.config.useCookies) return;
		var ids = [];
		for (var id in this.opened) if (this.opened[id]) ids.push(id);
		document.cookie = this.cookieName() + '=' + escape(ids.join('.')) + '; path=/';
	},

	clearCookie: function() {
		document.cookie = this.cookieName() + '=; path=/; expires=Thu, 01 Jan 1970 00:00:00 GMT';
		this.opened = {};
	}
};

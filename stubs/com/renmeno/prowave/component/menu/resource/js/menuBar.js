/*
 * Stand-in for the DHTML Suite menu bar (menuBar.js): the top items in a bar (a column when the model's
 * sub menu type is set), their sub menus opening on click, or on mouse over once a menu is open when
 * setActiveSubItemsOnMouseOver(true).
 */
var DHTMLSuite = window.DHTMLSuite || {};

DHTMLSuite.menuBar = function() {
	this.cssPrefix = 'DHTMLSuite_menuBar';
	this.activeOnMouseOver = false;
};

DHTMLSuite.menuBar.prototype = {
	addMenuItems: function(model) {
		this.model = model;
	},

	setTarget: function(id) {
		this.id = id;
	},

	setActiveSubItemsOnMouseOver: function(active) {
		this.activeOnMouseOver = active;
	},

	setCssPrefix: function(prefix) {
		this.cssPrefix = prefix;
	},

	init: function() {
		var self = this;
		this.target = document.getElementById(this.id);
		this.target.appendChild(DHTMLSuite.menuCommon.drawItems(this, false, !this.model.subMenuTypes[1]));
		DHTMLSuite.menuCommon.on(document, 'click', function() { self.closeAll(null); });
	},

	subLists: function() {
		var lists = this.target.getElementsByTagName('ul'), subs = [];
		for (var i = 0; i < lists.length; i++) if (DHTMLSuite.menuCommon.hasClass(lists[i], this.cssPrefix + '_sub')) subs.push(lists[i]);
		return subs;
	},

	listen: function(li, item, sub) {
		var self = this;
		DHTMLSuite.menuCommon.on(li, 'click', function(e) {
			if (sub && sub.style.display == 'none') self.closeAll(sub);
			DHTMLSuite.menuCommon.choose(li, item, sub, e);
		});
		if (sub) DHTMLSuite.menuCommon.on(li, 'mouseover', function(e) {
			// the items round this one must not close the sub menu it opens
			DHTMLSuite.menuCommon.stop(e || window.event);
			var subs = self.subLists(), open = false;
			for (var i = 0; i < subs.length; i++) open = open || subs[i].style.display != 'none';
			if (self.activeOnMouseOver && open) {
				self.closeAll(sub);
				sub.style.display = '';
			}
		});
	},

	/* closes the open sub menus, but for the one given and those it lies in */
	closeAll: function(except) {
		var subs = this.subLists();
		for (var i = 0; i < subs.length; i++) {
			var keep = false;
			for (var node = except; node && !keep; node = node.parentNode) keep = node == subs[i];
			if (!keep) subs[i].style.display = 'none';
		}
	},

	setMenuItemState: function(id, state) {
		var li = document.getElementById(this.id + '_' + id);
		if (li && state == 'disabled') li.className += ' disabled';
	}
};

/*
 * Stand-in for the DHTML Suite menu model (menuModel.js): the items of a menu, each with its parent.
 * addItem(id, label, icon, url, parentId, helpText, jsFunction); addSeparator(parentId).
 */
var DHTMLSuite = window.DHTMLSuite || {};

DHTMLSuite.menuModel = function() {
	this.items = [];
	this.width = null;
	this.subMenuTypes = {};
};

DHTMLSuite.menuModel.prototype = {
	setMainMenuGroupWidth: function(width) {
		this.width = /^\d+$/.test(width) ? width + 'px' : width;
	},

	setSubMenuType: function(depth, type) {
		this.subMenuTypes[depth] = type;
	},

	addItem: function(id, label, icon, url, parentId, helpText, jsFunction) {
		this.items.push({id: id, label: label, icon: icon, url: url, parentId: parentId || false,
			helpText: helpText, jsFunction: jsFunction});
	},

	addSeparator: function(parentId) {
		this.items.push({separator: true, parentId: parentId || false});
	},

	init: function() {
	}
};

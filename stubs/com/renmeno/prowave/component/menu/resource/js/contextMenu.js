/*
 * Stand-in for the DHTML Suite context menu (contextMenu.js): attachTo(element or id, model) shows the
 * model's items where the element is right clicked, and hides them on the next click.
 */
var DHTMLSuite = window.DHTMLSuite || {};

DHTMLSuite.contextMenu = function() {
	this.cssPrefix = 'DHTMLSuite_contextMenu';
	this.width = null;
};

DHTMLSuite.contextMenu.prototype = {
	setWidth: function(width) {
		this.width = /^\d+$/.test(width) ? width + 'px' : width;
	},

	setCssPrefix: function(prefix) {
		this.cssPrefix = prefix;
	},

	attachTo: function(element, model) {
		var self = this, common = DHTMLSuite.menuCommon;
		this.model = model;
		this.id = 'contextMenu_' + (typeof element == 'string' ? element : 'body');
		common.whenLoaded(function() {
			var target = typeof element == 'string' ? document.getElementById(element) : document;
			common.on(target, 'contextmenu', function(e) { self.show(e || window.event); });
			common.on(document, 'click', function() { if (self.menu) self.menu.style.display = 'none'; });
		});
	},

	show: function(event) {
		DHTMLSuite.menuCommon.stop(event);
		if (!this.menu) {
			this.menu = document.createElement('div');
			this.menu.id = this.id;
			this.menu.className = this.cssPrefix;
			this.menu.style.position = 'absolute';
			this.menu.style.zIndex = 2000;
			if (this.width) this.menu.style.width = this.width;
			this.menu.appendChild(DHTMLSuite.menuCommon.drawItems(this, false, false));
			document.body.appendChild(this.menu);
		}
		this.menu.style.left = (event.pageX || event.clientX || 0) + 'px';
		this.menu.style.top = (event.pageY || event.clientY || 0) + 'px';
		this.menu.style.display = '';
	},

	listen: function(li, item, sub) {
		DHTMLSuite.menuCommon.on(li, 'click', function(e) { DHTMLSuite.menuCommon.choose(li, item, sub, e || window.event); });
	}
};

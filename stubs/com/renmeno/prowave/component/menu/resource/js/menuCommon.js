/*
 * Stand-in for the DHTML Suite menu scripts (menuCommon.js), which no package registry serves: the namespace
 * and what the menu bar (menuBar.js) and the context menu (contextMenu.js) share: drawing the items of a
 * DHTMLSuite.menuModel as a list, with a sub list for the items that have children. Like DHTML Suite, it
 * needs no other library.
 */
var DHTMLSuite = window.DHTMLSuite || {};

DHTMLSuite.menuCommon = {
	on: function(element, type, handler) {
		if (element.addEventListener) element.addEventListener(type, handler, false);
		else element.attachEvent('on' + type, handler);
	},

	stop: function(event) {
		if (event.preventDefault) event.preventDefault();
		if (event.stopPropagation) event.stopPropagation();
		event.cancelBubble = true;
		event.returnValue = false;
	},

	hasClass: function(element, name) {
		return (' ' + element.className + ' ').indexOf(' ' + name + ' ') >= 0;
	},

	/* runs fn once the page is there */
	whenLoaded: function(fn) {
		if (document.readyState == 'complete') fn();
		else DHTMLSuite.menuCommon.on(window, 'load', fn);
	},

	/* the list of the model's items under parentId (false: the top level) */
	drawItems: function(menu, parentId, horizontal) {
		var model = menu.model, prefix = menu.cssPrefix, common = DHTMLSuite.menuCommon;
		var list = document.createElement('ul');
		list.className = prefix + (parentId === false ? (horizontal ? '_bar' : '_top') : '_sub');
		if (parentId === false && model.width) list.style.width = model.width;
		for (var i = 0; i < model.items.length; i++) {
			var item = model.items[i];
			if (item.parentId !== parentId) continue;
			var li = document.createElement('li');
			li.className = prefix + (item.separator ? '_separator' : '_item');
			if (!item.separator) {
				li.id = menu.id + '_' + item.id;
				if (item.helpText) li.title = item.helpText;
				if (item.icon) {
					var icon = document.createElement('img');
					icon.src = item.icon;
					icon.className = prefix + '_icon';
					li.appendChild(icon);
				}
				li.appendChild(document.createTextNode(item.label));
				var sub = null;
				for (var j = 0; j < model.items.length; j++) {
					if (model.items[j].parentId === item.id && !model.items[j].separator) {
						sub = common.drawItems(menu, item.id, false);
						sub.style.display = 'none';
						li.appendChild(sub);
						li.className += ' ' + prefix + '_parent';
						break;
					}
				}
				menu.listen(li, item, sub);
			}
			list.appendChild(li);
		}
		return list;
	},

	/* a click on an item: its sub list opens, or its script runs */
	choose: function(li, item, sub, event) {
		DHTMLSuite.menuCommon.stop(event);
		if (DHTMLSuite.menuCommon.hasClass(li, 'disabled')) return;
		if (sub) sub.style.display = sub.style.display == 'none' ? '' : 'none';
		else if (item.jsFunction) new Function(item.jsFunction)();
	}
};

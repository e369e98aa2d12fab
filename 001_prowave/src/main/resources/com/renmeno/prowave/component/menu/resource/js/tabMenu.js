/*
 * ProWAVE tab menu, as TabMenuRenderer and BreadcrumbRenderer write it: two rows of tabs, the top menus and
 * the sub menus of the selected top menu. Choosing a tab runs its script (which submits the form with the
 * menu and item ids); the selected tabs are chosen again only when setActivateSelected(true).
 *   var m = new ProWaveMenu.tabMenu(); m.setImageUrl(url); m.setActivateSelected(b); m.setCssPrefix(p);
 *   m.initMenu(menuId); m.addTopMenu(id, label, description, selected, disabled, script); m.addSubMenu(...);
 *   m.createMenu(); m.setHome(label, url); m.createBreadcrumb(id)
 */
var ProWaveMenu = {};

ProWaveMenu.tabMenu = function() {
	this.imageUrl = '';
	this.activateSelected = true;
	this.cssPrefix = 'tabMenu';
	this.tops = [];
	this.subs = [];
	this.home = null;
};

ProWaveMenu.tabMenu.prototype = {
	setImageUrl: function(url) { this.imageUrl = url; },
	setActivateSelected: function(activate) { this.activateSelected = activate; },
	setCssPrefix: function(prefix) { this.cssPrefix = prefix; },

	initMenu: function(menuId) {
		this.container = $(menuId + '_container');
	},

	item: function(id, label, description, selected, disabled, script) {
		return {id: id, label: label, description: description, selected: selected, disabled: disabled, script: script};
	},

	addTopMenu: function(id, label, description, selected, disabled, script) {
		this.tops.push(this.item(id, label, description, selected, disabled, script));
	},

	addSubMenu: function(id, label, description, selected, disabled, script) {
		this.subs.push(this.item(id, label, description, selected, disabled, script));
	},

	row: function(items, level) {
		var self = this, prefix = this.cssPrefix;
		var list = new Element('ul', {'class': prefix + '_' + level});
		items.each(function(item) {
			var tab = new Element('li', {id: self.container.id + '_' + item.id,
				'class': prefix + '_tab' + (item.selected ? ' ' + prefix + '_selected' : '') + (item.disabled ? ' ' + prefix + '_disabled' : '')});
			if (item.description) tab.title = item.description;
			tab.style.backgroundImage = 'url(' + self.imageUrl + (item.selected ? 'tab_on.gif' : 'tab.gif') + ')';
			tab.update(item.label.escapeHTML());
			tab.observe('click', function() {
				if (item.disabled || (item.selected && !self.activateSelected) || !item.script) return;
				new Function(item.script)();
			});
			list.appendChild(tab);
		});
		return list;
	},

	createMenu: function() {
		this.container.update('');
		this.container.appendChild(this.row(this.tops, 'top'));
		if (this.subs.length > 0) this.container.appendChild(this.row(this.subs, 'sub'));
	},

	setHome: function(label, url) {
		this.home = {label: label, url: url};
	},

	/* the path to the selected tab: home, the selected top menu, the selected sub menu */
	createBreadcrumb: function(id) {
		var target = $(id), prefix = this.cssPrefix, parts = [];
		if (this.home) parts.push(new Element('a', {href: this.home.url, 'class': prefix + '_home'}).update(this.home.label.escapeHTML()));
		this.tops.concat(this.subs).each(function(item) {
			if (item.selected) parts.push(new Element('span', {'class': prefix + '_path'}).update(item.label.escapeHTML()));
		});
		target.update('');
		parts.each(function(part, i) {
			if (i > 0) target.appendChild(document.createTextNode(' > '));
			target.appendChild(part);
		});
	}
};

/*
 * ProWAVE change panel and accordion, as HtmlChangePanelRenderer and HtmlAccordionPaneRenderer write them:
 *   new prowave_ChangePanel({id, panelIds, selectedId}), new prowave_Accordion({id, panelIds, selectedId})
 * _isPanelChangeEvent(id) tells whether the click changes the panel; _panelChange(id, index) shows the panel
 * and keeps its index in the hidden field <id>.selectedIndex, which the next request sends. The header of a
 * change panel passes the change panel's own id: it changes to the next panel (in Ajax, the one the server drew).
 */
function prowave_ChangePanel(opts) {
	this.id = opts.id;
	this.panelIds = opts.panelIds;
	this.selected = Math.max(0, this.panelIds.indexOf(opts.selectedId));
	this.next = null;
	this.select(this.selected);
}

prowave_ChangePanel.prototype.hidden = function() {
	return document.getElementById(this.id + '.selectedIndex');
};

prowave_ChangePanel.prototype._isPanelChangeEvent = function(id) {
	if (this.panelIds.indexOf(id) < 0) {
		this.next = (this.selected + 1) % this.panelIds.length;
		this.hidden().value = this.next;
		return true;
	}
	return id != this.panelIds[this.selected];
};

prowave_ChangePanel.prototype._panelChange = function(id, index) {
	var i = this.panelIds.indexOf(id);
	if (i < 0) i = this.next != null ? this.next : this.selected;
	this.next = null;
	this.select(i);
};

prowave_ChangePanel.prototype.select = function(i) {
	for (var n = 0; n < this.panelIds.length; n++) {
		var panel = document.getElementById(this.panelIds[n]);
		if (panel) panel.style.display = n == i ? '' : 'none';
	}
	this.selected = i;
	this.hidden().value = i;
};

function prowave_Accordion(opts) {
	prowave_ChangePanel.call(this, opts);
}

prowave_Accordion.prototype = Object.extend(Object.clone(prowave_ChangePanel.prototype), {
	select: function(i) {
		prowave_ChangePanel.prototype.select.call(this, i);
		for (var n = 0; n < this.panelIds.length; n++) {
			var header = document.getElementById(this.panelIds[n] + '.linked');
			if (header) header.className = n == i ? 'accordion-header-active' : 'accordion-header-inactive';
		}
	}
});

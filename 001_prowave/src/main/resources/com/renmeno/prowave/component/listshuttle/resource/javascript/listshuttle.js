/*
 * ProWAVE list shuttle and order list, as HtmlListShuttleRenderer writes them:
 *   new prowave_ListShuttle(id, selectId, formId)
 * The chosen list <selectId> is the value; a shuttle also has the source list <id>.source. All chosen options
 * are selected when the form submits, so that they all reach the server, in their order.
 */
function prowave_ListShuttle(id, selectId, formId) {
	this.source = document.getElementById(id + '.source');
	this.target = document.getElementById(selectId);
	var target = this.target, form = formId ? document.getElementById(formId) : this.target.form;
	if (form) Event.observe(form, 'submit', function() {
		for (var i = 0; i < target.options.length; i++) target.options[i].selected = true;
	});
}

prowave_ListShuttle.prototype.move = function(from, to, all) {
	for (var i = 0; i < from.options.length; i++) {
		var option = from.options[i];
		if (all || option.selected) {
			from.removeChild(option);
			option.selected = false;
			to.appendChild(option);
			i--;
		}
	}
};

prowave_ListShuttle.prototype.addItems = function() { this.move(this.source, this.target, false); };
prowave_ListShuttle.prototype.addAllItems = function() { this.move(this.source, this.target, true); };
prowave_ListShuttle.prototype.removeItems = function() { this.move(this.target, this.source, false); };
prowave_ListShuttle.prototype.removeAllItems = function() { this.move(this.target, this.source, true); };

/* the chosen options, kept in their order */
prowave_ListShuttle.prototype.chosen = function() {
	var chosen = [];
	for (var i = 0; i < this.target.options.length; i++) if (this.target.options[i].selected) chosen.push(this.target.options[i]);
	return chosen;
};

prowave_ListShuttle.prototype.orderTop = function() {
	var first = this.target.options[0], target = this.target;
	this.chosen().each(function(option) { target.insertBefore(option, first); });
};

prowave_ListShuttle.prototype.orderBottom = function() {
	var target = this.target;
	this.chosen().each(function(option) { target.appendChild(option); });
};

prowave_ListShuttle.prototype.orderUp = function() {
	var target = this.target;
	this.chosen().each(function(option) {
		var prev = option.previousSibling;
		while (prev && prev.nodeType != 1) prev = prev.previousSibling;
		if (prev && !prev.selected) target.insertBefore(option, prev);
	});
};

prowave_ListShuttle.prototype.orderDown = function() {
	var target = this.target;
	this.chosen().reverse().each(function(option) {
		var next = option.nextSibling;
		while (next && next.nodeType != 1) next = next.nextSibling;
		if (next && !next.selected) target.insertBefore(next, option);
	});
};

/*
 * ProWAVE layouts, as HtmlLayoutRenderer writes them:
 *   new prowave_BorderLayout({id, north|south|west|east: {id, barid, split, collapsible}, center, subid, fit, brd})
 *   new prowave_FlowLayout({id, layers: [{id}, {id: bar, splitter, collapse}, {id}, ...], fit})  (side by side)
 *   new prowave_DivLayout({id, layers: [...], fit})                                             (one under the other)
 * A bar of class splitter-resize can be dragged to resize its regions; its button (class splitter-*) collapses
 * and opens the region. The ids contain '.', so elements are looked up with document.getElementById.
 */
function prowave_el(id) {
	return id ? document.getElementById(id) : null;
}

/* the size of an element along a direction, from its style first */
function prowave_size(el, horizontal) {
	if (!el || el.style.display == 'none') return 0;
	var s = parseInt(horizontal ? el.style.width : el.style.height, 10);
	return isNaN(s) ? (horizontal ? el.offsetWidth : el.offsetHeight) : s;
}

/* dragging the bar calls move(distance since the last call) */
function prowave_drag(bar, horizontal, move) {
	bar.onmousedown = function(e) {
		e = e || window.event;
		var last = horizontal ? e.clientX : e.clientY;
		document.onmousemove = function(e) {
			e = e || window.event;
			var now = horizontal ? e.clientX : e.clientY;
			move(now - last);
			last = now;
			return false;
		};
		document.onmouseup = function() {
			document.onmousemove = null;
			document.onmouseup = null;
		};
		return false;
	};
}

/* the button inside the bar shows and hides the region */
function prowave_collapse(bar, region, relayout) {
	var button = bar && bar.firstChild;
	if (!button || !button.tagName || !region) return;
	button.onmousedown = function(e) {
		(e || window.event).cancelBubble = true;
		return false;
	};
	button.onclick = function() {
		region.style.display = region.style.display == 'none' ? '' : 'none';
		relayout();
		return false;
	};
}

function prowave_BorderLayout(opts) {
	this.opts = opts;
	var self = this, relayout = function() { self.layout(); };
	var sides = {north: false, south: false, west: true, east: true};
	for (var side in sides) {
		var o = opts[side];
		if (!o) continue;
		var region = prowave_el(o.id), bar = prowave_el(o.barid), horizontal = sides[side];
		var sign = side == 'north' || side == 'west' ? 1 : -1;
		if (o.split && bar) {
			prowave_drag(bar, horizontal, (function(region, horizontal, sign) {
				return function(d) {
					var size = Math.max(0, prowave_size(region, horizontal) + sign * d) + 'px';
					if (horizontal) region.style.width = size; else region.style.height = size;
					self.layout();
				};
			})(region, horizontal, sign));
		}
		if (o.collapsible) prowave_collapse(bar, region, relayout);
	}
	this.layout();
	if (opts.fit) Event.observe(window, 'resize', relayout);
}

prowave_BorderLayout.prototype.layout = function() {
	var o = this.opts, container = prowave_el(o.id);
	if (o.fit) container.style.height = document.viewport.getHeight() + 'px';
	var height = prowave_size(container, false);
	var part = function(side, what) { return o[side] ? prowave_el(o[side][what]) : null; };
	var middle = height - prowave_size(part('north', 'id'), false) - prowave_size(part('north', 'barid'), false)
		- prowave_size(part('south', 'id'), false) - prowave_size(part('south', 'barid'), false);
	if (middle < 0) middle = 0;
	var west = part('west', 'id'), wbar = part('west', 'barid'), east = part('east', 'id'), ebar = part('east', 'barid');
	var center = prowave_el(o.center), sub = prowave_el(o.subid);
	var left = prowave_size(west, true), right = prowave_size(east, true);
	if (wbar) wbar.style.left = left + 'px';
	if (ebar) ebar.style.right = right + 'px';
	left += prowave_size(wbar, true);
	right += prowave_size(ebar, true);
	[sub, west, east, wbar, ebar, center].each(function(el) { if (el) el.style.height = middle + 'px'; });
	if (center && sub) {
		center.style.marginLeft = left + 'px';
		center.style.marginRight = right + 'px';
	}
};

/* horizontal: true when the layers stand side by side */
function prowave_LineLayout(opts, horizontal) {
	this.opts = opts;
	this.horizontal = horizontal;
	var self = this, layers = opts.layers;
	for (var i = 0; i < layers.length; i++) {
		var el = prowave_el(layers[i].id);
		// a bar of the layout stands between two layers; a pw:splitter is in a layer, with bars on either side
		var step = i % 2 ? 1 : 2;
		if (el && step == 2) el = Element.hasClassName(el, 'splitter-resize') ? el : Element.down(el, '.splitter-resize');
		if (!(layers[i].splitter || step == 2) || !el || i < step || i + step >= layers.length) continue;
		var prev = prowave_el(layers[i - step].id), next = prowave_el(layers[i + step].id);
		prowave_drag(el, horizontal, (function(prev, next) {
			return function(d) {
				var p = prowave_size(prev, horizontal), n = prowave_size(next, horizontal);
				d = Math.max(-p, Math.min(d, n));
				if (horizontal) { prev.style.width = (p + d) + 'px'; next.style.width = (n - d) + 'px'; }
				else { prev.style.height = (p + d) + 'px'; next.style.height = (n - d) + 'px'; }
			};
		})(prev, next));
		if (layers[i].collapse) prowave_collapse(el, layers[i].collapse == 'prev' ? prev : next, function() {});
		// the button of a pw:splitter says its target: splitter-down and splitter-right the next layer
		var button = step == 2 && el.firstChild;
		if (button && button.className) prowave_collapse(el, /splitter-(down|right)/.test(button.className) ? next : prev, function() {});
	}
	if (opts.fit) {
		var fit = function() { prowave_el(opts.id).style.height = document.viewport.getHeight() + 'px'; };
		fit();
		Event.observe(window, 'resize', fit);
	}
}

function prowave_FlowLayout(opts) {
	prowave_LineLayout.call(this, opts, true);
}

function prowave_DivLayout(opts) {
	prowave_LineLayout.call(this, opts, false);
}

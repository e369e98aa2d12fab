/*
 * Stand-in for OpenRico 2.0 (rico.js with its LiveGrid), which no package registry serves: only what
 * ProWAVE's HtmlDataGridRenderer writes. Rico.loadModule, Rico.include (a style sheet beside this file),
 * Rico.onLoad; new Rico.LiveGrid(tableId, buffer, options) shows options.visibleRows rows of the buffer at a
 * time with a scroll bar, and honours columnSpecs/canSortDefault/sortCol/sortDir (sorting), allowColResize,
 * canHideDefault, canFilterDefault, frozenColumns, rowHighlights/highlightSection, sortAscendImg,
 * sortDescendImg, filterImg, menuEvent, maxPrint/exportWindow and hdrIconsFirst; Rico.GridMenu is the menu that
 * menuEvent opens on a header cell. Buffers: Rico.Buffer.Base(tbody) holds the rows of the page;
 * Rico.Buffer.AjaxSQL(url, {requestParameters}) asks the server for rows with offset, page_size, get_total,
 * sortColumn and sortDir, and reads <rows offset="n"><tr>...</tr></rows><rowcount>n</rowcount>.
 */
var Rico = {
	loadModule: function(name) {},

	include: function(file) {
		var script = $$('script[src]').find(function(s) { return /rico\.js/.test(s.src); });
		var base = script ? script.src.replace(/rico\.js.*$/, '') : '';
		document.getElementsByTagName('head')[0].appendChild(new Element('link', {rel: 'stylesheet', type: 'text/css', href: base + file}));
	},

	onLoad: function(fn) {
		if (document.loaded) fn(); else document.observe('dom:loaded', fn);
	}
};

Rico.Buffer = {};

/* the rows of the page: each row an array of cell HTML */
Rico.Buffer.Base = Class.create({
	initialize: function(tbody) {
		this.rows = [];
		if (tbody) $A(tbody.rows).each(function(tr) { this.rows.push($A(tr.cells).pluck('innerHTML')); }, this);
		this.total = this.rows.length;
	},

	/* calls done() once rows offset .. offset + count are there */
	fetch: function(grid, offset, count, done) {
		done();
	}
});

/* rows asked from the server when they are needed */
Rico.Buffer.AjaxSQL = Class.create(Rico.Buffer.Base, {
	initialize: function($super, url, options) {
		$super(null);
		this.url = url;
		this.options = options || {};
		this.total = null;
	},

	fetch: function(grid, offset, count, done) {
		var missing = false;
		for (var i = offset; i < offset + count && (this.total == null || i < this.total); i++) missing = missing || !this.rows[i];
		if (!missing && this.total != null) return done();
		var params = {offset: offset, page_size: Math.max(count, grid.visibleRows * 2), get_total: 'true'};
		if (grid.sortCol != null) { params.sortColumn = grid.sortCol; params.sortDir = grid.sortDir; }
		(this.options.requestParameters || []).each(function(p) { params[p.name] = p.value; });
		var buffer = this;
		new Ajax.Request(this.url, {parameters: params, onSuccess: function(transport) {
			var text = transport.responseText;
			var start = parseInt((text.match(/<rows[^>]*offset="(\d+)"/) || [0, offset])[1], 10);
			var rows = (text.match(/<rows[^>]*>([\s\S]*)<\/rows>/) || [0, ''])[1];
			var holder = new Element('div');
			holder.innerHTML = '<table><tbody>' + rows + '</tbody></table>';
			$A(holder.down('tbody').rows).each(function(tr, i) { buffer.rows[start + i] = $A(tr.cells).pluck('innerHTML'); });
			var total = text.match(/<rowcount>(\d+)<\/rowcount>/);
			if (total) buffer.total = parseInt(total[1], 10);
			done();
		}});
	},

	/* the server sorts: the rows are asked again */
	clear: function() {
		this.rows = [];
	}
});

Rico.LiveGrid = Class.create({
	initialize: function(tableId, buffer, options) {
		var o = this.options = Object.extend({visibleRows: 10, canSortDefault: true, canHideDefault: false, canFilterDefault: false,
			allowColResize: false, frozenColumns: 0, rowHighlights: false, highlightSection: 3, menuEvent: 'dblclick',
			maxPrint: 1000, columnSpecs: []}, options || {});
		this.table = $(tableId);
		this.buffer = buffer;
		this.visibleRows = o.visibleRows == 'data' ? Math.max(buffer.total || 0, 1) : parseInt(o.visibleRows, 10);
		this.offset = 0;
		this.sortCol = o.sortCol != null ? o.sortCol : null;
		this.sortDir = o.sortDir || 'asc';
		this.hidden = {};
		this.filters = {};
		var header = this.table.tHead, rows = header ? header.rows : [];
		this.headerCells = rows.length ? $A(rows[rows.length - 1].cells) : [];
		this.columns = this.headerCells.length;
		this.body = new Element('tbody', {'class': 'ricoLG_body'});
		$A(this.table.tBodies).each(function(tbody) { tbody.remove(); });
		this.table.appendChild(this.body);
		this.scroller = new Element('div', {'class': 'ricoLG_scroller'});
		this.scroller.setStyle({overflowY: 'scroll', height: (this.visibleRows * 20) + 'px', width: '18px', display: 'inline-block'});
		this.scroller.appendChild(new Element('div', {'class': 'ricoLG_scrollHeight'}));
		this.table.insert({after: this.scroller});
		this.scroller.observe('scroll', this.onScroll.bind(this));
		this.decorateHeader();
		this.refresh();
	},

	canSort: function(col) {
		var spec = this.options.columnSpecs[col];
		return spec && spec.canSort != null ? spec.canSort : this.options.canSortDefault;
	},

	/* the rows that the filters let through, sorted (a server-side buffer sorts on the server) */
	view: function() {
		var grid = this, rows = this.buffer.rows.slice(0);
		for (var col in this.filters) {
			var text = this.filters[col].toLowerCase();
			rows = rows.filter(function(row) { return row && row[col].stripTags().toLowerCase().indexOf(text) >= 0; });
		}
		if (this.sortCol != null && !(this.buffer instanceof Rico.Buffer.AjaxSQL)) {
			var col = this.sortCol, sign = this.sortDir == 'desc' ? -1 : 1;
			rows.sort(function(a, b) {
				var x = a[col].stripTags().strip(), y = b[col].stripTags().strip();
				if (!isNaN(parseFloat(x)) && !isNaN(parseFloat(y))) { x = parseFloat(x); y = parseFloat(y); }
				return x < y ? -sign : x > y ? sign : 0;
			});
		}
		return rows;
	},

	total: function() {
		return this.buffer instanceof Rico.Buffer.AjaxSQL && !Object.keys(this.filters).length ? this.buffer.total || 0 : this.view().length;
	},

	refresh: function() {
		var grid = this;
		this.buffer.fetch(this, this.offset, this.visibleRows, function() { grid.draw(); });
	},

	draw: function() {
		var rows = this.view(), body = this.body, grid = this, o = this.options;
		body.update('');
		for (var r = this.offset; r < Math.min(this.offset + this.visibleRows, rows.length); r++) {
			if (!rows[r]) continue;
			var tr = new Element('tr', {'class': 'ricoLG_row'});
			rows[r].each(function(html, c) {
				var td = new Element('td').update(html);
				if (c < o.frozenColumns) td.addClassName('ricoFrozen');
				if (grid.hidden[c]) td.style.display = 'none';
				tr.appendChild(td);
			});
			if (o.rowHighlights) {
				tr.observe('mouseover', function() { grid.highlight(this, true); });
				tr.observe('mouseout', function() { grid.highlight(this, false); });
			}
			body.appendChild(tr);
		}
		this.scroller.down().style.height = (this.total() * 20) + 'px';
		this.headerCells.each(function(cell, c) {
			cell.style.display = grid.hidden[c] ? 'none' : '';
			if (c < o.frozenColumns) cell.addClassName('ricoFrozen');
			var icon = cell.down('img.ricoSortIcon');
			if (icon) icon.remove();
			var img = c == grid.sortCol ? (grid.sortDir == 'desc' ? o.sortDescendImg : o.sortAscendImg) : grid.filters[c] != null ? o.filterImg : null;
			if (img) cell.insert({top: o.hdrIconsFirst ? new Element('img', {src: img, 'class': 'ricoSortIcon'}) : ''})
				.insert(o.hdrIconsFirst ? '' : new Element('img', {src: img, 'class': 'ricoSortIcon'}));
		});
	},

	/* the cells of the row in the highlighted section: 1 the frozen columns, 2 the others, 3 all */
	highlight: function(tr, on) {
		var section = this.options.highlightSection, frozen = this.options.frozenColumns;
		$A(tr.cells).each(function(td, c) {
			var inSection = section == 3 || (section == 1 && c < frozen) || (section == 2 && c >= frozen);
			if (inSection) td[on ? 'addClassName' : 'removeClassName']('ricoLG_highlight');
		});
	},

	onScroll: function() {
		this.scrollTo(Math.floor(this.scroller.scrollTop / 20));
	},

	scrollTo: function(offset) {
		this.offset = Math.max(0, Math.min(offset, Math.max(0, this.total() - this.visibleRows)));
		this.refresh();
	},

	sortBy: function(col, dir) {
		if (!this.canSort(col)) return;
		this.sortCol = col;
		this.sortDir = dir || (this.sortCol == col && this.sortDir == 'asc' ? 'desc' : 'asc');
		this.offset = 0;
		if (this.buffer.clear) this.buffer.clear();
		this.refresh();
	},

	hideColumn: function(col) {
		if (!this.options.canHideDefault) return;
		this.hidden[col] = true;
		this.draw();
	},

	showAll: function() {
		this.hidden = {};
		this.draw();
	},

	setFilter: function(col, text) {
		if (!this.options.canFilterDefault) return;
		if (text) this.filters[col] = text; else delete this.filters[col];
		this.offset = 0;
		this.draw();
	},

	/* a window with the rows, for printing */
	exportRows: function() {
		if (!this.options.maxPrint) return null;
		var grid = this, html = '<table border="1"><tr>' + this.headerCells.map(function(cell, c) {
			return grid.hidden[c] ? '' : '<th>' + cell.innerHTML + '</th>';
		}).join('') + '</tr>';
		this.view().slice(0, this.options.maxPrint).each(function(row) {
			if (row) html += '<tr>' + row.map(function(cell, c) { return grid.hidden[c] ? '' : '<td>' + cell + '</td>'; }).join('') + '</tr>';
		});
		var win = window.open('', 'ricoExport', this.options.exportWindow || '');
		win.document.write('<html><body>' + html + '</table></body></html>');
		win.document.close();
		return win;
	},

	decorateHeader: function() {
		var grid = this, o = this.options;
		this.headerCells.each(function(cell, c) {
			if (o.menuEvent && o.menuEvent != 'null') cell.observe(o.menuEvent.replace(/^on/, ''), function(e) {
				Event.stop(e);
				if (grid.menu) grid.menu.open(grid, c, e);
			});
			if (o.allowColResize) {
				var handle = new Element('span', {'class': 'ricoLG_resize'}).update('&nbsp;');
				cell.appendChild(handle);
				Event.observe(handle, 'mousedown', function(e) {
					var x = Event.pointerX(e), width = cell.getWidth();
					var move = function(e) { cell.style.width = Math.max(10, width + Event.pointerX(e) - x) + 'px'; };
					var up = function() { Event.stopObserving(document, 'mousemove', move); Event.stopObserving(document, 'mouseup', up); };
					Event.observe(document, 'mousemove', move);
					Event.observe(document, 'mouseup', up);
					Event.stop(e);
				});
			}
		});
	}
});

/* the menu of a header cell: sort, hide and show, filter, print, as the grid allows */
Rico.GridMenu = Class.create({
	initialize: function(options) {
		this.options = options || {};
	},

	open: function(grid, col, event) {
		if (this.element && this.element.parentNode) this.element.remove();
		var menu = this.element = new Element('ul', {'class': 'ricoMenu'}), o = grid.options;
		var item = function(label, action) {
			var li = new Element('li').update(label);
			li.observe('click', function(e) { Event.stop(e); menu.remove(); action(); });
			menu.appendChild(li);
		};
		if (grid.canSort(col)) {
			item('Sort ascending', function() { grid.sortBy(col, 'asc'); });
			item('Sort descending', function() { grid.sortBy(col, 'desc'); });
		}
		if (o.canHideDefault) {
			item('Hide column', function() { grid.hideColumn(col); });
			item('Show all columns', function() { grid.showAll(); });
		}
		if (o.canFilterDefault) item('Filter...', function() { grid.setFilter(col, prompt('Show rows containing', grid.filters[col] || '')); });
		if (o.maxPrint) item('Print', function() { grid.exportRows(); });
		menu.setStyle({position: 'absolute', left: Event.pointerX(event) + 'px', top: Event.pointerY(event) + 'px', zIndex: 1000});
		document.body.appendChild(menu);
	}
});

/*
 * Stand-in for the Prototype Window Class (window.js), which no package registry serves: only what ProWAVE's
 * dialog renderers call. new Window(options) with setURL, setHTMLContent, setDestroyOnClose, showCenter,
 * setLocation, show, toFront, close; Dialog.info, Dialog.alert, Dialog.confirm and Dialog.closeInfo open a
 * modal window over a background of options.bgColor and options.bgOpacity (percent); Windows.close(id).
 * ProWAVE's options: dialogName, dialogTitleStyle(Class), dialogContentStyle(Class), bgColor, bgOpacity,
 * lifetime (milliseconds before the window closes), hidable (a close box), okLabel, cancelLabel, onOk,
 * onCancel, buttonClass, buttonStyle. Effects: the script.aculo.us effects given as showEffect and hideEffect.
 */
var Windows = {
	windows: {},
	zIndex: 1000,

	close: function(id) {
		if (Windows.windows[id]) Windows.windows[id].close();
	}
};

function prowave_px(value) {
	return /^\d+$/.test(String(value)) ? value + 'px' : value;
}

/* dragging the handle calls move(dx, dy) with the distance moved since the last call */
function prowave_dragHandle(handle, move) {
	Event.observe(handle, 'mousedown', function(e) {
		var x = Event.pointerX(e), y = Event.pointerY(e);
		var onMove = function(e) {
			move(Event.pointerX(e) - x, Event.pointerY(e) - y);
			x = Event.pointerX(e);
			y = Event.pointerY(e);
		};
		var onUp = function() {
			Event.stopObserving(document, 'mousemove', onMove);
			Event.stopObserving(document, 'mouseup', onUp);
		};
		Event.observe(document, 'mousemove', onMove);
		Event.observe(document, 'mouseup', onUp);
		Event.stop(e);
	});
}

var Window = Class.create({
	initialize: function(options) {
		var o = this.options = Object.extend({className: 'dialog', width: 300, height: 200, closable: true,
			minimizable: false, maximizable: false, draggable: true, resizable: false}, options || {});
		var cls = o.className, self = this;
		this.id = o.id || 'window_' + new Date().getTime();
		this.element = new Element('div', {id: this.id, 'class': cls + ' window'});
		this.element.setStyle({position: 'absolute', display: 'none', width: prowave_px(o.width)});
		this.bar = new Element('div', {'class': cls + '_title'});
		if (o.dialogTitleStyle) this.bar.setAttribute('style', o.dialogTitleStyle);
		if (o.dialogTitleStyleClass) this.bar.addClassName(o.dialogTitleStyleClass);
		this.bar.appendChild(document.createTextNode(o.title || ''));
		[['closable', 'close'], ['minimizable', 'minimize'], ['maximizable', 'maximize']].each(function(box) {
			if (!o[box[0]]) return;
			var button = new Element('div', {'class': cls + '_' + box[1]});
			button.observe('click', self[box[1]].bind(self));
			self.bar.appendChild(button);
		});
		this.content = new Element('div', {id: this.id + '_content', 'class': cls + '_content'});
		this.content.setStyle({height: prowave_px(o.height), overflow: 'auto'});
		if (o.dialogContentStyle) this.content.setAttribute('style', this.content.getAttribute('style') + ';' + o.dialogContentStyle);
		if (o.dialogContentStyleClass) this.content.addClassName(o.dialogContentStyleClass);
		this.element.appendChild(this.bar);
		this.element.appendChild(this.content);
		if (o.draggable) prowave_dragHandle(this.bar, function(dx, dy) {
			self.setLocation(parseInt(self.element.style.top || 0, 10) + dy, parseInt(self.element.style.left || 0, 10) + dx);
		});
		if (o.resizable) {
			var sizer = new Element('div', {'class': cls + '_sizer'});
			this.element.appendChild(sizer);
			prowave_dragHandle(sizer, function(dx, dy) {
				self.element.style.width = (parseInt(self.element.style.width, 10) + dx) + 'px';
				self.content.style.height = (parseInt(self.content.style.height, 10) + dy) + 'px';
			});
		}
		document.body.appendChild(this.element);
		Windows.windows[this.id] = this;
	},

	setHTMLContent: function(html) {
		this.content.update(html);
	},

	setURL: function(url) {
		this.content.update('');
		var frame = new Element('iframe', {src: url, frameborder: 0, 'class': this.options.className + '_iframe'});
		frame.setStyle({width: '100%', height: '100%', border: 0});
		this.content.appendChild(frame);
	},

	setDestroyOnClose: function() {
		this.options.destroyOnClose = true;
	},

	setLocation: function(top, left) {
		this.element.setStyle({top: prowave_px(top), left: prowave_px(left)});
	},

	showCenter: function() {
		var size = document.viewport.getDimensions(), scroll = document.viewport.getScrollOffsets();
		var width = parseInt(this.element.style.width, 10) || 300, height = parseInt(this.content.style.height, 10) || 200;
		this.setLocation(Math.max(0, scroll.top + (size.height - height) / 2), Math.max(0, scroll.left + (size.width - width) / 2));
		this.show();
	},

	show: function() {
		var o = this.options;
		this.toFront();
		if (o.showEffect) o.showEffect(this.element, o.showEffectOptions || {});
		else this.element.show();
		if (o.lifetime) setTimeout(this.close.bind(this), o.lifetime);
	},

	toFront: function() {
		this.element.style.zIndex = ++Windows.zIndex;
	},

	close: function() {
		var o = this.options, element = this.element, overlay = this.overlay;
		if (Windows.windows[this.id] !== this) return;
		delete Windows.windows[this.id];
		var done = function() {
			if (o.destroyOnClose) element.remove(); else element.hide();
			if (overlay) overlay.remove();
		};
		if (o.hideEffect) o.hideEffect(element, Object.extend(Object.clone(o.hideEffectOptions || {}), {afterFinish: done}));
		else done();
	},

	minimize: function() {
		this.content.toggle();
	},

	maximize: function() {
		if (this.restore) {
			this.element.setStyle(this.restore.window);
			this.content.style.height = this.restore.height;
			this.restore = null;
		} else {
			this.restore = {window: {top: this.element.style.top, left: this.element.style.left, width: this.element.style.width},
				height: this.content.style.height};
			var size = document.viewport.getDimensions();
			this.element.setStyle({top: '0px', left: '0px', width: size.width + 'px'});
			this.content.style.height = (size.height - 30) + 'px';
		}
	}
});

var Dialog = {
	current: null,

	/* a modal window with the content (a text, or {url, options} to fetch) and the buttons [[label, handler]] */
	open: function(content, options, buttons) {
		Dialog.closeInfo();
		var o = Object.extend({minimizable: false, maximizable: false, draggable: false}, options || {});
		o.closable = !!o.hidable;
		var overlay = new Element('div', {id: 'overlay_modal', 'class': 'overlay_' + (o.className || 'dialog')});
		overlay.setStyle({position: 'absolute', top: '0px', left: '0px', width: '100%', height: '100%',
			backgroundColor: o.bgColor || '#aaa', opacity: (o.bgOpacity == null ? 50 : o.bgOpacity) / 100});
		document.body.appendChild(overlay);
		var win = new Window(o);
		win.overlay = overlay;
		if (typeof content == 'string') win.setHTMLContent(content);
		else new Ajax.Request(content.url, Object.extend(Object.clone(content.options || {}), {
			onSuccess: function(transport) { win.setHTMLContent(transport.responseText); }
		}));
		if (buttons) {
			var row = new Element('div', {'class': win.options.className + '_buttons'});
			buttons.each(function(button) {
				var input = new Element('input', {type: 'button', value: button[0], 'class': o.buttonClass || ''});
				if (o.buttonStyle) input.setAttribute('style', o.buttonStyle);
				input.observe('click', function() {
					if (!button[1] || button[1](win) !== false) win.close();
				});
				row.appendChild(input);
			});
			win.element.appendChild(row);
		}
		Dialog.current = win;
		win.showCenter();
		return win;
	},

	info: function(content, options) {
		return Dialog.open(content, options);
	},

	alert: function(content, options) {
		return Dialog.open(content, options, [[options.okLabel || 'Ok', options.onOk]]);
	},

	confirm: function(content, options) {
		return Dialog.open(content, options, [[options.okLabel || 'Ok', options.onOk], [options.cancelLabel || 'Cancel', options.onCancel]]);
	},

	closeInfo: function() {
		if (Dialog.current) Dialog.current.close();
		Dialog.current = null;
	}
};

/* the onclick handlers of the triggers whose dialog is named by dialogId alone */
function alertDialog(id) { window[id].alert(); }
function confirmDialog(id) { window[id].confirm(); }
function openWindow(id) { window[id].open(); }

/*
 * ProWAVE Ajax client (on Prototype).
 * ProWave.ajaxSupport(cid, event, options): sends the form of the element cid by Ajax on its client event.
 * ProWave.ajaxFormSubmit(form, element, options): sends the form with the request parameters in options and
 * applies the answer of com.renmeno.prowave.ajax.AjaxViewRoot:
 *   {"update": {clientId: html}, "state": view state, "resources": [uri], "scripts": [script]}
 * Options that are not request parameters: oncomplete, onsuccess, onfailure, onsubmit (scripts),
 * handleBubble, throttleTimeout and periodical (milliseconds).
 */
var ProWave = {
	OPTIONS: ['oncomplete', 'onsuccess', 'onfailure', 'onsubmit', 'handleBubble', 'throttleTimeout', 'periodical'],
	handlers: {},

	ajaxSupport: function(cid, event, options) {
		var element = $(cid);
		if (!element) {
			// a script written before its element waits for the page
			if (!document.loaded) document.observe('dom:loaded', function() { ProWave.ajaxSupport(cid, event, options); });
			return;
		}
		var name = event.replace(/^on/i, '');
		var key = cid + ':' + name;
		var old = ProWave.handlers[key];
		if (old) {
			Event.stopObserving(old.element, name, old.handler);
			clearInterval(old.periodical);
		}
		options = Object.extend({'prowave.ajax.cid': cid}, options);
		var timer = null;
		var send = function() {
			ProWave.ajaxFormSubmit(element.form || element.up('form'), element, options);
		};
		var handler = function(e) {
			if (!options.handleBubble) Event.stop(e);
			if (options.throttleTimeout) {
				clearTimeout(timer);
				timer = setTimeout(send, options.throttleTimeout);
			} else {
				send();
			}
		};
		Event.observe(element, name, handler);
		ProWave.handlers[key] = {element: element, handler: handler,
			periodical: options.periodical ? setInterval(send, options.periodical) : null};
	},

	ajaxFormSubmit: function(form, element, options) {
		var params = $H(options).toObject();
		var opts = {};
		ProWave.OPTIONS.each(function(k) { opts[k] = params[k]; delete params[k]; });
		if (ProWave.run(opts.onsubmit, element) === false) return;
		params = Object.extend(form ? Form.serialize(form, {hash: true, submit: false}) : {}, params);
		if (!params['prowave.ajax.cid']) params['prowave.ajax.cid'] = element.id;
		new Ajax.Request(form ? form.action : location.href, {
			parameters: params,
			onSuccess: function(transport) {
				ProWave.apply(transport.responseText, function() {
					ProWave.run(opts.onsuccess, element);
					ProWave.run(opts.oncomplete, element);
				});
			},
			onFailure: function() {
				ProWave.run(opts.onfailure, element);
				ProWave.run(opts.oncomplete, element);
			}
		});
	},

	apply: function(text, done) {
		// a JSP view writes its template text around f:view
		var response = text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1).evalJSON();
		var scripts = [];
		$H(response.update).each(function(pair) {
			var element = $(pair.key);
			if (element) {
				element.replace(pair.value.stripScripts());
				scripts = scripts.concat(pair.value.extractScripts());
			}
		});
		if (response.state != null) {
			$$('input[name="javax.faces.ViewState"]').each(function(input) { input.value = response.state; });
		}
		ProWave.load(response.resources, function() {
			response.scripts.concat(scripts).each(function(script) { window.eval(script); });
			done();
		});
	},

	/* loads the scripts and style sheets the page does not have yet, one after another */
	load: function(resources, done) {
		var uri = resources.shift();
		if (!uri) return done();
		var next = function() { ProWave.load(resources, done); };
		var present = $$('script[src]', 'link[href]').any(function(e) {
			return e.getAttribute('src') == uri || e.getAttribute('href') == uri;
		});
		var head = $$('head')[0];
		if (present) {
			next();
		} else if (uri.endsWith('.css')) {
			head.insert(new Element('link', {rel: 'stylesheet', type: 'text/css', href: uri}));
			next();
		} else {
			var script = new Element('script', {type: 'text/javascript', src: uri});
			script.onload = next;
			head.appendChild(script);
		}
	},

	run: function(script, element) {
		return script ? new Function(script).call(element || window) : undefined;
	}
};

/*
 * NumberFormat.handleFormat(id, event, {currency, maxFractionDigits, grouping, isIntegerOnly}):
 * formats the number in the field on each event: grouping separators, at most maxFractionDigits
 * fraction digits, no fraction when isIntegerOnly.
 */
var NumberFormat = {
	handleFormat: function(id, event, options) {
		var field = $(id);
		if (field) field.observe(event, function() { field.value = NumberFormat.format(field.value, options); });
	},

	format: function(text, options) {
		var parts = text.replace(/[^0-9.]/g, '').split('.');
		var integer = parts.shift().replace(/^0+(?=\d)/, '');
		var fraction = parts.join('');
		if (options.grouping) integer = integer.replace(/\B(?=(\d{3})+(?!\d))/g, ',');
		var result = (/^\s*-/.test(text) ? '-' : '') + integer;
		if (!options.isIntegerOnly && text.indexOf('.') != -1) {
			result += '.' + (options.maxFractionDigits ? fraction.substring(0, options.maxFractionDigits) : fraction);
		}
		return result;
	}
};

/*
 * ProWAVE validation in the page.
 * Validator.showOverlay(clientId, message): shows the message of a field that failed validation beside it, in a Prototip tip.
 * Validator.register(clientId, rules): checks the field when it changes, by the rules of AnnotatedValidator,
 * each [kind, argument, message] with kind required, minLength, maxLength or pattern.
 */
var Validator = {
	tips: {},

	showOverlay: function(id, message) {
		var element = $(id);
		if (!element) return;
		Validator.hideOverlay(id);
		element.addClassName('prowave-invalid');
		Validator.tips[id] = new Tip(element, message, {className: 'prowave-validator'});
	},

	hideOverlay: function(id) {
		if (Validator.tips[id]) Validator.tips[id].hide();
		delete Validator.tips[id];
		if ($(id)) $(id).removeClassName('prowave-invalid');
	},

	passes: function(kind, arg, value) {
		if (kind == 'required') return value.length > 0;
		if (value.length == 0) return true;
		if (kind == 'minLength') return value.length >= parseInt(arg, 10);
		if (kind == 'maxLength') return value.length <= parseInt(arg, 10);
		return new RegExp('^(?:' + arg + ')$').test(value);
	},

	register: function(id, rules) {
		var field = $(id);
		if (!field) return;
		field.observe('change', function() {
			var broken = rules.find(function(rule) { return !Validator.passes(rule[0], rule[1], $F(field)); });
			if (broken) Validator.showOverlay(id, broken[2]); else Validator.hideOverlay(id);
		});
	}
};

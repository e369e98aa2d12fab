/*
 * ProWAVE validation messages: Validator.showOverlay(clientId, message) shows the message
 * of a field that failed validation beside the field, in a Prototip tip.
 */
var Validator = {
	showOverlay: function(id, message) {
		var element = $(id);
		if (!element) return;
		element.addClassName('prowave-invalid');
		new Tip(element, message, {className: 'prowave-validator'});
	}
};

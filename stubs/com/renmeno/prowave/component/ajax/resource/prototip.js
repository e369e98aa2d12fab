/*
 * Stand-in for Prototip (tool tips for Prototype), which no package registry serves.
 * Only what ProWAVE's validator.js calls: new Tip(element, content, {className}) shows the content
 * in a box beside the element until the box is clicked.
 */
var Tip = Class.create({
	initialize: function(element, content, options) {
		this.element = $(element);
		this.tip = new Element('div', {'class': 'prototip ' + ((options && options.className) || '')}).update(content);
		this.tip.observe('click', this.hide.bind(this));
		document.body.appendChild(this.tip);
		this.show();
	},

	show: function() {
		var offset = this.element.cumulativeOffset();
		this.tip.setStyle({left: (offset.left + this.element.getWidth() + 4) + 'px', top: offset.top + 'px'});
		this.tip.show();
	},

	hide: function() {
		this.tip.hide();
	}
});

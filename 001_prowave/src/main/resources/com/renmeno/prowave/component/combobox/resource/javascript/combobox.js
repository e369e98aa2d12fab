/*
 * ProWAVE combo box, as HtmlComboBoxRenderer writes it:
 *   new prowave_Combobox({id, multiSelect, editable, hasTextLabel, showCheckbox, columns})
 * The text box <id>.textbox opens the list <id>.popup, whose item <id>.item<n> stands for option n of the hidden
 * select <id>.select that the form submits. A disabled (or read-only) combo box does not open. Item 0 is the free text when editable, or the placeholder text label.
 */
function prowave_Combobox(opts) {
	this.opts = opts;
	var id = opts.id, self = this;
	this.textbox = document.getElementById(id + '.textbox');
	this.popup = document.getElementById(id + '.popup');
	this.select = document.getElementById(id + '.select');
	var free = opts.editable || opts.hasTextLabel;
	for (var n = free ? 1 : 0; n < this.select.options.length; n++) {
		var item = document.getElementById(id + '.item' + n);
		if (!item || Element.hasClassName(item, 'comboBox-item-disabled')) continue;
		if (opts.showCheckbox && opts.multiSelect) {
			item.insertBefore(new Element('input', {type: 'checkbox', 'class': 'comboBox-check'}), item.firstChild);
		}
		Event.observe(item, 'click', this.choose.bind(this, n));
	}
	Event.observe(this.textbox, 'click', function() {
		if (!self.textbox.disabled) self.toggle();
	});
	if (opts.editable) {
		Event.observe(this.textbox, 'keyup', function() {
			var option = self.select.options[0];
			option.value = option.text = self.textbox.value;
			self.select.selectedIndex = 0;
		});
	}
	this.show();
}

prowave_Combobox.prototype.toggle = function() {
	this.popup.style.display = this.popup.style.display == 'none' ? 'block' : 'none';
};

/* item n is chosen: the option is selected (or toggled, when several can be) */
prowave_Combobox.prototype.choose = function(n) {
	var option = this.select.options[n];
	if (this.opts.multiSelect) {
		option.selected = !option.selected;
	} else {
		this.select.selectedIndex = n;
		this.popup.style.display = 'none';
	}
	this.show();
};

/* the text box shows the labels of the chosen options, or the text label when none is */
prowave_Combobox.prototype.show = function() {
	var labels = [], options = this.select.options, free = this.opts.editable || this.opts.hasTextLabel;
	for (var n = 0; n < options.length; n++) {
		var item = document.getElementById(this.opts.id + '.item' + n);
		var check = item && Element.down(item, 'input.comboBox-check');
		if (check) check.checked = options[n].selected;
		if (item) Element[options[n].selected ? 'addClassName' : 'removeClassName'](item, 'comboBox-item-selected');
		if (options[n].selected && !(free && n == 0 && !this.opts.editable)) labels.push(options[n].text);
	}
	if (labels.length > 0 || !this.opts.hasTextLabel) this.textbox.value = labels.join(', ');
	else this.textbox.value = options[0].text;
};

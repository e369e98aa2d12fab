/*
 * ProWAVE file attach: file fields added and removed in the page, up to a maximum.
 *   var f = new fileAttach(name, max); f.icon.attach = ...; f.icon.remove = ...; f.label.attach = ...;
 *   f.style = ...; f.styleClass = ...; document.write(f); f.init();
 * The fields are named DYNAMIC_FILE_<name>_<n>, as HtmlFileAttachRenderer reads them.
 */
function fileAttach(name, max) {
	this.name = name;
	this.max = parseInt(max, 10);
	this.icon = {attach: '', remove: ''};
	this.label = {attach: 'Attach'};
	this.style = '';
	this.styleClass = '';
	this.count = 0;
	this.sequence = 0;
}

fileAttach.prototype.toString = function() {
	return '<div id="' + this.name + '_attach" class="' + this.styleClass + '" style="' + this.style + '">'
		+ '<div id="' + this.name + '_files"></div>'
		+ '<a href="#" id="' + this.name + '_add" onclick="' + this.name + '.add(); return false;">'
		+ '<img src="' + this.icon.attach + '" alt=""/>' + this.label.attach + '</a></div>';
};

fileAttach.prototype.init = function() {
	this.add();
};

/* a new file field, while there are fewer than the maximum */
fileAttach.prototype.add = function() {
	if (this.count >= this.max) return;
	var id = this.name + '_file' + this.sequence;
	var row = new Element('div', {id: id});
	row.insert(new Element('input', {type: 'file', name: 'DYNAMIC_FILE_' + this.name + '_' + this.sequence}));
	var remove = new Element('img', {src: this.icon.remove, alt: 'remove', 'class': 'remove'});
	remove.observe('click', this.remove.bind(this, id));
	row.insert(remove);
	$(this.name + '_files').insert(row);
	this.sequence++;
	this.count++;
	$(this.name + '_add').style.display = this.count < this.max ? '' : 'none';
};

fileAttach.prototype.remove = function(id) {
	$(id).remove();
	this.count--;
	$(this.name + '_add').style.display = '';
};

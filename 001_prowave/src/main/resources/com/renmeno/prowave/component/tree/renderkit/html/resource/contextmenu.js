/*
 * ProWAVE tree context menus: ProWaveCtxMenu.attach(className, menuId) shows the list menuId where a node
 * link of that class is right clicked; ProWaveCtxMenu.target is that link until an entry is chosen.
 */
var ProWaveCtxMenu = {
	target: null,

	attach: function(className, menuId) {
		Event.observe(document, 'contextmenu', function(e) {
			var link = Event.findElement(e, 'a');
			if (!link || !link.hasClassName || !link.hasClassName(className)) return;
			Event.stop(e);
			ProWaveCtxMenu.target = link;
			var menu = $(menuId);
			menu.setStyle({left: Event.pointerX(e) + 'px', top: Event.pointerY(e) + 'px', display: 'block'});
		});
		Event.observe(document, 'click', function() {
			if ($(menuId)) $(menuId).style.display = 'none';
		});
	}
};

/*
 * Stand-in for the DHTML Suite menu item (menuItem.js): in this stand-in, the items are drawn by
 * DHTMLSuite.menuCommon.drawItems (menuCommon.js); this file only marks where DHTML Suite has its menu item.
 */
var DHTMLSuite = window.DHTMLSuite || {};
DHTMLSuite.menuItem = {};

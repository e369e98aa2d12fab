/*
 * Renders an HtmlLayout as a div whose children are arranged according to its type: "border" sorts
 * layer children into north, west, center, east and south regions, "flow" floats children side by
 * side, "stack" places them one above another, and any other type renders the children plainly.
 * encodeBegin opens the container div and writes its style. encodeChildren then hands off to one
 * method per type. Each of these writes the region markup and the gap or splitter bars, then an
 * inline script that builds a client-side layout object from the element ids it has just written.
 * Ids in the markup and in the script come from the same strings, so the two must be changed
 * together. The needed stylesheet and scripts are registered in the page header before any script
 * is written.
 */
package com.renmeno.prowave.component.layout;

import com.renmeno.prowave.basekit.component.theme.ThemeProperties;
import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.shared_tomahawk.renderkit.RendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HTML;
import org.apache.myfaces.shared_tomahawk.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.shared_tomahawk.renderkit.html.util.JavascriptUtils;
import com.renmeno.prowave.component.prototype.PrototypeResourceLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Renderer class for {@link HtmlLayout} component.
 */
public class HtmlLayoutRenderer extends HtmlLayerRenderer {

	/**
	 * Label values recognized case-insensitively as border regions. NORTH/TOP, SOUTH/BOTTOM,
	 * EAST/RIGHT and WEST/LEFT are synonyms, while CENTER and CONTENTS reach the center region
	 * through the switch default.
	 */
	enum BorderPosition { CENTER, NORTH, WEST, EAST, SOUTH, CONTENTS, TOP, LEFT, RIGHT, BOTTOM };

    @Override
    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        // Rejects a component that is not an HtmlLayout before the cast below.
        RendererUtils.checkParamValidity(context, component, HtmlLayout.class);
        ResponseWriter writer = context.getResponseWriter();
        HtmlLayout layout = (HtmlLayout) component;

        writer.startElement("div", component);
        writer.writeAttribute("id", component.getClientId(context), null);

        // Border layouts default to relative positioning and hidden overflow. The values are
        // stored on the component and only when unset, so an explicit position or overflow from
        // the page is kept.
        if ("border".equals(layout.getType())) {
			if (layout.getPosition() == null) {
				layout.setPosition("relative");
			}
			if (layout.getOverflow() == null) {
				layout.setOverflow("hidden");
			}
		}

        // Alignment is done by appending auto margins to the user style. For example, style
        // "width:300px;" with align "center" becomes "width:300px;margin:0 auto;", and with
        // "right" it becomes "width:300px;margin-left:auto;". Any other align value writes the
        // style unchanged.
        String align = layout.getAlign();
        String style = layout.getStyle() == null ? "" : layout.getStyle();
        if (align != null) {
        	if (align.equals("center")) {
        		writer.writeAttribute("style", style + "margin:0 auto;", null);
        	} else if (align.equals("right")) {
        		writer.writeAttribute("style", style + "margin-left:auto;", null);
        	} else {
        		writer.writeAttribute("style", layout.getStyle(), null);
        	}
        } else {
        	writer.writeAttribute("style", layout.getStyle(), null);
        }

        // Style is excluded from the pass-through set because it was already written above, so it
        // is not emitted twice.
        HtmlRendererUtils.renderHTMLAttributes(writer, component, HTML.COMMON_PASSTROUGH_ATTRIBUTES_WITHOUT_STYLE);
    }

    @Override
    public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
        RendererUtils.checkParamValidity(context, component, HtmlLayout.class);
        HtmlLayout layout = (HtmlLayout) component;
        // A null or unrecognized type falls to the last branch, which renders the children in
        // order with no wrapper markup and no script.
        String type = layout.getType();
        if ("border".equals(type)) {
        	renderBorderLayout(context, layout);
        }
        else if ("flow".equals(type)) {
        	renderFlowLayout(context, layout);
        }
        else if ("stack".equals(type)) {
        	renderDivLayout(context, layout);
        }
        else {
        	RendererUtils.renderChildren(context, layout);
        }
    }
	
	/**
	 * Renders children components that define <code>BorderLayout</code>.
	 */
	private void renderBorderLayout(FacesContext context, HtmlLayout layout) throws IOException {
		ResponseWriter writer = context.getResponseWriter();

		// Arrange components by position like 'top', 'bottom' and so on.
		List<HtmlLayer> northList = new ArrayList<HtmlLayer>();
		List<HtmlLayer> westList = new ArrayList<HtmlLayer>();
		List<HtmlLayer> centerList = new ArrayList<HtmlLayer>();
		List<HtmlLayer> eastList = new ArrayList<HtmlLayer>();
		List<HtmlLayer> southList = new ArrayList<HtmlLayer>();
		// Holds rendered children that are not HtmlLayer instances. These always end up in the
		// generated center div, never in a side region.
		List<UIComponent> otherList = new ArrayList<UIComponent>();
		int childCount = layout.getChildCount();
		// With no children at all, border rendering writes nothing: no regions, no resources and
		// no script.
		if (childCount > 0) {
			for (UIComponent child : layout.getChildren()) {
				// Children with rendered=false are dropped here, so they get neither markup nor a
				// script entry.
				if (!child.isRendered()) {
					continue;
				}
				else if (child instanceof HtmlLayer) {
					HtmlLayer layer = (HtmlLayer) child;
					String label = layer.getLabel();
					// The isBorderPosition check must come before valueOf, because valueOf throws
					// on an unknown name. A label "Top" upper-cases to TOP and goes to northList,
					// while a missing label or one like "middle" sends the layer to the center.
					if (label != null && isBorderPosition(label)) {
						switch (BorderPosition.valueOf(label.toUpperCase())) {
						case NORTH:
						case TOP:
							northList.add(layer);
							break;
						case SOUTH:
						case BOTTOM:
							southList.add(layer);
							break;
						case EAST:
						case RIGHT:
							eastList.add(layer);
							break;
						case WEST:
						case LEFT:
							westList.add(layer);
							break;
						default:
							centerList.add(layer);
							break;
						}
					}
					else {
						centerList.add(layer);
					}
				}
				else {
					otherList.add(child);
				}
			}
			
			addScriptAndCSSResources(context, layout);

			String clientId = layout.getClientId(context);
			StringBuffer script = new StringBuffer();
			// jsId is the client id turned into a valid JavaScript identifier and used as the
			// global variable name. The raw clientId is still passed as id so the script receives
			// the element's actual id.
			String jsId = JavascriptUtils.getValidJavascriptName(clientId, false);

			script.append("var ").append(jsId).append("=new prowave_BorderLayout({");
			script.append("jsid:'").append(jsId).append("',");
			script.append("id:'").append(clientId).append("',");

			// hgap sizes the bars above and below the middle row, and vgap sizes the bars beside
			// west and east. split and collapsible are the defaults for every region.
			int hgap = layout.getHgap();
			int vgap = layout.getVgap();
			boolean split = layout.isSplit();
			boolean collapsible = layout.isCollapsible();
			
        	// Each region follows the same pattern. A single layer is rendered directly and its
        	// own client id becomes the region id, while several layers are wrapped in a generated
        	// div such as clientId + ".north". The north bar is written after the content.
        	if (northList.size() > 0) {
				String subId = clientId + ".north";
				String barId = clientId + ".nbar";
				boolean subSplit = split;
				boolean subCollapsible = collapsible;
				if (northList.size() == 1) {
					HtmlLayer sub = northList.get(0);
					subId = sub.getClientId(context);
					if (sub instanceof HtmlLayout) {
						HtmlLayout sublayout = (HtmlLayout) sub;
						// The flags are OR-ed, so a nested HtmlLayout can turn on splitting or
						// collapsing for its own region but cannot turn off the parent's setting.
						subSplit = split || sublayout.isSplit();
						subCollapsible = collapsible || sublayout.isCollapsible();
					}
					
					// Overflow defaults to auto so region content scrolls. Like the other defaults
					// here, it is stored on the child and only when the child left it unset.
					if (sub.getOverflow() == null) {
						sub.setOverflow("auto");
					}

					RendererUtils.renderChild(context, sub);
					
					renderHgapOrSplitter(writer, layout, barId, hgap, subSplit, subCollapsible, "splitter-up");
				}
				else {
					writer.startElement("div", layout);
					writer.writeAttribute("id", subId, null);
					writer.writeAttribute("style", "overflow:auto;", null);
	
					for (UIComponent child : northList) {
						RendererUtils.renderChild(context, child);
					}
					
					writer.endElement("div");
					
					renderHgapOrSplitter(writer, layout, barId, hgap, subSplit, subCollapsible, "splitter-up");
				}
				
				// Every region entry ends with a comma. The fit and brd keys appended last close
				// the object literal, so the closing brace is never preceded by a comma.
				script.append("north:{id:'").append(subId).append("',");
            	script.append("barid:'").append(barId).append("',");
            	script.append("split:").append(subSplit).append(",");
            	script.append("collapsible:").append(subCollapsible).append("},");
			}
			

			// WEST & EAST: Use sub-contents tag('sub') that uses css 'position:relative'.
			if (westList.size() > 0 || eastList.size() > 0) {
				// Wrapper for the middle row, with id clientId + ".sub". It is relatively
				// positioned so that west and east regions, absolutely placed at top:0 with left:0
				// or right:0, anchor to its corners.
				writer.startElement("div", layout);
				writer.writeAttribute("id", clientId + ".sub", null);
				writer.writeAttribute("style", "position:relative;overflow:hidden;", null);

				if (westList.size() > 0) {
					String subId = clientId + ".west";
					String barId = clientId + ".wbar";
					boolean subSplit = split;
					boolean subCollapsible = collapsible;
					if (westList.size() == 1) {
						HtmlLayer sub = westList.get(0);
						subId = sub.getClientId(context);
						if (sub instanceof HtmlLayout) {
							HtmlLayout sublayout = (HtmlLayout) sub;
							subSplit = split || sublayout.isSplit();
							subCollapsible = collapsible || sublayout.isCollapsible();
						}
						
						if (sub.getOverflow() == null) {
							sub.setOverflow("auto");
						}
						// A single west layer defaults to absolute position at the top-left of the
						// .sub wrapper. Any of these properties already set on the layer is left
						// alone.
						if (sub.getPosition() == null) {
							sub.setPosition("absolute");
						}
						if (sub.getTop() == null) {
							sub.setTop("0");
						}
						if (sub.getLeft() == null) {
							sub.setLeft("0");
						}

						RendererUtils.renderChild(context, sub);
						
						renderVgapOrSplitter(writer, layout, barId, vgap, subSplit, subCollapsible, "splitter-left");
					}
					else {
						writer.startElement("div", layout);
						writer.writeAttribute("id", subId, null);
						writer.writeAttribute("style", "position:absolute;top:0;left:0;overflow:auto;", null);
	
						for (UIComponent child : westList) {
							RendererUtils.renderChild(context, child);
						}
						
						writer.endElement("div");
						
						renderVgapOrSplitter(writer, layout, barId, vgap, subSplit, subCollapsible, "splitter-left");
					}
					
					script.append("west:{id:'").append(subId).append("',");
					script.append("barid:'").append(barId).append("',");
					script.append("split:").append(subSplit).append(",");
					script.append("collapsible:").append(subCollapsible).append("},");
				}
				
				// The center is written between west and east. One center layer with no non-layer
				// children is rendered directly. Otherwise all center layers and then all other
				// children go, in that order, into a div with id clientId + ".center". This div is
				// still written, empty, when there is nothing to put in it.
				if (centerList.size() == 1 && otherList.size() < 1) {
					HtmlLayer sub = centerList.get(0);
					if (sub.getOverflow() == null) {
						sub.setOverflow("auto");
					}
					RendererUtils.renderChild(context, sub);

					script.append("center:'").append(sub.getClientId(context)).append("',");
				}
				else {
					String centerId = clientId + ".center";
					writer.startElement("div", layout);
					writer.writeAttribute("id", centerId, null);
					writer.writeAttribute("style", "overflow:auto;", null);
	
					for (UIComponent child : centerList) {
						RendererUtils.renderChild(context, child);
					}
					for (UIComponent child : otherList) {
						RendererUtils.renderChild(context, child);
					}

					writer.endElement("div");

					script.append("center:'").append(centerId).append("',");
				}

				if (eastList.size() > 0) {
					String subId = clientId + ".east";
					String barId = clientId + ".ebar";
					boolean subSplit = split;
					boolean subCollapsible = collapsible;
					if (eastList.size() == 1) {
						HtmlLayer sub = eastList.get(0);
						subId = sub.getClientId(context);
						if (sub instanceof HtmlLayout) {
							HtmlLayout sublayout = (HtmlLayout) sub;
							subSplit = split || sublayout.isSplit();
							subCollapsible = collapsible || sublayout.isCollapsible();
						}
						
						if (sub.getOverflow() == null) {
							sub.setOverflow("auto");
						}
						if (sub.getPosition() == null) {
							sub.setPosition("absolute");
						}
						if (sub.getTop() == null) {
							sub.setTop("0");
						}
						if (sub.getRight() == null) {
							sub.setRight("0");
						}
						
						// Unlike west, the east bar is written before the east content, so in
						// document order it sits between the center and the east region.
						renderVgapOrSplitter(writer, layout, barId, vgap, subSplit, subCollapsible, "splitter-right");
						
						RendererUtils.renderChild(context, sub);					
					}
					else {
						renderVgapOrSplitter(writer, layout, barId, vgap, subSplit, subCollapsible, "splitter-right");
						
						writer.startElement("div", layout);
						writer.writeAttribute("id", subId, null);
						writer.writeAttribute("style", "position:absolute;top:0;right:0;overflow:auto;", null);

						for (UIComponent child : eastList) {
							RendererUtils.renderChild(context, child);
						}

						writer.endElement("div");
					}
					
					script.append("east:{id:'").append(subId).append("',");
					script.append("barid:'").append(barId).append("',");
					script.append("split:").append(subSplit).append(",");
					script.append("collapsible:").append(subCollapsible).append("},");
				}
				writer.endElement("div");
				
				// The subid value is built from the same clientId + ".sub" string as the wrapper's
				// id attribute above, so the two stay in step.
				script.append("subid:'").append(clientId).append(".sub',");
			}
			else if (centerList.size() == 1 && otherList.size() < 1) {
				HtmlLayer sub = centerList.get(0);

				if (sub.getOverflow() == null) {
					sub.setOverflow("auto");
				}

				RendererUtils.renderChild(context, sub);
				
				script.append("center:'").append(sub.getClientId(context)).append("',");
			}
			else {
				String centerId = clientId + ".center";

				writer.startElement("div", layout);
				writer.writeAttribute("id", centerId, null);
				writer.writeAttribute("style", "overflow:auto;", null);

				for (UIComponent child : centerList) {
					RendererUtils.renderChild(context, child);
				}
				for (UIComponent child : otherList) {
					RendererUtils.renderChild(context, child);
				}

				writer.endElement("div");
				
				script.append("center:'").append(centerId).append("',");
			}

			if (southList.size() > 0) {
				String subId = clientId + ".south";
				String barId = clientId + ".sbar";
				boolean subSplit = split;
				boolean subCollapsible = collapsible;
				if (southList.size() == 1) {
					HtmlLayer sub = southList.get(0);
					subId = sub.getClientId(context);
					if (sub instanceof HtmlLayout) {
						HtmlLayout sublayout = (HtmlLayout) sub;
						subSplit = split || sublayout.isSplit();
						subCollapsible = collapsible || sublayout.isCollapsible();
					}
					
					if (sub.getOverflow() == null) {
						sub.setOverflow("auto");
					}

					// The south bar comes before the south content, so it separates the middle row
					// from the south region.
					renderHgapOrSplitter(writer, layout, barId, hgap, subSplit, subCollapsible, "splitter-down");
					
					RendererUtils.renderChild(context, sub);
				}
				else {
					renderHgapOrSplitter(writer, layout, barId, hgap, subSplit, subCollapsible, "splitter-down");
					
					writer.startElement("div", layout);
					writer.writeAttribute("id", subId, null);
					writer.writeAttribute("style", "overflow:auto;", null);
	
					for (UIComponent child : southList) {
						RendererUtils.renderChild(context, child);
					}
					
					writer.endElement("div");
				}
				
				script.append("south:{id:'").append(subId).append("',");
            	script.append("barid:'").append(barId).append("',");
            	script.append("split:").append(subSplit).append(",");
            	script.append("collapsible:").append(subCollapsible).append("},");
			}

			// Example with one north layer "n", one center layer "c" and split, collapsible and
			// fit all false: the object continues
			// "north:{id:'n',barid:'<clientId>.nbar',split:false,collapsible:false},center:'c',fit:false,brd:'0'});".
			// brd falls back to "0" when no border width is set.
			script.append("fit:").append(layout.isFitToBody()).append(",");
			String brd = layout.getBorderWidth();
			script.append("brd:'").append(brd != null ? brd : "0").append("'});");

			writer.startElement("script", layout);
			writer.writeAttribute("type", "text/javascript", null);
			writer.writeText(script.toString(), null);
			writer.endElement("script");
		}
	}

	/**
	 * Writes the bar that sits above or below a region. With split, it writes a resizable
	 * full-width bar of class splitter-resize whose height is gap pixels, or 5px when gap is zero
	 * or negative. Without split, it writes a plain spacer only when gap is positive, so gap 0
	 * writes nothing even though the caller still passes barId to the script.
	 */
	private static void renderHgapOrSplitter(ResponseWriter writer, UIComponent component, String barId, int gap, boolean split, boolean collapsible, final String collapsibleClass) throws IOException {
		if (split) {
			writer.startElement("div", component);
			writer.writeAttribute("id", barId, null);
			writer.writeAttribute("style", "width:100%;height:" + (gap > 0 ? gap + "px;" : "5px;"), null);
			writer.writeAttribute("class", "splitter-resize", null);
			// With collapsible, the bar holds an inner handle div carrying the caller's class,
			// such as "splitter-up" or "splitter-down".
			if (collapsible) {
				writer.startElement("div", component);
				writer.writeAttribute("class", collapsibleClass, null);
				// write rather than writeText, so the entity is output as is and not escaped,
				// which keeps the bar from being empty.
				writer.write("&nbsp;");
				writer.endElement("div");
			}
			else {
				writer.write("&nbsp;");
			}
			writer.endElement("div");
		}
		else if (gap > 0) {
			writer.startElement("div", component);
			writer.writeAttribute("id", barId, null);
			writer.writeAttribute("style", "overflow:hidden;height:" + gap + "px;", null);
			writer.write("&nbsp;");
			writer.endElement("div");
		}
	}

	/**
	 * Vertical counterpart of renderHgapOrSplitter for bars beside west and east. The bar is
	 * absolutely placed at top:0 with full height and a width of gap pixels, or 5px when split and
	 * gap is not positive. Its horizontal offset is not set here.
	 */
	private static void renderVgapOrSplitter(ResponseWriter writer, UIComponent component, String barId, int gap, boolean split, boolean collapsible, final String collapsibleClass) throws IOException {
		if (split) {
			writer.startElement("div", component);
			writer.writeAttribute("id", barId, null);
			writer.writeAttribute("style", "position:absolute;top:0;height:100%;width:" + (gap > 0 ? gap + "px;" : "5px;"), null);
			writer.writeAttribute("class", "splitter-resize", null);
			if (collapsible) {
				writer.startElement("div", component);
				writer.writeAttribute("class", collapsibleClass, null);
				writer.write("&nbsp;");
				writer.endElement("div");
			}
			else {
				writer.write("&nbsp;");
			}
			writer.endElement("div");
		}
		else if (gap > 0) {
			writer.startElement("div", component);
			writer.writeAttribute("id", barId, null);
			writer.writeAttribute("style", "position:absolute;top:0;overflow:hidden;width:" + gap + "px;", null);
			writer.write("&nbsp;");
			writer.endElement("div");
		}
	}

	/**
	 * Renders children components that define <code>FlowLayout</code>.
	 */
	private void renderFlowLayout(FacesContext context, HtmlLayout layout) throws IOException {
		// Floats each rendered child left, with a bar between consecutive children. The script
		// receives one array of alternating layer and bar entries. When there are no children, it
		// falls back to renderChildren without adding resources or a script.
		int childCount = layout.getChildCount();
		if (childCount > 0) {
			ResponseWriter writer = context.getResponseWriter();
			String clientId = layout.getClientId(context);

			int vgap = layout.getVgap();
			boolean split = layout.isSplit();
			boolean collapsible = layout.isCollapsible();

			// index counts layers and bars together, so the ids alternate. With three rendered
			// children, the layers get .layer0, .layer2 and .layer4, and the bars get .bar1 and
			// .bar3.
			int index = 0;

			addScriptAndCSSResources(context, layout);

			StringBuffer script = new StringBuffer();
			String jsId = JavascriptUtils.getValidJavascriptName(clientId, false);

			script.append("var ").append(jsId).append("=new prowave_FlowLayout({");
			script.append("id:'").append(clientId).append("',");
			script.append("layers:new Array(");

			for (UIComponent child : layout.getChildren()) {
				if (!child.isRendered()) {
					continue;
				}
				// Testing index instead of the loop position means skipped children never cause a
				// leading bar before the first rendered one.
				if (index > 0) {
					String bar_id = clientId + ".bar" + index;
					// A bar entry is added to the script even when no bar element is written,
					// which happens when split is false and vgap is zero.
					script.append(",{id:'").append(bar_id).append("'");

					if (split) {
						writer.startElement("div", layout);
						writer.writeAttribute("id", bar_id, null);
						writer.writeAttribute("style", "float:left;overflow:hidden;height:100%;width:" + (vgap > 0 ? vgap + "px;" : "5px;"), null);
						writer.writeAttribute("class", "splitter-resize", null);
						if (collapsible) {
							writer.startElement("div", layout);
							writer.writeAttribute("class", "splitter-left", null);
							writer.write("&nbsp;");
							writer.endElement("div");
							// The collapse:'prev' key is added only when both split and
							// collapsible are true. Otherwise the bar entry carries just its id
							// and the splitter flag.
							script.append(",collapse:'prev'");
						}
						else {
							writer.write("&nbsp;");
						}
						writer.endElement("div");
					}
					else if (vgap > 0) {
						writer.startElement("div", layout);
						writer.writeAttribute("id", bar_id, null);
						writer.writeAttribute("style", "float:left;overflow:hidden;width:" + vgap + "px;", null);
						writer.write("&nbsp;");
						writer.endElement("div");
					}

					script.append(",splitter:").append(split).append("}");

					index++;
				}

				String layer_id = clientId + ".layer" + index;
				if (child instanceof HtmlLayer) {
					HtmlLayer layer = (HtmlLayer) child;
					String position = layer.getPosition();
					if (position != null) {
						// Layers positioned absolute or fixed keep that position and are not
						// floated. Any other position is cleared and replaced by float left, and a
						// null position is also floated left. These changes stay on the component.
						if (!(position.equals("absolute") || position.equals("fixed"))) {
							layer.setPosition(null);
							layer.setFloating("left");
						}
					}
					else {
						layer.setFloating("left");
					}

					if (layer.getOverflow() == null) {
						layer.setOverflow("auto");
					}
					RendererUtils.renderChild(context, child);

					// An HtmlLayer child is listed in the script under its own client id,
					// replacing the generated .layerN id. Other children are wrapped in a floated
					// div that carries the generated id.
					layer_id = child.getClientId(context);
				}
				else {
					writer.startElement("div", layout);
					writer.writeAttribute("id", layer_id, null);
					writer.writeAttribute("style", "float:left;overflow:auto;", null);

					RendererUtils.renderChild(context, child);

					writer.endElement("div");
				}
				// The first array entry has no leading comma, which keeps the array literal
				// well-formed.
				if (index == 0) {
					script.append("{id:'").append(layer_id).append("'}");
				}
				else {
					script.append(",{id:'").append(layer_id).append("'}");
				}

				index++;
			}

			script.append("),");
			// Example with two plain children, split false and vgap 0 for client id X: "layers:new
			// Array({id:'X.layer0'},{id:'X.bar1',splitter:false},{id:'X.layer2'}),fit:false});".
			script.append("fit:").append(layout.isFitToBody()).append("});");

			writer.startElement("script", layout);
			writer.writeAttribute("type", "text/javascript", null);
			writer.writeText(script.toString(), null);
			writer.endElement("script");
		}
		else {
			RendererUtils.renderChildren(context, layout);
		}
	}

	/**
	 * Renders children components that define <code>DivLayout</code>.
	 */
	private void renderDivLayout(FacesContext context, HtmlLayout layout) throws IOException {
		// Stacks children vertically, with horizontal bars of height hgap between them, and builds
		// the script the same way as the flow layout. childCount includes unrendered children, so
		// two children of which only one is rendered still take this path. A single child is
		// rendered plainly, with no script or resources.
		int childCount = layout.getChildCount();
		if (childCount > 1) {
			ResponseWriter writer = context.getResponseWriter();
			String clientId = layout.getClientId(context);

			int hgap = layout.getHgap();
			boolean split = layout.isSplit();
			boolean collapsible = layout.isCollapsible();

			int index = 0;

			addScriptAndCSSResources(context, layout);

			StringBuffer script = new StringBuffer();
			String jsId = JavascriptUtils.getValidJavascriptName(clientId, false);

			script.append("var ").append(jsId).append("=new prowave_DivLayout({");
			script.append("id:'").append(clientId).append("',");
			script.append("layers:new Array(");

			for (UIComponent child : layout.getChildren()) {
				if (!child.isRendered()) {
					continue;
				}
				if (index > 0) {
					String bar_id = clientId + ".bar" + index;
					script.append(",{id:'").append(bar_id).append("'");

					if (split) {
						writer.startElement("div", layout);
						writer.writeAttribute("id", bar_id, null);
						writer.writeAttribute("style", "overflow:hidden;height:" + (hgap > 0 ? hgap + "px;" : "5px;"), null);
						writer.writeAttribute("class", "splitter-resize", null);
						if (collapsible) {
							writer.startElement("div", layout);
							// Handle class for a collapsible bar between stacked layers.
							writer.writeAttribute("class", "splitter-top", null);
							writer.write("&nbsp;");
							writer.endElement("div");
							script.append(",collapse:'prev'");
						}
						else {
							writer.write("&nbsp;");
						}
						writer.endElement("div");
					}
					else if (hgap > 0) {
						writer.startElement("div", layout);
						writer.writeAttribute("id", bar_id, null);
						writer.writeAttribute("style", "overflow:hidden;height:" + hgap + "px;", null);
						writer.write("&nbsp;");
						writer.endElement("div");
					}

					script.append(",splitter:").append(split).append("}");

					index++;
				}

				String layer_id = clientId + ".layer" + index;
				if (child instanceof HtmlLayer) {
					HtmlLayer layer = (HtmlLayer) child;
					String position = layer.getPosition();
					if (position != null) {
						// Only absolute or fixed positions survive. Unlike the flow layout, no
						// float is set, so the layers stack in normal document flow.
						if (!(position.equals("absolute") || position.equals("fixed"))) {
							layer.setPosition(null);
						}
					}

					if (layer.getOverflow() == null) {
						layer.setOverflow("auto");
					}
					RendererUtils.renderChild(context, child);

					layer_id = child.getClientId(context);
				}
				else {
					writer.startElement("div", layout);
					writer.writeAttribute("id", layer_id, null);
					writer.writeAttribute("style", "overflow:auto;", null);

					RendererUtils.renderChild(context, child);

					writer.endElement("div");
				}

				if (index == 0) {
					script.append("{id:'").append(layer_id).append("'}");
				}
				else {
					script.append(",{id:'").append(layer_id).append("'}");
				}

				index++;
			}

			script.append("),");
			script.append("fit:").append(layout.isFitToBody()).append("});");

			writer.startElement("script", layout);
			writer.writeAttribute("type", "text/javascript", null);
			writer.writeText(script.toString(), null);
			writer.endElement("script");
		}
		else {
			RendererUtils.renderChildren(context, layout);
		}
	}

	/**
	 * Compares each enum name with the upper-cased label and returns false instead of throwing on
	 * an unknown value. The label must not be null, which the caller checks.
	 */
	private static boolean isBorderPosition(String label) {
		for (BorderPosition position : BorderPosition.values()) {
			if (position.name().equals(label.toUpperCase())) return true;
		}
		return false;
	}

    /**
     * Adds script and CSS files to show this component.
     */
	private static void addScriptAndCSSResources(FacesContext context, UIComponent component) {
        // Registers files at the start of the page header. layout.css is skipped when
        // ThemeProperties reports that themes are enabled, while prototype.js and layout.js are
        // always added.
        AddResource addresource = AddResourceFactory.getInstance(context);

        if (!ThemeProperties.isEnabled(context)) {
        	addresource.addStyleSheet(context, AddResource.HEADER_BEGIN, HtmlLayoutRenderer.class, "css/layout.css");
        }

		addresource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, PrototypeResourceLoader.class, "prototype.js");
        addresource.addJavaScriptAtPosition(context, AddResource.HEADER_BEGIN, HtmlLayoutRenderer.class, "javascript/layout.js");
	}
}

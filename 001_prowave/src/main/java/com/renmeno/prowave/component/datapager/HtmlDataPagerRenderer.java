/*
 * Renders a data pager on top of the MyFaces data scroller renderer, in one of two styles. When
 * the pager's type is "select", it writes a table holding a drop-down of page numbers and a
 * button, instead of the scroller's usual links. Otherwise it fills in default image facets and
 * hands off to the inherited rendering. The image base URI comes from the theme properties, or,
 * when theming is disabled, from AddResource, which also adds a stylesheet to the page header.
 * renderScroller is the entry point and calls renderPaginator or setDefaultFacet.
 */
package com.renmeno.prowave.component.datapager;

import com.renmeno.prowave.basekit.component.theme.ThemeProperties;
import org.apache.myfaces.renderkit.html.util.AddResource;
import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;
import org.apache.myfaces.custom.datascroller.HtmlDataScrollerRenderer;

import java.io.IOException;
import java.util.List;

import javax.faces.application.Application;
import javax.faces.component.UISelectItem;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Both overridden methods cast the scroller to HtmlDataPager, so using this renderer with any
 * other scroller component throws ClassCastException.
 */
public class HtmlDataPagerRenderer extends HtmlDataScrollerRenderer {
    
    protected void renderScroller(FacesContext context, HtmlDataScroller scroller)
        throws IOException{
        // Default image base from the theme, ending in a slash so that file names such as
        // "first.gif" can be appended directly.
        String uri = ThemeProperties.getUri(context, false)+"images/datapager/";
        // With theming off, the pager's stylesheet is queued for the header, and images are served
        // as resources relative to this class instead.
        if (ThemeProperties.isEnabled(context) == false){
            AddResource addResource_ = AddResourceFactory.getInstance(context);
            addResource_.addStyleSheet(context, AddResource.HEADER_BEGIN, HtmlDataPagerRenderer.class, "css/datapager.css");
            uri = addResource_.getResourceUri(context, HtmlDataPagerRenderer.class, "images/datapager/", false);
        }
        HtmlDataPager dataPager = (HtmlDataPager) scroller;
        // A null type, or any value other than "select", takes the image-facet path below.
        if( dataPager.getType() != null && dataPager.getType().equals("select")) {
            // Example: with renderFacetsIfSinglePage false and a page count of 1, or 0, nothing at
            // all is written.
            if( dataPager.isRenderFacetsIfSinglePage() == false && dataPager.getPageCount() <= 1) {
                return;
            }
            renderPaginator(context, dataPager);
            return;
        }
        
        // Facets are filled in just before delegating, so the inherited renderer finds images for
        // its links.
        dataPager = setDefaultFacet(context, dataPager, uri);
        super.renderScroller(context, dataPager);
    }
    
    protected void renderPaginator(FacesContext context,
            HtmlDataScroller scroller) throws IOException {
        HtmlDataPager dataPager = (HtmlDataPager) scroller;
        // The type test is repeated here so that a call for a non-select pager falls through to
        // the inherited paginator.
        if( dataPager.getType() != null && dataPager.getType().equals("select")) {
            ResponseWriter writer = context.getResponseWriter();
            int maxPage = scroller.getPageCount();
            int currPage = scroller.getPageIndex();
            String idx;            
            
            Application app = context.getApplication();
            // The menu is built fresh and marked transient on every render, so it is not saved
            // with the view state; its parent is set but it is not added to the scroller's
            // children.
            HtmlSelectOneMenu selPage = (HtmlSelectOneMenu)app.createComponent("javax.faces.HtmlSelectOneMenu");
            selPage.setParent(scroller);
            String id = scroller.getClientId(context);
            // Keeps only the last segment of the client id, e.g. "form:pager" becomes the menu id
            // "pager".
            int sepIdx = id.lastIndexOf(':');
            id = id.substring(sepIdx + 1);
            selPage.setId(id);
            selPage.setTransient(true);

            // Item values run from "idx1" to "idxN", so the current page is preselected only when
            // getPageIndex equals one of 1..N; e.g. page index 3 selects the item labelled "3".
            selPage.setValue("idx" + String.valueOf(currPage));
            List selectItmChildren = selPage.getChildren();
            // A page count of 0 yields an empty menu.
            for(int i =0 ; i < maxPage; i++) {
                idx = String.valueOf(i + 1);
                UISelectItem item = (UISelectItem)app.createComponent("javax.faces.SelectItem");
                item.setTransient(true);
                item.setItemLabel(idx);
                item.setItemValue("idx" + idx);
                selectItmChildren.add(item);
            }
                   
            // Class and style attributes come from the scroller's paginator table settings and are
            // omitted when null.
            writer.startElement("table" , scroller);
            String currentClass = scroller.getPaginatorTableClass();
            if (currentClass != null) {
                writer.writeAttribute("class", currentClass, null);
            }
            String currentStyle = scroller.getPaginatorTableStyle();
            if (currentStyle != null) {
                writer.writeAttribute("style", currentStyle, null);
            }
            writer.startElement("tr", scroller);
            
            writer.startElement("td", scroller);
            // The menu is not in the component tree, so it is encoded here by hand through all
            // three encode phases.
            selPage.encodeBegin(context);
            selPage.encodeChildren(context);
            selPage.encodeEnd(context);
            writer.endElement("td");
            
            writer.startElement("td", scroller);
            // The button always has the fixed id "pageMove" and the label "Move".
            HtmlCommandButton btn = (HtmlCommandButton)app.createComponent("javax.faces.HtmlCommandButton");
            btn.setId("pageMove");
            btn.setParent(scroller);
            btn.setValue("Move");
            btn.encodeBegin(context);
            btn.encodeChildren(context);
            btn.encodeEnd(context);

            writer.endElement("td");
            
            writer.endElement("tr");
            writer.endElement("table");
            return;
        }
        // Any non-select pager uses the inherited paginator.
        super.renderPaginator(context, dataPager);
    }
    
    /**
     * Defaults apply only when all seven facets are unset; if even one is set, none are added. The
     * same pager instance is returned in both cases.
     */
    private HtmlDataPager setDefaultFacet(FacesContext context, HtmlDataPager scroller, String contextPath) {
        if (scroller.getFirst() == null
                && scroller.getFastRewind() == null && scroller.getPrevious() == null
                && scroller.getNext() == null && scroller.getFastForward() == null
                && scroller.getLast() == null && scroller.getSeparator() == null) {

            Application application = context.getApplication();
            
            if (scroller.getFirst() == null) {
                HtmlGraphicImage first = (HtmlGraphicImage) application
                        .createComponent("javax.faces.HtmlGraphicImage");
                // Ids are built from the pager id, e.g. "pager" gives "pager_first_image".
                String uId = scroller.getId()+ "_" + "first" + "_image";
                first.setId(uId);
                first.setTransient(true);
                first.setStyle("border:0");
                // The image URL is the base URI plus a fixed file name, e.g.
                // ".../images/datapager/first.gif".
                first.setUrl(contextPath + "first.gif");
                scroller.setFirst(first);
            }
            if (scroller.getFastRewind() == null) {
                HtmlGraphicImage fastrewind = (HtmlGraphicImage) application
                        .createComponent("javax.faces.HtmlGraphicImage");
                String uId = scroller.getId()+ "_" + "fastrewind" + "_image";
                fastrewind.setId(uId);
                fastrewind.setTransient(true);
                fastrewind.setStyle("border:0");
                fastrewind.setUrl(contextPath + "fastrewind.gif");                
                scroller.setFastRewind(fastrewind);
            }
            if (scroller.getPrevious() == null) {
                HtmlGraphicImage previous = (HtmlGraphicImage) application
                       .createComponent("javax.faces.HtmlGraphicImage");
                String uId = scroller.getId()+ "_" + "previous" + "_image";
                previous.setId(uId);
                previous.setTransient(true);
                previous.setStyle("border:0");
                previous.setUrl(contextPath + "previous.gif");
                scroller.setPrevious(previous);
            }
            if (scroller.getNext() == null) {
                HtmlGraphicImage next = (HtmlGraphicImage) application
                       .createComponent("javax.faces.HtmlGraphicImage");
                String uId = scroller.getId()+ "_" + "next" + "_image";
                next.setId(uId);
                next.setTransient(true);
                next.setStyle("border:0");
                next.setUrl(contextPath + "next.gif");
                scroller.setNext(next);
            }
            if (scroller.getFastForward() == null) {
                HtmlGraphicImage fastforward = (HtmlGraphicImage) application
                       .createComponent("javax.faces.HtmlGraphicImage");
                String uId = scroller.getId()+ "_" + "fastforward" + "_image";
                fastforward.setId(uId);
                fastforward.setTransient(true);
                fastforward.setStyle("border:0");
                fastforward.setUrl(contextPath + "fastforward.gif");
                scroller.setFastForward(fastforward);
            }
            if (scroller.getLast() == null) {
                HtmlGraphicImage last = (HtmlGraphicImage) application
                       .createComponent("javax.faces.HtmlGraphicImage");
                String uId = scroller.getId()+ "_" + "last" + "_image";
                last.setId(uId);
                last.setTransient(true);
                last.setStyle("border:0");
                last.setUrl(contextPath + "last.gif");
                scroller.setLast(last);
            }
            // Unlike the other images, the separator gets no explicit id and no border style.
            if (scroller.getSeparator() == null) {
                HtmlGraphicImage separator = (HtmlGraphicImage) application
                       .createComponent("javax.faces.HtmlGraphicImage");
                separator.setTransient(true);
                separator.setUrl(contextPath + "separator.gif");
                scroller.setSeparator(separator);
            }
            return scroller;
        }
        return scroller;
    }
}

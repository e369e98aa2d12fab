/*
 * Holds the settings that place a layer's children: the kind of layout, the horizontal and
 * vertical gaps, the alignment, and the fit-to-body, split and collapsible flags. These settings
 * are kept across requests. Each getter returns the value set locally, or else the result of the
 * value binding of the same name through ComponentUtils. The int getters fall back to 0 and the
 * boolean getters to false when neither gives a value.
 */
package com.renmeno.prowave.component.layout;

import com.renmeno.prowave.component.util.ComponentUtils;

import javax.faces.context.FacesContext;

/**
 * A layer that places its child layers: type border (north, south, east, west and centre), flow (one beside
 * the other) or stack (one under the other), with gaps, split bars and collapsible regions.
 */
public class HtmlLayout extends HtmlLayer {

    public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlLayout";
    private static final String DEFAULT_RENDERER_TYPE = "com.renmeno.prowave.Layout";

    /**
     * Each field stays null until its setter is called, and null means the getter should use the
     * value binding; this is why wrapper types are used rather than primitives.
     */
    private String type = null;
    private Integer hgap = null;
    private Integer vgap = null;
    private String align = null;
    private Boolean fitToBody = null;
    private Boolean split = null;
    private Boolean collapsible = null;

    public HtmlLayout() {
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    /**
     * Slot 0 holds the superclass state, and the seven fields follow in the order restoreState
     * casts them back, so adding a field means changing both methods.
     */
    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), type, hgap, vgap, align, fitToBody, split, collapsible };
    }

    public void restoreState(FacesContext context, Object state) {
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        type = (String) values[1];
        hgap = (Integer) values[2];
        vgap = (Integer) values[3];
        align = (String) values[4];
        fitToBody = (Boolean) values[5];
        split = (Boolean) values[6];
        collapsible = (Boolean) values[7];
    }

    public String getType() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, type, "type");
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A bound value may be any Number; for example, a Long 5 gives 5. With no local value, and no
     * binding or a binding that yields null, the gap is 0.
     */
    public int getHgap() {
        Number v = (Number) ComponentUtils.getLocalOrValueBindingValue(this, hgap, "hgap");
        return v != null ? v.intValue() : 0;
    }

    public void setHgap(int hgap) {
        this.hgap = new Integer(hgap);
    }

    public int getVgap() {
        Number v = (Number) ComponentUtils.getLocalOrValueBindingValue(this, vgap, "vgap");
        return v != null ? v.intValue() : 0;
    }

    public void setVgap(int vgap) {
        this.vgap = new Integer(vgap);
    }

    public String getAlign() {
        return (String) ComponentUtils.getLocalOrValueBindingValue(this, align, "align");
    }

    public void setAlign(String align) {
        this.align = align;
    }

    /**
     * Only Boolean.TRUE counts, so null, or a bound String "true", gives false.
     */
    public boolean isFitToBody() {
        return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, fitToBody, "fitToBody"));
    }

    public void setFitToBody(boolean fitToBody) {
        this.fitToBody = Boolean.valueOf(fitToBody);
    }

    public boolean isSplit() {
        return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, split, "split"));
    }

    public void setSplit(boolean split) {
        this.split = Boolean.valueOf(split);
    }

    public boolean isCollapsible() {
        return Boolean.TRUE.equals(ComponentUtils.getLocalOrValueBindingValue(this, collapsible, "collapsible"));
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = Boolean.valueOf(collapsible);
    }
}

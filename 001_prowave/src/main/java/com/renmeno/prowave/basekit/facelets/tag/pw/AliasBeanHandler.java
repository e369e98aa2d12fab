package com.renmeno.prowave.basekit.facelets.tag.pw;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;
import org.apache.myfaces.custom.aliasbean.AliasBean;

import javax.faces.component.UIComponent;

public class AliasBeanHandler extends ComponentHandler {

    /**
     * The handler attribute representing the value expression for the
     * component.
     */
    private TagAttribute valueAttr;

    /**
     * The handler attribute representing the target variable name.
     */
    private TagAttribute aliasAttr;

    /**
     * Create an AliasBeanHandler using the given Facelets ComponentConfig
     * object.
     *
     * @see ComponentHandler#ComponentHandler(ComponentConfig)
     * @param tagConfig
     *            The Facelets ComponentConfig object associated with this
     *            tag.
     */
    public AliasBeanHandler(ComponentConfig tagConfig) {
        super(tagConfig);

        this.valueAttr = this.getRequiredAttribute("value");
        this.aliasAttr = this.getRequiredAttribute("alias");
    }

    @Override
    protected void onComponentCreated(FaceletContext ctx, UIComponent c, UIComponent parent) {
        
        if( c instanceof AliasBean ) {
            AliasBean aliasBean = (AliasBean) c;
            
            aliasBean.setValue(this.valueAttr.getValue());
            aliasBean.setAlias(this.aliasAttr.getValue());
        }
    }

}

/*
 * A JSF component that groups table columns and renders its own children instead of leaving each
 * child to be encoded separately. It has no renderer type. columns() gives a filtered view of its
 * children that yields only UIColumn instances, using one shared stateless predicate.
 */
package com.renmeno.prowave.component.columngroup;

import java.util.Iterator;

import javax.faces.component.UIColumn;
import javax.faces.component.UIComponentBase;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.iterators.FilterIterator;

/**
 * columngroup component
 */
public class HtmlColumnGroup extends UIComponentBase {

	/** Component type */
	public static final String COMPONENT_TYPE = "com.renmeno.prowave.HtmlColumnGroup";
	/** Component family */
	public static final String COMPONENT_FAMILY = "com.renmeno.prowave.ColumnGroup";

    /**
     * Constructor
     */
    public HtmlColumnGroup() {
        // With a null renderer type, JSF looks up no separate renderer for this component.
        setRendererType(null);
    }

	/** @see javax.faces.component.UIComponent#getFamily() */
	public String getFamily()
    {
		return COMPONENT_FAMILY;
	}

	/** @see javax.faces.component.UIComponent#getRendersChildren() */
	public boolean getRendersChildren()
	{
		// Returning true makes JSF call this component's encodeChildren instead of encoding each
		// child itself.
		return true;
	}

    /**
     * Get column iterator
     * 
     * @return Iterator
     */
    public Iterator columns() {
        // Filters lazily while iterating, so non-column children are skipped and no children gives
        // an empty iterator.
        return new FilterIterator(getChildren().iterator(), isColumn);
    }

    public static final Predicate isColumn = new ColumnPredicate();

    private static final class ColumnPredicate implements Predicate {
        public boolean evaluate(Object component) {
            return component instanceof UIColumn;
        }
    }
}

/*
 * Gives the icon URL for a node from its level and expansion.
 */
package com.renmeno.prowave.component.treetable;

public interface IconProvider {
	public String getIconUrl(Object node, int level, boolean expanded);
}

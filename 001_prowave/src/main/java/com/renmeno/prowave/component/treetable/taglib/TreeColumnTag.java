/*
 * JSP tag that creates the tree-table column component by its type string, with no renderer type
 * assigned.
 */
package com.renmeno.prowave.component.treetable.taglib;

import org.apache.myfaces.shared_tomahawk.taglib.html.HtmlComponentTagBase;

public class TreeColumnTag extends HtmlComponentTagBase {
	
	public String getComponentType()
	{
		return "com.renmeno.prowave.HtmlTreeColumn";
	}

	public String getRendererType()
	{
		return null;
	}
	
}

package com.renmeno.prowave.component.treetable.taglib;

import com.renmeno.prowave.basekit.shared.taglib.html.HtmlComponentTagBase;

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

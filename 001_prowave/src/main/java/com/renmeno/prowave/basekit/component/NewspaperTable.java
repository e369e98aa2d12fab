package com.renmeno.prowave.basekit.component;

import javax.faces.component.UIComponent;

/**
 * 신문처럼 데이터를 여러 단으로 나누어 출력하는 컴퍼넌트.
 */
public interface NewspaperTable {
	public static final String NEWSPAPER_HORIZONTAL_ORIENTATION = "horizontal";

	public int getNewspaperColumns();

	public UIComponent getSpacer();

	public String getNewspaperOrientation();

}

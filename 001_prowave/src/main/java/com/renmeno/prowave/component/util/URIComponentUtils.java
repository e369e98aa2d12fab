package com.renmeno.prowave.component.util;

public class URIComponentUtils {
	/** Appends "key=value" to the url, after '?' or '&' as the url already has a query. */
	public static String addQueryString(String url, String query) {
		return url + (url.indexOf('?') == -1 ? '?' : '&') + query;
	}
}

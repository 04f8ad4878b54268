/*
 * Reads paging, search and sort parameters from a request into a Paging object. Missing or
 * non-numeric numbers fall back to defaults.
 */
package com.dalvora.util;

import com.dalvora.vo.Paging;

import javax.servlet.http.HttpServletRequest;

public class PagingUtil {

	public static Paging getPagingFromRequest(HttpServletRequest request) {
		Paging paging = new Paging();
		paging.setDraw(toInt(request.getParameter("draw"), 0));
		paging.setStart(toInt(request.getParameter("start"), 0));
		paging.setLength(toInt(request.getParameter("length"), 10));
		paging.setSearchValue(request.getParameter("search[value]"));
		paging.setSortColumn(toInt(request.getParameter("order[0][column]"), 0));
		paging.setSortBy(request.getParameter("order[0][dir]"));
		return paging;
	}

	/**
	 * A null value throws inside the try and is caught like any parse failure. For example, null
	 * gives the default, " 25 " gives 25, and "abc" gives the default.
	 */
	private static int toInt(String value, int defaultValue) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}

/*
 * An immutable page holder: the total across all pages and the rows of this page. EMPTY_PAGE is
 * one shared instance with total 0.
 */
package com.gw.util.android.rest;

import java.util.Collections;
import java.util.List;

/**
 * One page of a list: the total count and the rows of this page.
 */
public class PageResult<T> {
	/**
	 * Its list is Collections.emptyList(), which cannot be modified.
	 */
	public static final PageResult<Object> EMPTY_PAGE = new PageResult<>(0, Collections.emptyList());

	private long total;
	private List<T> list;

	public PageResult(long total, List<T> list) {
		this.total = total;
		this.list = list;
	}

	public long getTotal() {
		return total;
	}

	public List<T> getList() {
		return list;
	}
}

/*
 * Holds one result-list row's texts plus an arbitrary caller tag.
 */
package com.evvavio.api;

public class DXResultListViewItem {
	public String name;
	public String desc;
	public String buttonText;

	public Object tag;
}

/*
 * Receives the DXResultListViewItem chosen from a result list.
 */
package com.evvavio.api;

public interface DXResultListViewListener {
	public void onResultListViewItemSelected(DXResultListViewItem item);
}

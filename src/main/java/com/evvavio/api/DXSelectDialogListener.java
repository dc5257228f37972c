package com.evvavio.api;

/**
 * Hears the entry picked in a selection dialog (station or building list).
 */
public interface DXSelectDialogListener {
    void onSelectChanged(int index);
}

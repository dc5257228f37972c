package com.drarezo.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A screen that can show an action-mode bar: a layout put over its title bar whose clicks go to
 * {@link #onActionModeItemClick(View)}.
 */
public interface McActionMode {

    /**
     * Shows the action-mode layout.
     *
     * @return the view shown, or null when the host cannot show one
     */
    @Nullable
    View startActionMode(int contentLayoutId);

    void exitActionMode();

    /**
     * @return true when the click was handled
     */
    boolean onActionModeItemClick(@NonNull View view);
}

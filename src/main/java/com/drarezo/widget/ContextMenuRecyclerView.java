/*
 * Records which adapter row a context menu was opened for. Both showContextMenuForChild overloads
 * look up the child's adapter position. If it is valid, they store the view, position and adapter
 * item id in a RecyclerViewContextMenuInfo before asking the parent to show the menu, and
 * getContextMenuInfo hands that stored object to the menu. A child with no adapter position gets
 * no menu.
 */
package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells a context menu which row it was opened on: the menu item's
 * menuInfo is a {@link RecyclerViewContextMenuInfo}.
 */
public class ContextMenuRecyclerView extends RecyclerView {
    /**
     * Kept after the menu closes and replaced the next time a menu opens; it is null until the
     * first menu.
     */
    private RecyclerViewContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Menu creation reads this through the platform, so it must be set before the super call
        // that shows the menu.
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        int position = getChildAdapterPosition(originalView);
        // A view being removed or not bound yields NO_POSITION (-1), so the method returns false
        // and no menu appears.
        if (position >= 0) {
            // With no adapter the id falls back to NO_ID; without stable ids, the default
            // getItemId also returns NO_ID.
            long id = getAdapter() != null ? getAdapter().getItemId(position) : NO_ID;
            contextMenuInfo = new RecyclerViewContextMenuInfo(originalView, position, id);
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }

    @Override
    public boolean showContextMenuForChild(View originalView, float x, float y) {
        // Same steps as the overload above, for menus anchored at a touch point x, y.
        int position = getChildAdapterPosition(originalView);
        if (position >= 0) {
            long id = getAdapter() != null ? getAdapter().getItemId(position) : NO_ID;
            contextMenuInfo = new RecyclerViewContextMenuInfo(originalView, position, id);
            return super.showContextMenuForChild(originalView, x, y);
        }
        return false;
    }

    public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public final View targetView;
        public final int position;
        public final long id;

        public RecyclerViewContextMenuInfo(View targetView, int position, long id) {
            this.targetView = targetView;
            this.position = position;
            this.id = id;
        }
    }
}

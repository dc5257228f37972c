/*
 * Wraps a row view without looking up any of its children, so it carries no per-row views.
 */
package com.branoro.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AppCategoryMarginHolder extends RecyclerView.ViewHolder {
    public AppCategoryMarginHolder(View itemView) {
        super(itemView);
    }
}

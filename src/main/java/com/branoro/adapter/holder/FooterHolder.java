/*
 * Wraps a row view without looking up children, so only its type marks the row.
 */
package com.branoro.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View itemView) {
        super(itemView);
    }
}

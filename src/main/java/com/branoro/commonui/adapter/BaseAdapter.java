package com.branoro.commonui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base of the RecyclerView adapters of the commonui screens.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}

/*
 * Plain ViewHolder wrapping a footer or placeholder view, adding no behavior.
 */
package com.branoro.serviceno.widget.footer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NSFooterHolder extends RecyclerView.ViewHolder{

    public NSFooterHolder(View itemView) {
        super(itemView);
    }
}

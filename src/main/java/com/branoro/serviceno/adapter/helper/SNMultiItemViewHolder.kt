/*
 * Plain holder wrapping one inflated row view for SNMultiAdapter.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SNMultiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

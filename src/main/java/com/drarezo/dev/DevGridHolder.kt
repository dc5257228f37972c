/*
 * Holds one grid cell's view for a RecyclerView and looks up its text view once, when the holder
 * is created.
 */
package com.drarezo.dev

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branoro.connect.R

class DevGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textView: TextView? = itemView.findViewById<TextView>(R.id.textview)
}

/*
 * Wraps a plain row view for the writers' novel list, with no view binding or bound data.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class StoryDetailWritersNovelItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bind() {
    }
}

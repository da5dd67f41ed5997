/*
 * Sets up a RecyclerView adapter for a writer's-novel row that inflates one layout per row and
 * binds it with no data. Because getItemCount returns 0, RecyclerView requests no rows. Creating
 * and binding a holder therefore only happen if that count changes.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.view_holder.StoryDetailWritersNovelItemViewHolder

@StabilityInferred(parameters = 1)
class StoryDetailWritersNovelItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.vh_story_detail_content_writers_novel_item,
            parent,
            false
        )

        return StoryDetailWritersNovelItemViewHolder(view)
    }

    /**
     * This assumes the holder is the one built in onCreateViewHolder, otherwise the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoryDetailWritersNovelItemViewHolder).bind()
    }

    override fun getItemCount(): Int {
        return 0
    }
}

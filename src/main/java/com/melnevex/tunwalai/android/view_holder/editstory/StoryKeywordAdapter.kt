/*
 * Shows a list of keyword strings as StoryKeywordViewHolder rows with a single view type;
 * StoryHeadViewHolder supplies the list through setKeywordList.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhStoryDetailKeywordItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class StoryKeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var keywordList: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryKeywordViewHolder(
            VhStoryDetailKeywordItemBinding.inflate(
                parent.context.getInflater(), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoryKeywordViewHolder).bind(keywordList[holder.adapterPosition])
    }

    override fun getItemCount(): Int = keywordList.size

    /**
     * A null list is ignored and keeps the current keywords; otherwise the reference is stored and
     * every row is redrawn.
     */
    fun setKeywordList(list: List<String>?) {
        if (list == null) return
        keywordList = list
        notifyDataSetChanged()
    }
}

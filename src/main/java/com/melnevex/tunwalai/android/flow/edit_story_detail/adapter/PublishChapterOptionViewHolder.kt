/*
 * Binds one option row by showing the pair's text and making the whole row pass the pair's ACTION
 * to the listener.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPublishChapterOptionItemBinding

class PublishChapterOptionViewHolder constructor(private val binding: VhPublishChapterOptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(pair: Pair<ACTION, String>, listener: (ACTION) -> Unit) {
        binding.textViewOption.text = pair.second
        itemView.setOnClickListener { listener(pair.first) }
    }
}

/*
 * Shows a story's keywords as wrapping rows of tags. bind passes the list and the click listener
 * to StoryDetailKeyWordItemAdapter and attaches that adapter to the list.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.flow.story_detail.adapter.StoryDetailKeyWordItemAdapter

@StabilityInferred(parameters = 0)
class StoryDetailKeywordViewHolder(val binding: VhStorydetailKeywordsListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Row direction with wrapping lets the keywords flow onto as many lines as they need.
     */
    private val flexboxLayoutManager: FlexboxLayoutManager =
        FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
    private val storyKeywordAdapter = StoryDetailKeyWordItemAdapter()

    init {
        binding.recyclerViewKeyWord.layoutManager = flexboxLayoutManager
    }

    fun bind(keywordList: List<String>, listener: OnStoryDetailAdapterListener?) {
        // The adapter and layout manager belong to this holder and are reused across binds; only
        // the list and the listener change.
        storyKeywordAdapter.setKeywordList(keywordList)
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
        // A null listener is passed through unchanged.
        storyKeywordAdapter.setKeywordClickListener(listener)
    }
}

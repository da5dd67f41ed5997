/*
 * Shows a titled list of keywords that wrap across rows under a Flexbox layout manager. Each
 * holder creates its own layout manager and keyword adapter once, and init attaches the manager
 * and dark colors. bind then gives the adapter the new list and listener and attaches it to the
 * inner RecyclerView.
 */
package com.melnevex.tunwalai.android.flow.video.adapter.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.flow.video.adapter.OnVideoDetailAdapterListener
import com.melnevex.tunwalai.android.flow.video.adapter.VideoDetailKeyWordItemAdapter
import com.melnevex.tunwalai.android.kotlin.context

class VideoDetailKeywordViewHolder(val binding: VhStorydetailKeywordsListBinding) : RecyclerView.ViewHolder(
    binding.root,
) {
    val flexboxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
    val storyKeywordAdapter = VideoDetailKeyWordItemAdapter()

    init {
        binding.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
        binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLineDark))
        binding.recyclerViewKeyWord.layoutManager = flexboxLayoutManager
    }

    fun bind(keywordList: List<String>, listener: OnVideoDetailAdapterListener?) {
        // The list is set before the adapter is attached, and the same adapter is reattached on
        // every bind of a recycled holder.
        storyKeywordAdapter.setKeywordList(keywordList)
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
        // Replaces any listener from an earlier bind. A null listener is passed through as is.
        storyKeywordAdapter.setKeywordClickListener(listener)
    }
}

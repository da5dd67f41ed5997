/*
 * Displays story keywords as tappable labels in a RecyclerView. The host supplies the words
 * through setKeywordList and a listener through setKeywordClickListener. Each bound row sets its
 * text and a click handler that passes the tapped keyword to onKeywordClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.StorydetailKeywordItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

@StabilityInferred(parameters = 0)
class StoryDetailKeyWordItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var keywordList: List<String> = emptyList()
    var mListener: OnStoryDetailAdapterListener? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = StorydetailKeywordItemBinding.inflate(parent.context.getInflater(), parent, false)
        return StoryKeywordItemViewHolder(viewBinding)
    }

    @StabilityInferred(parameters = 0)
    class StoryKeywordItemViewHolder(private val binding: StorydetailKeywordItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(keyword: String, listener: OnStoryDetailAdapterListener?) = with(binding) {
            textViewKeyword.setText(keyword)
            // The lambda captures the listener passed to bind, so a listener set later reaches a
            // row only after that row is bound again.
            textViewKeyword.setOnClickListener {
                listener?.onKeywordClick(keyword)
            }
        }
    }

    public override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates StoryKeywordItemViewHolder.
        val viewHolder = holder as StoryKeywordItemViewHolder
        viewHolder.bind(keywordList[viewHolder.getAdapterPosition()], mListener)
    }

    public override fun getItemCount(): Int {
        return keywordList.size
    }

    fun setKeywordList(itemList: List<String>?) {
        // A null list is ignored and the current keywords stay on screen, while an empty list
        // clears every row.
        if (itemList == null) return
        keywordList = itemList
        notifyDataSetChanged()
    }

    fun setKeywordClickListener(listener: OnStoryDetailAdapterListener?) {
        mListener = listener
    }
}

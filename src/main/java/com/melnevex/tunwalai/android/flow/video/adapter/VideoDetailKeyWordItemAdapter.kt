/*
 * Shows a video's keywords as tappable text rows. setKeywordList replaces the whole list and
 * redraws it, and every bound row passes its keyword to the listener set through
 * setKeywordClickListener.
 */
package com.melnevex.tunwalai.android.flow.video.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.StorydetailKeywordItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater

@StabilityInferred(parameters = 0)
class VideoDetailKeyWordItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This starts empty, so the adapter shows zero rows until a non-null list arrives.
     */
    private var keywordList = listOf<String>()
    private var mListener: OnVideoDetailAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            StorydetailKeywordItemBinding.inflate(parent.context.getInflater(), parent, false)
        return VideoKeywordItemViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VideoKeywordItemViewHolder
        // Reads the row through the holder's adapterPosition rather than the position argument.
        val item = keywordList[vh.adapterPosition]
        vh.bind(item, mListener)
    }

    override fun getItemCount(): Int {
        return keywordList.size
    }

    fun setKeywordList(list: List<String>?) {
        // A null list is ignored, so the previous keywords stay on screen.
        if (list == null) return
        keywordList = list
        // The whole list is replaced, so every row is redrawn rather than diffed.
        notifyDataSetChanged()
    }

    fun setKeywordClickListener(listener: OnVideoDetailAdapterListener?) {
        // Only rows bound after this call receive the new listener.
        this.mListener = listener
    }

    @StabilityInferred(parameters = 0)
    class VideoKeywordItemViewHolder(private val binding: StorydetailKeywordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The text color is set once when the holder is created, since it does not depend on the
         * keyword.
         */
        init {
            binding.textViewKeyword.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.colorTextWhite
                )
            )
        }

        fun bind(
            keyword: String,
            listener: OnVideoDetailAdapterListener?
        ) {
            binding.textViewKeyword.text = keyword
            binding.textViewKeyword.setOnClickListener {
                // With no listener set, taps do nothing.
                listener?.onKeywordClick(keyword)
            }
        }
    }
}

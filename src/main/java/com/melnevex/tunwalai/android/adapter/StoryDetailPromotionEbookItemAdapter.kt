/*
 * Feeds up to three promoted ebooks into a RecyclerView on the story detail screen. Callers pass
 * the click listener through setListener and the data through submitList, and each bound row gets
 * that listener together with its ebook. The list is held in this adapter and is not diffed.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookItemBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.StoryDetailPromotionEbookItemViewHolder

@StabilityInferred(parameters = 0)
class StoryDetailPromotionEbookItemAdapter : RecyclerView.Adapter<StoryDetailPromotionEbookItemViewHolder>() {

    private var mListener: OnStoryDetailAdapterListener? = null
    private val ebookList = mutableListOf<EbookInStoryInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryDetailPromotionEbookItemViewHolder {
        val binding = VhDetailStoryPromotionEbookItemBinding.inflate(parent.context.inflater, parent, false)
        return StoryDetailPromotionEbookItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is capped at three. For example, five submitted ebooks give a count of 3, so
        // positions 3 and 4 are never bound.
        return ebookList.size.coerceAtMost(3)
    }

    override fun onBindViewHolder(holder: StoryDetailPromotionEbookItemViewHolder, position: Int) {
        // The listener is whatever setListener last stored, and it may be null if setListener was
        // never called.
        holder.bind(mListener, ebookList[position])
    }

    fun setListener(listener: OnStoryDetailAdapterListener?) {
        this.mListener = listener
    }

    fun submitList(items: List<EbookInStoryInfo>) {
        // The old contents are cleared and every row is redrawn, so a new submission replaces the
        // previous list instead of merging with it.
        ebookList.clear()
        ebookList.addAll(items)
        notifyDataSetChanged()
    }

}

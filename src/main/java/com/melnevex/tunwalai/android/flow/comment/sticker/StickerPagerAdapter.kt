/*
 * Shows one page per sticker group, and each page holds its own grid of stickers. submitList fills
 * mData, and binding a page hands that group's stickerList to the page's nested
 * StickerListAdapter, whose taps go to the listener given here.
 */
package com.melnevex.tunwalai.android.flow.comment.sticker

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.comment.StickerModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhStickerPagerItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater

class StickerPagerAdapter(
    private val listener: CommentStickerListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData = mutableListOf<StickerModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhStickerPagerItemBinding.inflate(parent.context.getInflater(), parent, false)

        return StickerPagerViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StickerPagerViewHolder) holder.bind(mData[position])
    }

    /**
     * Every position returns the same layout id, so all pages share one view type and any holder
     * can be reused for any page.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_sticker_pager_item
    }

    inner class StickerPagerViewHolder(val binding: VhStickerPagerItemBinding, val listener: CommentStickerListener) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The nested adapter is created once per holder, and it gets the new group's list when the
         * holder is rebound to another page.
         */
        private val stickerListAdapter = StickerListAdapter(listener)

        init {
            // Four columns per row, scrolling vertically.
            binding.recyclerView.layoutManager = GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = stickerListAdapter
        }

        fun bind(stickerModel: StickerModel) {
            // A null stickerList becomes an empty list, leaving the page with no items.
            stickerListAdapter.submitList(stickerModel.stickerList.orEmpty())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(data: List<StickerModel>) {
        // Replaces everything in the same order as the sticker list: the old count is removed,
        // then the new items are inserted.
        val itemCount = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, itemCount)

        mData.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }
}

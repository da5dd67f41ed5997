/*
 * Shows one set of sticker images as a grid of cells, loading each image with Glide and reporting
 * taps to the given listener. The owner replaces the whole set through submitList, which fills
 * mData, and RecyclerView then creates holders and binds each entry by position.
 */
package com.melnevex.tunwalai.android.flow.comment.sticker

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melnevex.shared.models.comment.StickerItemModel
import com.melnevex.tunwalai.android.common.ImageRequest
import com.melnevex.tunwalai.android.databinding.VhStickerListItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater

class StickerListAdapter(
    private val listener: CommentStickerListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData = mutableListOf<StickerItemModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhStickerListItemBinding.inflate(parent.context.getInflater(), parent, false)

        return StickerListViewHolder(binding)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StickerListViewHolder) holder.bind(mData[position])
    }

    inner class StickerListViewHolder(val binding: VhStickerListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(stickerItemModel: StickerItemModel) {
            // Both the disk cache and the memory cache are bypassed, so every bind fetches the
            // image again.
            Glide.with(getContext())
                .load(
                    ImageRequest(
                        remoteUrl = stickerItemModel.imageUrl.orEmpty()
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imageViewSticker)

            // Each bind replaces the previous click listener, so a recycled cell reports the
            // sticker it now shows, together with its itemView.
            binding.imageViewSticker.setOnClickListener {
                listener.onStickerClick(this.itemView, stickerItemModel)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(stickerList: List<StickerItemModel>) {
        // The old count is read before clearing. With 6 old and 3 new items, this reports removal
        // of positions 0..5 and then insertion of 0..2, so mData matches each notification.
        val itemCount = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, itemCount)

        mData.addAll(stickerList)
        notifyItemRangeInserted(0, stickerList.size)
    }
}

/*
 * Shows paged tunlist items in a RecyclerView, with every row built from one layout that holds a
 * preview, the title, the owner, the description and three short-formatted counts. Taps on the row
 * or on its more icon go to an optional listener. The file-level diff callback treats items with
 * the same id as one row and rebinds it only when the models are not equal.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.NumberUtils

class SectionTunlistListAdapter(
    private val onClickListener: OnClickListener?,
) :
    PagingDataAdapter<SectionTunlistItemModel, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Every position returns the same layout id, so all rows share one view type and one recycled
     * holder pool, and onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int) = R.layout.vh_tunlist_vertical_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhTunlistVerticalItemBinding.inflate(parent.context.getInflater(), parent, false)
        return SectionTunlistListViewHolder(binding)
    }

    /**
     * getItem can return null for a placeholder position that has not loaded yet, and such a row
     * is not rebound, so it keeps whatever it last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionTunlistListViewHolder) {
            getItem(position)?.let { holder.bind(it, onClickListener) }
        }
    }

    inner class SectionTunlistListViewHolder(private val binding: VhTunlistVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SectionTunlistItemModel, listener: OnClickListener?) {
            // A null imageUrls list is passed on as an empty list, leaving the default image as
            // the only non-null source.
            binding.tunlistPreviewView.setImageUrls(item.defaultImageUrl, item.imageUrls.orEmpty())

            binding.textViewTunlistName.text = item.title

            binding.textViewOwnersName.text = item.ownerName

            binding.textViewDescription.text = item.description

            binding.textViewReadCount.text = NumberUtils.getShortNumberFormatted(item.storyCount)

            binding.textViewBookmarkCount.text = NumberUtils.getShortNumberFormatted(item.libraryCount)

            binding.textViewLikeCount.text = NumberUtils.getShortNumberFormatted(item.likeCount)

            // The listeners are set again on each bind, so a recycled row reports the item it now
            // shows; with a null listener, taps do nothing.
            binding.iconMore.setOnClickListener {
                listener?.onIconMoreClick(item)
            }
            binding.root.setOnClickListener {
                listener?.onItemClick(item)
            }
        }
    }

    interface OnClickListener {
        fun onIconMoreClick(data: SectionTunlistItemModel)
        fun onItemClick(data: SectionTunlistItemModel)
    }
}

/**
 * This callback is shared by every adapter instance. Matching by id makes an edited item a content
 * change rather than a remove plus insert.
 */
private val diffCallback = object : DiffUtil.ItemCallback<SectionTunlistItemModel>() {
    override fun areItemsTheSame(
        oldItem: SectionTunlistItemModel,
        newItem: SectionTunlistItemModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: SectionTunlistItemModel,
        newItem: SectionTunlistItemModel
    ): Boolean {
        // Relies on the model's equals, so any field it compares that differs causes a rebind.
        return oldItem == newItem
    }
}

/*
 * Shows editors'-pick tun lists in a pager that seems endless. Whenever the list is non-empty, the
 * item count is Int.MAX_VALUE and each adapter position maps back to a real item by modulo. New
 * data goes in through submitData. The AsyncListDiffer compares it with the old list, updates this
 * adapter and keeps the current list that binding reads. Clicks on each page go to the optional
 * listener, which may be null.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VhTunlistEditorsPickItemBinding

class TunListEditorsPickPagerAdapter(
    private val listener: OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onItemClick fires from the preview, the title and the owner name; onIconMoreClick fires only
     * from the more icon.
     */
    interface OnClickListener {
        fun onItemClick(data: TunListResponseModel)
        fun onIconMoreClick(data: TunListResponseModel)
    }

    inner class TunListEditorsPickPagerViewHolder(
        val binding: VhTunlistEditorsPickItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are set again on every bind, so a recycled holder reports the item it now
         * shows, not an earlier one.
         */
        fun bind(data: TunListResponseModel, listener: OnClickListener?) {
            // A null image list is passed as an empty list, so the preview always gets a non-null
            // collection.
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images.orEmpty())
            binding.textViewTunlistName.text = data.title
            binding.textViewOwnersName.text = data.ownerName
            binding.iconMore.setOnClickListener {
                listener?.onIconMoreClick(data)
            }
            binding.tunlistPreviewView.setOnClickListener {
                listener?.onItemClick(data)
            }
            binding.textViewTunlistName.setOnClickListener {
                listener?.onItemClick(data)
            }
            binding.textViewOwnersName.setOnClickListener {
                listener?.onItemClick(data)
            }
        }
    }

    /**
     * The differ is tied to this adapter, so submitList both updates currentList and sends the
     * change notifications.
     */
    private val asyncListDiffer: AsyncListDiffer<TunListResponseModel> =
        AsyncListDiffer(
            this,
            TUNLIST_EDITORS_PICK_PAGER_DIFF_CALLBACK
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VhTunlistEditorsPickItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            TunListEditorsPickPagerViewHolder(
                it
            )
        }
    }

    // Positions wrap around the list so the pager can scroll endlessly
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 3 items, position 7 binds item 7 % 3 = 1. Only a non-empty list reaches here,
        // because getItemCount returns 0 when the list is empty.
        val pos = position % asyncListDiffer.currentList.size
        if (holder is TunListEditorsPickPagerViewHolder)
            holder.bind(asyncListDiffer.currentList[pos], listener)
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE lets the pager keep scrolling while the modulo in onBindViewHolder repeats
        // the items.
        return if(asyncListDiffer.currentList.size == 0) 0 else Int.MAX_VALUE
    }

    /**
     * commitCallback runs after the differ commits the new list, so code that reads positions
     * should go there.
     */
    fun submitData(data: List<TunListResponseModel>, commitCallback: Runnable?) {
        asyncListDiffer.submitList(data, commitCallback)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same view type, so onCreateViewHolder only has to build one
        // kind of holder.
        return 2131559833
    }
}

/*
 * Fills one profile tun list row with the item's preview images and title, and wires its two click
 * targets to the OnClickListener supplied by the adapter.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileTunlistPagingItemBinding

class ProfileTunListViewHolder(val binding: VhProfileTunlistPagingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    interface OnClickListener {
        fun onItemClick(data: TunListResponseModel)

        fun onIconMoreClick(data: TunListResponseModel)
    }

    fun bind(data: TunListResponseModel?, listener: OnClickListener?) {
        // A null item returns early, so a recycled row keeps its earlier content and click
        // handlers.
        if (data == null) return

        // A null images list is passed on as an empty list.
        binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images ?: emptyList())
        binding.textViewTunlistName.text = data.title

        binding.iconMore.setOnClickListener {
            listener?.onIconMoreClick(data)
        }

        binding.root.setOnClickListener {
            listener?.onItemClick(data)
        }
    }
}

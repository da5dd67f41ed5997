/*
 * Shows store-front tunlist items in a RecyclerView list, where each row is a preview of the
 * item's images plus its name. A click opens the item's linkUrl through ActivityNavigate, with the
 * adapter's storeFrontType in the tracking bundle. Lists are diffed by itemId for identity and by
 * equality for content, and onBindViewHolder passes each item to its holder's bind.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontTunlistItem
import com.melnevex.tunwalai.android.databinding.VhProfileGroupTunlistItemBinding
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate

/**
 * storeFrontType is used only in the tracking bundle sent with each row click.
 */
class ProfileGroupTunlistItemAdapter(
    val storeFrontType: StoreFrontResponseModel.StoreFrontType
) : ListAdapter<StoreFrontTunlistItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<StoreFrontTunlistItem>() {
    /**
     * Rows with the same itemId are treated as one entry, and content changes only rebind them.
     */
    override fun areItemsTheSame(oldItem: StoreFrontTunlistItem, newItem: StoreFrontTunlistItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: StoreFrontTunlistItem, newItem: StoreFrontTunlistItem): Boolean {
        return oldItem == newItem
    }
}) {

    inner class ProfileGroupTunlistItemViewHolder(
        val binding: VhProfileGroupTunlistItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view and the click listener are set again on each bind, so nothing left over from
         * a recycled row's earlier item remains.
         */
        fun bind(item: StoreFrontTunlistItem) {
            // A null imageUrls list is passed as an empty list, so the preview receives only the
            // main image URL.
            binding.tunlistPreviewView.setImageUrls(
                mainImageUrl = item.imageUrl,
                imageUrls = item.imageUrls ?: emptyList()
            )

            binding.textViewTunlistName.text = item.itemName

            // The listener captures the item from this bind call. Rebinding replaces the listener,
            // so a recycled row opens the item it currently shows.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance()
                    .onOpenActivityByScheme(
                        context = context,
                        linkURL = item.linkUrl,
                        title = item.itemName,
                        imageView = null,
                        AmplitudeTrackingController.EventSource.USER_PROFILE,
                        amplitudeBundle = AmplitudeBundle(
                            AmplitudeTrackingController.EventSource.USER_PROFILE,
                            profileSectionType = storeFrontType
                        )
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileGroupTunlistItemViewHolder(
            VhProfileGroupTunlistItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ProfileGroupTunlistItemViewHolder is created here, so the single branch covers
        // every holder.
        when (holder) {
            is ProfileGroupTunlistItemViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }
}

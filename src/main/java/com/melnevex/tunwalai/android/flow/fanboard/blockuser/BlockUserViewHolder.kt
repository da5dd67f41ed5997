/*
 * Fills one blocked-user row with the display name and a profile image that may carry a frame and
 * a badge. Its unblock button reports the row's melnevexId to the callback that the adapter passes
 * in.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.databinding.ItemUserFanboardBlockListBinding

class BlockUserViewHolder(private val binding: ItemUserFanboardBlockListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: BlockUserNetwork,
        onUserUnblockClicked: (melnevexId: Long) -> Unit,
    ) {
        binding.textView.text = item.displayName

        binding.profileView.apply {
            setImageUrl(item.imageUrl)
            // profileAssets can be null, and then null is passed for both the frame URL and the
            // badge URL.
            setFrameUrl(item.profileAssets?.profileFrameUrl)
            setBadgeUrl(item.profileAssets?.profileBadgeUrl)
        }

        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        binding.button.setOnClickListener { onUserUnblockClicked(item.melnevexId) }
    }
}

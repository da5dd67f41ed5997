/*
 * Binds one followed user's avatar image, frame, badge and display name into a list row, and sends
 * a tap either to that user's writer page or to the viewer's own profile.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.tunwalai.android.databinding.VhUserFollowItemBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage

class UserFollowViewHolder(val binding: VhUserFollowItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(data: UserFollowModel) {
        binding.apply {
            imageViewUserFollowAvatar.apply {
                setImageUrl(data.imageUrl)
                // When profileAssets or its frame or badge URL is null, orEmpty passes an empty
                // string instead.
                setFrameUrl(data?.profileAssets?.profileFrameUrl.orEmpty())
                setBadgeUrl(data?.profileAssets?.profileBadgeUrl.orEmpty())
            }

            textViewUserFollowName.text = data.displayName
        }

        // The listener is replaced on every bind, so a recycled row always navigates for the item
        // it currently shows.
        itemView.setOnClickListener {
            // If no member id is stored, the tap does nothing.
            val memberId = UserStorage.getMemberIdOrNull() ?: return@setOnClickListener

            // The id is compared as text with the stored member id, so id 42 against a stored "42"
            // counts as the viewer's own account.
            if (data.id.toString() != memberId) {
                ActivityNavigate.getInstance().openWriterActivity(itemView.context, data.id.toString())
            } else {
                ActivityNavigate.getInstance().onOpenMyProfileActivity(itemView.context)
            }
        }
    }
}

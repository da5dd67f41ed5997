package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.tunwalai.android.databinding.VhUserFollowItemBinding

/**
 * The paged list of a follower or following screen; each row is a [UserFollowViewHolder].
 */
class UserFollowAdapter : PagingDataAdapter<UserFollowModel, UserFollowViewHolder>(USER_FOLLOW_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserFollowViewHolder {
        val binding = VhUserFollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserFollowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserFollowViewHolder, position: Int) {
        // getItem returns null for placeholders not loaded yet; such rows are left unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        /** Users are matched by id; a row is rebound only when == finds another field changed. */
        private val USER_FOLLOW_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserFollowModel>() {
            override fun areItemsTheSame(oldItem: UserFollowModel, newItem: UserFollowModel): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: UserFollowModel, newItem: UserFollowModel): Boolean =
                oldItem == newItem
        }
    }
}

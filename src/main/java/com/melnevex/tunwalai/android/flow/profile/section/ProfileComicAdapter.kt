package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhProfileComicItemBinding
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileComicViewHolder

/**
 * The paged comic grid of a profile's comic tab; each cover is a [ProfileComicViewHolder].
 */
class ProfileComicAdapter : PagingDataAdapter<ProfileComicInfo, ProfileComicViewHolder>(PROFILE_COMIC_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileComicViewHolder {
        val binding = VhProfileComicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileComicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileComicViewHolder, position: Int) {
        // A placeholder not loaded yet binds as null; the holder shows its empty state.
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int) = R.layout.vh_profile_comic_item

    companion object {
        /** Matched by id; a cover is rebound only when == finds another field changed. */
        private val PROFILE_COMIC_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileComicInfo>() {
            override fun areItemsTheSame(oldItem: ProfileComicInfo, newItem: ProfileComicInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProfileComicInfo, newItem: ProfileComicInfo): Boolean =
                oldItem == newItem
        }
    }
}

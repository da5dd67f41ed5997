package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhProfileEbookItemBinding
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileEbookViewHolder

/**
 * The paged ebook grid of a profile's ebook tab; each cover is a [ProfileEbookViewHolder].
 */
class ProfileEbookAdapter : PagingDataAdapter<ProfileEbookInfo, ProfileEbookViewHolder>(PROFILE_EBOOK_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileEbookViewHolder {
        val binding = VhProfileEbookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileEbookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileEbookViewHolder, position: Int) {
        // A placeholder not loaded yet binds as null; the holder shows its empty state.
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int) = R.layout.vh_profile_ebook_item

    companion object {
        /** Matched by id; a cover is rebound only when == finds another field changed. */
        private val PROFILE_EBOOK_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileEbookInfo>() {
            override fun areItemsTheSame(oldItem: ProfileEbookInfo, newItem: ProfileEbookInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProfileEbookInfo, newItem: ProfileEbookInfo): Boolean =
                oldItem == newItem
        }
    }
}

/*
 * Shows a profile's ebooks with ListAdapter, so a submitted list is diffed against the current one
 * and only changed rows are rebound. A new row inflates its binding from the parent's context,
 * unattached, because RecyclerView attaches it itself. Binding passes just the ebook to the
 * holder. This adapter sets no click listener, so any taps are handled by the holder or the host.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.databinding.VhProfileEbookItemBinding
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileEbookViewHolder

/**
 * The ebooks row of a profile's main tab; each cover is a [ProfileEbookViewHolder].
 */
class ProfileMainEbookAdapter :
    ListAdapter<ProfileEbookInfo, ProfileEbookViewHolder>(PROFILE_MAIN_EBOOK_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileEbookViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val binding = VhProfileEbookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileEbookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileEbookViewHolder, position: Int) {
        // getItem reads the list last submitted, not a copy held here.
        holder.bind(getItem(position))
    }

    companion object {
        /** Ebooks are matched by id; a row is rebound only when == finds another field changed. */
        private val PROFILE_MAIN_EBOOK_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileEbookInfo>() {
            // A shared id makes DiffUtil treat two ebooks as one row, even if other fields differ.
            override fun areItemsTheSame(oldItem: ProfileEbookInfo, newItem: ProfileEbookInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProfileEbookInfo, newItem: ProfileEbookInfo): Boolean =
                oldItem == newItem
        }
    }
}

/*
 * Shows a full list of comic covers handed over through ListAdapter's submitList in a
 * RecyclerView. Each row inflates the shared comic item layout and binds through
 * ProfileComicViewHolder. The companion diff callback decides, for each new list, which rows move,
 * stay or are rebound. Unlike the paged comic adapter, getItem here never returns a null
 * placeholder.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.databinding.VhProfileComicItemBinding
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileComicViewHolder

/**
 * The comics row of a profile's main tab; each cover is a [ProfileComicViewHolder].
 */
class ProfileMainComicAdapter :
    ListAdapter<ProfileComicInfo, ProfileComicViewHolder>(PROFILE_MAIN_COMIC_DIFF_CALLBACK) {

    /**
     * The view is inflated unattached (false) because RecyclerView adds it to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileComicViewHolder {
        val binding = VhProfileComicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileComicViewHolder(binding)
    }

    /**
     * getItem reads from the list last diffed in, so position always refers to the current list.
     */
    override fun onBindViewHolder(holder: ProfileComicViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /** Comics are matched by id; a row is rebound only when == finds another field changed. */
        private val PROFILE_MAIN_COMIC_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileComicInfo>() {
            // The same id at a new position is reported as a move, not a remove plus an insert.
            override fun areItemsTheSame(oldItem: ProfileComicInfo, newItem: ProfileComicInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProfileComicInfo, newItem: ProfileComicInfo): Boolean =
                oldItem == newItem
        }
    }
}

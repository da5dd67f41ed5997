/*
 * A ListAdapter that diffs submitted ProfileStoryInfo lists with the model's own DIFF_CALLBACK and
 * hands each item to a ProfileStoryListViewHolder; it keeps no state of its own.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.databinding.VhProfileStoryItemBinding
import com.melnevex.tunwalai.android.view_holder.ProfileStoryListViewHolder

/**
 * The stories row of a profile's main tab; each cover is a [ProfileStoryListViewHolder].
 */
class ProfileMainStoryAdapter :
    ListAdapter<ProfileStoryInfo, ProfileStoryListViewHolder>(ProfileStoryInfo.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileStoryListViewHolder {
        val binding = VhProfileStoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileStoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileStoryListViewHolder, position: Int) {
        // getItem reads the list most recently committed by submitList, which can lag behind a
        // diff still being computed.
        holder.bind(getItem(position))
    }
}

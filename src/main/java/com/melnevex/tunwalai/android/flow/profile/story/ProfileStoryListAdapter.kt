/*
 * Shows a member's paged stories in a list. PagingDataAdapter receives the PagingData and diffs
 * items with ProfileStoryInfo.DIFF_CALLBACK. Each row is a ProfileStoryListViewHolder over an
 * inflated VhProfileStoryItemBinding.
 */
package com.melnevex.tunwalai.android.flow.profile.story

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhProfileStoryItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ProfileStoryListViewHolder

class ProfileStoryListAdapter :
    PagingDataAdapter<ProfileStoryInfo, ProfileStoryListViewHolder>(ProfileStoryInfo.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileStoryListViewHolder {
        val binding =
            VhProfileStoryItemBinding.inflate(parent.context.inflater, parent, false)
        return ProfileStoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileStoryListViewHolder, position: Int) {
        // getItem returns a nullable item. It also reports the accessed position to Paging, which
        // is what triggers loading of the next page.
        holder.bind(getItem(position))
    }

    /**
     * There is one view type only, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int) = R.layout.vh_profile_story_item
}

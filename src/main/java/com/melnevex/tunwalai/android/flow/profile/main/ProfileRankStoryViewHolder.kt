/*
 * Shows a ranked novel or comic section as a title, an optional description and a vertical list of
 * ranked stories. The shared placeholder comes from the parent adapter. Each bind builds a new
 * item adapter carrying the section's type, its sortedBy value and that placeholder.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileRankStoryBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileRankStoryItemAdapter
import com.melnevex.tunwalai.android.kotlin.getContext

class ProfileRankStoryViewHolder(
    val binding: VhProfileRankStoryBinding,
    val placeholder: Drawable?
) : ProfileStoreFrontViewHolder(binding.root) {

    init {
        // The orientation is set once in init. The adapter is swapped on every bind.
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
    }

    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        // The description is visible only when subTitle is non-empty, so a null or "" subtitle
        // leaves no gap under the title.
        binding.textViewDescription.isVisible = !item.subTitle.isNullOrEmpty()
        binding.textViewDescription.text = item.subTitle

        // sortedBy is passed along with the type, so items can be shown according to the section's
        // sort. The placeholder covers images that are still loading.
        val adapter = ProfileRankStoryItemAdapter(item.storeFrontType, item.sortedBy, placeholder)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.stories)
    }
}

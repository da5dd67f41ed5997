/*
 * Shows a ranked ebook section as a title, an optional description and a vertical list of ranked
 * ebooks. The list orientation is fixed in init. Each bind installs a new adapter built for the
 * section's type.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileRankEbookBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileRankEbookItemAdapter
import com.melnevex.tunwalai.android.kotlin.getContext

class ProfileRankEbookViewHolder(val binding: VhProfileRankEbookBinding) : ProfileStoreFrontViewHolder(binding.root) {

    init {
        // A vertical list, unlike the horizontal strips of the group sections.
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
    }

    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        // Hidden when subTitle is null or "". Any non-empty subtitle shows it.
        binding.textViewDescription.isVisible = !item.subTitle.isNullOrEmpty()
        binding.textViewDescription.text = item.subTitle

        // A new adapter is built per bind, so a reused holder starts from the new section's ebooks
        // only.
        val adapter = ProfileRankEbookItemAdapter(item.storeFrontType)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.ebooks)
    }
}

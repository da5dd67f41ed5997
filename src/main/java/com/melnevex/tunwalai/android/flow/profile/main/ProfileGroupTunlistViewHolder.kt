/*
 * Shows one tunlist store-front section as a header with its item count and a horizontal strip of
 * tunlists. The strip layout and spacing are set once in init. bind replaces the adapter for each
 * section it receives.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileGroupTunlistBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileGroupTunlistItemAdapter
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

class ProfileGroupTunlistViewHolder(val binding: VhProfileGroupTunlistBinding) : ProfileStoreFrontViewHolder(binding.root) {

    init {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ProfileGroupTunlistViewHolder.getContext(), RecyclerView.HORIZONTAL, false)
            // Set once in init, since a second call would add a second 4 dp gap between items.
            addItemDecoration(SpaceItemDecoration(4.dpi()))
        }
    }

    override fun bind(item: StoreFrontResponseModel) {
        // Unlike the ebook and story groups, no header icon is set here. A null tunlist list
        // counts as 0.
        binding.textViewHeader.text = "${item.title} (${item.tunlists?.size ?: 0})"

        val adapter = ProfileGroupTunlistItemAdapter(item.storeFrontType)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.tunlists)
    }
}

/*
 * Shows one novel or comic store-front section as a header and a horizontal strip of story items.
 * The rounded placeholder comes from the parent adapter and is handed to each item adapter. The
 * strip layout is fixed in init, while bind builds a new adapter per section.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel.StoreFrontType
import com.melnevex.shared.utils.dpi
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhProfileGroupStoryBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileStoryIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration
import com.melnevex.tunwalai.android.utils.drawableStart

class ProfileGroupStoryViewHolder(
    val binding: VhProfileGroupStoryBinding,
    val placeholder: Drawable?
) : ProfileStoreFrontViewHolder(binding.root) {

    init {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ProfileGroupStoryViewHolder.getContext(), RecyclerView.HORIZONTAL, false)
            // Kept in init so that rebinding a recycled holder does not add the 4 dp spacing
            // again.
            addItemDecoration(SpaceItemDecoration(4.dpi()))
        }
    }

    override fun bind(item: StoreFrontResponseModel) {
        val icon = when (item.storeFrontType) {
            // Discount novel and discount comic share the discount icon. Group novel and group
            // comic pass 0.
            StoreFrontType.TypeDiscountNovel, StoreFrontType.TypeDiscountComic -> R.drawable.ic_profile_discount
            else -> 0
        }
        binding.textViewHeader.drawableStart(icon)

        // The adapter is keyed by store-front type and carries the shared placeholder for items
        // whose images are not loaded yet.
        val adapter = ProfileStoryIndicatorItemAdapter(item.storeFrontType, placeholder)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.stories)
        // The count comes from the stories list, falling back to 0 when it is null. For example, 5
        // stories under "Comics" read "Comics (5)".
        binding.textViewHeader.text = "${item.title} (${item.stories?.size ?: 0})"
    }
}

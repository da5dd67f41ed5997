/*
 * Shows one ebook store-front section as a header and a horizontal strip of ebook items. The
 * layout setup runs once per holder in init. Each bind call sets the header and then installs a
 * new item adapter built for the section's store-front type.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel.StoreFrontType
import com.melnevex.shared.utils.dpi
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhProfileGroupEbookBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileEbookIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration
import com.melnevex.tunwalai.android.utils.drawableStart

class ProfileGroupEbookViewHolder(val binding: VhProfileGroupEbookBinding) : ProfileStoreFrontViewHolder(binding.root) {

    init {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ProfileGroupEbookViewHolder.getContext(), RecyclerView.HORIZONTAL, false)
            // Added only in init, because a holder is rebound many times and adding the decoration
            // in bind would stack another 4 dp gap on each reuse.
            addItemDecoration(SpaceItemDecoration(4.dpi()))
        }
    }

    override fun bind(item: StoreFrontResponseModel) {
        // Only the discount-ebook type gets the discount icon. Group ebooks pass 0 to
        // drawableStart.
        val icon = when (item.storeFrontType) {
            StoreFrontType.TypeDiscountEbook -> R.drawable.ic_profile_discount
            else -> 0
        }
        binding.textViewHeader.drawableStart(icon)
        // A section titled "Sale" with 3 ebooks reads "Sale (3)". A null ebook list reads "Sale
        // (0)".
        binding.textViewHeader.text = "${item.title} (${item.ebooks?.size ?: 0})"

        // A new adapter is built on each bind, so a recycled holder never shows items from the
        // section it held before.
        val adapter = ProfileEbookIndicatorItemAdapter(item.storeFrontType)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.ebooks)
    }
}

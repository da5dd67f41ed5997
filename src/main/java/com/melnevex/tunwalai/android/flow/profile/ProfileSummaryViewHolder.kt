/*
 * Binds one ProfileSummary to the header item layout: title and icon come from its key, the total
 * is formatted by Util.getCoolFormat, and isClickable decides whether a click reaches the
 * listener.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemProfileHeaderItemListBinding
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.utils.Util

class ProfileSummaryViewHolder constructor(private val binding: ItemProfileHeaderItemListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ProfileSummary, listener: ProfileSummaryListAdapter.Listener?) {
        binding.textViewProfileItemSummary.text = data.key.title
        // A missing summary shows the formatted form of 0 instead of failing.
        binding.textViewProfileItemTitle.text = (data.summary?.total ?: 0).asCoolFormat()
        binding.imageViewItem.setImageResource(data.key.icon)

        // Rows that are not clickable have any click listener cleared here. With a null listener, clicks do
        // nothing.
        if (data.isClickable) {
            binding.root.setOnClickListener { listener?.onItemClick(data) }
        } else {
            binding.root.setOnClickListener(null)
        }
    }

    /**
     * Formatting is left entirely to Util.getCoolFormat.
     */
    private fun Number.asCoolFormat(): String = Util.getCoolFormat(this)
}

/*
 * Shows ProfileSummary rows in a RecyclerView, diffing each submitted list so a row with the same
 * key is updated in place and an equal row is not rebound. Every row uses one layout. The listener
 * stored by setItemListener is handed to the holder at bind time, so rows bound before it is set
 * keep the earlier listener, possibly null, until they are rebound.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemProfileHeaderItemListBinding
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.kotlin.getInflater

class ProfileSummaryListAdapter : ListAdapter<ProfileSummary, ProfileSummaryViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity is the key alone; contents compare the whole item with ==.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileSummary>() {

            override fun areItemsTheSame(oldItem: ProfileSummary, newItem: ProfileSummary): Boolean {
                return oldItem.key == newItem.key
            }

            override fun areContentsTheSame(oldItem: ProfileSummary, newItem: ProfileSummary): Boolean {
                return oldItem == newItem
            }
        }
    }

    private var listener: Listener? = null

    /**
     * Every position returns the same layout id, so there is a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_profile_header_item_list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileSummaryViewHolder {
        val binding = ItemProfileHeaderItemListBinding.inflate(
            parent.context.getInflater(),
            parent,
            false,
        )
        return ProfileSummaryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileSummaryViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * Replaces any earlier listener; only rows bound after this call receive it.
     */
    fun setItemListener(event: Listener) {
        listener = event
    }

    interface Listener {
        fun onItemClick(item: ProfileSummary)
    }
}

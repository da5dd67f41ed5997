/*
 * Displays a member's paged tun lists: PagingDataAdapter supplies items and diffs them with
 * PROFILE_TUNLIST_DIFF_CALLBACK, each row is inflated here and filled by ProfileTunListViewHolder,
 * and row clicks go to the listener passed in.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhProfileTunlistPagingItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class ProfileTunListAdapter(val listener: ProfileTunListViewHolder.OnClickListener) :
    PagingDataAdapter<TunListResponseModel, RecyclerView.ViewHolder>(PROFILE_TUNLIST_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            VhProfileTunlistPagingItemBinding.inflate(parent.context.getInflater(), parent, false)
        return ProfileTunListViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder creates only ProfileTunListViewHolder; a null item
     * from getItem is handled inside bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileTunListViewHolder).bind(getItem(position), listener)
    }

    /**
     * Every position returns the same layout id, so all rows share one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_profile_tunlist_paging_item
    }
}

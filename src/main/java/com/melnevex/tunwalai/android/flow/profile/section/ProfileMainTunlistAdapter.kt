package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileTunlistPagingItemBinding

/**
 * The tunlists row of a profile's main tab; clicks on a tunlist and on its more icon go to
 * [listener].
 */
class ProfileMainTunlistAdapter(
    private val listener: ProfileTunListViewHolder.OnClickListener,
) : ListAdapter<TunListResponseModel, ProfileTunListViewHolder>(PROFILE_TUNLIST_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileTunListViewHolder {
        val binding = VhProfileTunlistPagingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileTunListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileTunListViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }
}

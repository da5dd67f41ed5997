@file:JvmName("ProfileTunListAdapterKt")

package com.melnevex.tunwalai.android.flow.profile.section

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.tunlist.TunListResponseModel

/**
 * Tunlists are matched by id, so a row is updated in place. It is rebound only when == finds
 * another field changed.
 */
val PROFILE_TUNLIST_DIFF_CALLBACK: DiffUtil.ItemCallback<TunListResponseModel> = object :
    DiffUtil.ItemCallback<TunListResponseModel>() {
    override fun areItemsTheSame(oldItem: TunListResponseModel, newItem: TunListResponseModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TunListResponseModel, newItem: TunListResponseModel): Boolean {
        return oldItem == newItem
    }
}

package com.melnevex.tunwalai.android.flow.tunlist.landing

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.tunlist.TunListResponseModel

/**
 * Diff of the editors' pick pager: one tunlist per id, redrawn when any field changes.
 */
val TUNLIST_EDITORS_PICK_PAGER_DIFF_CALLBACK = object : DiffUtil.ItemCallback<TunListResponseModel>() {
    override fun areItemsTheSame(oldItem: TunListResponseModel, newItem: TunListResponseModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TunListResponseModel, newItem: TunListResponseModel): Boolean =
        oldItem == newItem
}

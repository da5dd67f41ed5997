@file:JvmName("TunlistVerticalDiffCallbackKt")

package com.melnevex.tunwalai.android.adapter.tunlist

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.tunlist.TunListVerticalModel

/**
 * Tunlists are matched by id, so a row is updated in place. It is rebound only when == finds
 * another field changed.
 */
val DIFF_CALLBACK_TUNLIST_VERTICAL: DiffUtil.ItemCallback<TunListVerticalModel> = object :
    DiffUtil.ItemCallback<TunListVerticalModel>() {
    override fun areItemsTheSame(oldItem: TunListVerticalModel, newItem: TunListVerticalModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TunListVerticalModel, newItem: TunListVerticalModel): Boolean {
        return oldItem == newItem
    }
}

@file:JvmName("InboxListAdapterKt")

package com.melnevex.tunwalai.android.flow.inbox

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.inbox.InboxItem

/**
 * Inbox items are matched by id, so a row is updated in place. It is rebound only when == finds
 * another field changed.
 */
val DIFF_CALLBACK_INBOX_LIST: DiffUtil.ItemCallback<InboxItem> = object :
    DiffUtil.ItemCallback<InboxItem>() {
    override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean {
        return oldItem == newItem
    }
}

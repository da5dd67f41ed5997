/*
 * Renders inbox items for one notification type in a RecyclerView, diffing submitted lists with
 * DIFF_CALLBACK_INBOX_LIST. Each row is an InboxViewHolder built from ItemInboxListBinding and
 * given the delegate and type. Callers feed pages through submitList, flip read state in place
 * with markInboxItemAsRead, and empty the list with clear.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.tunwalai.android.api.NetworkStateViewHolder
import com.melnevex.tunwalai.android.api.data.CursorPagedResult
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.ItemInboxListBinding

@StabilityInferred(parameters = 0)
class InboxListAdapter(
        private val delegate: Delegate,
        private val type: NotificationType
) : ListAdapter<InboxItem, RecyclerView.ViewHolder>(DIFF_CALLBACK_INBOX_LIST) {

    interface Delegate {
        fun onInboxClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType must be a valid ordinal of NotificationItem.Type, or the values() indexing
        // throws.
        return when (NotificationItem.Type.values()[viewType]) {
            NotificationItem.Type.LOADING -> NetworkStateViewHolder.create(parent)
            NotificationItem.Type.CONTENT -> {
                val binding = ItemInboxListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                InboxViewHolder(binding, delegate, type)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return NotificationItem.Type.CONTENT.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only InboxViewHolder holders are bound; any other holder is left as created.
        when (holder) {
            is InboxViewHolder -> holder.bind(getItem(position))
        }
    }


    fun submitList(data: CursorPagedResult<InboxItem>) {
        // Copies the page's items into a new List, which ListAdapter diffs against the current
        // list off the main thread.
        submitList(data.items.toList())
    }

    fun markInboxItemAsRead(position: Int) {
        // The item is changed in place, so a list diff would see no change; notifyItemChanged
        // forces the row to rebind.
        getItem(position)?.markAsRead = true
        notifyItemChanged(position)
    }

    fun clear() {
        // Submitting null empties the list and leaves itemCount at 0.
        submitList(null)
    }
}

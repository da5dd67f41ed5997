/*
 * Shows notification settings in a RecyclerView, one switch row per item. submitList diffs the
 * held list against the new one, replaces the contents, then dispatches only the changed
 * positions. Each holder reports switch taps by position to the shared listener, which can read
 * the entry back through getItem.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.common.OnItemClickListener
import com.melnevex.tunwalai.android.databinding.ItemNotificationSettingBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem

class NotificationSettingListAdapter(private val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<NotificationSettingViewHolder>() {

    private var itemList: MutableList<NotificationSettingInfoItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationSettingViewHolder {
        val binding = ItemNotificationSettingBinding.inflate(parent.context.getInflater(), parent, false)
        return NotificationSettingViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: NotificationSettingViewHolder, position: Int) {
        // The last row is bound without a divider; with three items, only position 2 matches
        // lastIndex.
        holder.bind(getItem(position), position == itemList.lastIndex)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun getItem(position: Int): NotificationSettingInfoItem {
        return itemList[position]
    }

    /**
     * The diff is computed while itemList still holds the old entries, because the callback reads
     * that same list.
     */
    fun submitList(list: List<NotificationSettingInfoItem>) {
        val diffCallback = NotificationSettingDiffCallback(this.itemList, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The contents are swapped before dispatching, so counts and binds triggered by the
        // updates see the new list.
        this.itemList.clear()
        this.itemList.addAll(list)
        diffResult.dispatchUpdatesTo(this@NotificationSettingListAdapter)
    }
}

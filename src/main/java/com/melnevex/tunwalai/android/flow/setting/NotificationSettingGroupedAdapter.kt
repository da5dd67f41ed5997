/*
 * Renders notification settings as a grouped list, with header rows naming each group and item
 * rows showing a titled switch. submitList replaces the backing list and lets DiffUtil dispatch
 * fine-grained changes. getItemViewType maps each row's sealed subtype to the holder created and
 * bound for it. Switch taps go from the item holder to onItemClick together with the row's current
 * adapter position.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemNotificationSettingBinding
import com.melnevex.tunwalai.android.databinding.ItemNotificationSettingHeaderBinding
import com.melnevex.tunwalai.android.model.NotificationSettingListItem

class NotificationSettingGroupedAdapter(
    private val onItemClick: (item: NotificationSettingListItem.Item, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter and changed only through submitList; every override
     * indexes positions into it.
     */
    private var items: MutableList<NotificationSettingListItem> = mutableListOf()

    /**
     * Header rows map to view type 0 and item rows to 1; onCreateViewHolder and the casts in
     * onBindViewHolder depend on this pairing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NotificationSettingListItem.Header -> 0
            is NotificationSettingListItem.Item -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = ItemNotificationSettingHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemNotificationSettingBinding.inflate(inflater, parent, false)
            ItemViewHolder(binding, onItemClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is NotificationSettingListItem.Header -> {
                (holder as HeaderViewHolder).bind(item)
            }
            is NotificationSettingListItem.Item -> {
                (holder as ItemViewHolder).bind(item, position)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class HeaderViewHolder(private val binding: ItemNotificationSettingHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NotificationSettingListItem.Header) {
            binding.tvGroupName.text = item.groupName
            // The divider is hidden only on the first row, so the top group has no line above it.
            binding.dividerHeader.isVisible = bindingAdapterPosition != 0
        }
    }

    class ItemViewHolder(
        private val binding: ItemNotificationSettingBinding,
        private val onItemClick: (item: NotificationSettingListItem.Item, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind so that the listener, registered once in init, reports the item this reused
         * holder currently shows.
         */
        private var currentItem: NotificationSettingListItem.Item? = null

        init {
            binding.switchNotification.setOnClickListener {
                currentItem?.let { item ->
                    val position = bindingAdapterPosition
                    // A holder that is being removed or is not yet laid out reports NO_POSITION,
                    // and taps on it are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(item, position)
                    }
                }
            }
        }

        fun bind(item: NotificationSettingListItem.Item, position: Int) {
            currentItem = item
            binding.tvTitle.text = item.title
            binding.switchNotification.isChecked = item.isEnabled
        }
    }

    fun submitList(newItems: List<NotificationSettingListItem>) {
        // The callback keeps a reference to this.items itself, so the diff must be calculated
        // before that list is cleared and refilled below.
        val diffCallback = GroupedDiffCallback(this.items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object

    private class GroupedDiffCallback(
        private val oldList: List<NotificationSettingListItem>,
        private val newList: List<NotificationSettingListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Headers match by group id and items by message type id; a header and an item are never
         * treated as the same row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is NotificationSettingListItem.Header && newItem is NotificationSettingListItem.Header ->
                    oldItem.groupId == newItem.groupId
                oldItem is NotificationSettingListItem.Item && newItem is NotificationSettingListItem.Item ->
                    oldItem.messageTypeId == newItem.messageTypeId
                else -> false
            }
        }
        /**
         * Also compares whether the row sits at position 0, because the header divider depends on
         * it; a header moving from position 0 to 2, for example, is rebound so its divider
         * appears.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition] &&
                (oldItemPosition == 0) == (newItemPosition == 0)
        }
    }
}

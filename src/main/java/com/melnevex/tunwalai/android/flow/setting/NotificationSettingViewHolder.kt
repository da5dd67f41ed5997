/*
 * Shows one notification setting as a switch row and reports taps on the switch to the listener by
 * adapter position. Looking up the entry and changing its state are left to whoever owns the
 * listener.
 */
package com.melnevex.tunwalai.android.flow.setting

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.common.OnItemClickListener
import com.melnevex.tunwalai.android.databinding.ItemNotificationSettingBinding
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem

class NotificationSettingViewHolder(
    private val binding: ItemNotificationSettingBinding,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.switchNotification.setOnClickListener {
            // The position is read at tap time rather than stored in bind, so it stays correct
            // after rows move.
            val adapterPosition = bindingAdapterPosition
            // A tap during removal or before layout can yield NO_POSITION, and it is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(adapterPosition)
            }
        }
    }

    fun bind(item: NotificationSettingInfoItem, isLastPosition: Boolean) {
        binding.switchNotification.text = item.title
        binding.switchNotification.isChecked = item.isEnabled
        // The divider is hidden only under the last row.
        binding.incDivider.root.isVisible = !isLastPosition
    }
}

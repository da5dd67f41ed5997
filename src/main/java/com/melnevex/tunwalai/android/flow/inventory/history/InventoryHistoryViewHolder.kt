/*
 * Binds one inventory history entry to its row: the title, the creation time formatted by
 * DateTimeUtils, and a status label whose text and color come from the status's resource ids.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhInventoryHistoryItemBinding

internal class InventoryHistoryViewHolder(
    private val binding: VhInventoryHistoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InventoryHistoryItemModel) {
        binding.apply {
            textViewItem.text = item.title
            textViewTime.text = DateTimeUtils.getDisplayedDateTime(item.createdAt)
            textViewStatus.apply {
                // Both resource ids are resolved against the row's own context, so the label
                // follows that context's current locale and theme.
                text = itemView.context.getString(item.status.textRes)
                setTextColor(ContextCompat.getColor(itemView.context, item.status.colorRes))
            }
        }
    }

}

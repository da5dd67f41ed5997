/*
 * Fills a purchase-history row for a DreamChat purchase, reusing the novel purchase-history
 * layout: id, purchase time, title, description, creator, amount, and an icon chosen by payment
 * type.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.api.data.purchasedhistory.DreamChatPurchaseHistoryItemModel
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryNovelItemBinding
import com.melnevex.tunwalai.android.utils.drawableEnd
import java.text.NumberFormat

class PurchaseHistoryDreamChatViewHolder(val binding: VhPurchaseHistoryNovelItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DreamChatPurchaseHistoryItemModel) {
        binding.textViewId.text = item.id ?: ""
        // A blank displayed date is shown as "-".
        binding.textViewDateTime.text = DateTimeUtils.getDisplayedDateTime(item.purchasedAt).let {
            if(it.isNotBlank())
                it
            else
                "-"
        }
        binding.textViewTitle.text = item.title
        binding.textViewDes.text = item.description
        binding.textViewWriterName.text = item.creatorName
        // Formats the amount with the default locale's grouping; a null amount shows as 0.
        binding.textViewPrice.text = NumberFormat.getInstance().format(item.amount ?: 0)

        // Matches "coin" case-insensitively. Any other type, including null, gets the mobile icon.
        if(item.type.equals("coin", ignoreCase = true)) {
            binding.textViewPrice.drawableEnd(R.drawable.coin_order_dreamchat_icon)
        } else {
            binding.textViewPrice.drawableEnd(R.drawable.mobile_order_dreamchat_icon)
        }
    }


}

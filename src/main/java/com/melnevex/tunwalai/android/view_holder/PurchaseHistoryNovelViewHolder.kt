/*
 * Fills a novel chapter transaction row, with the displayed transaction id, time, story and
 * chapter subjects, author, amount, and a payment-type icon. Every field tolerates a null item.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PurchaseHistoryTransactionModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryNovelItemBinding
import com.melnevex.tunwalai.android.utils.drawableEnd
import java.text.NumberFormat

class PurchaseHistoryNovelViewHolder(val binding: VhPurchaseHistoryNovelItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PurchaseHistoryTransactionModel.PurchaseHistoryTransactionItem?) {
        binding.textViewId.text = item?.transactionIdDisplay ?: ""
        // A blank displayed date, including one from a null item, is shown as "-".
        binding.textViewDateTime.text = DateTimeUtils.getDisplayedDateTime(item?.purchaseDate).let {
            if(it.isNotBlank())
                it
            else
                "-"
        }
        // Formats with the default locale's grouping; a null amount shows as 0.
        binding.textViewPrice.text = NumberFormat.getInstance().format(item?.amount ?: 0)
        binding.textViewTitle.text = item?.storySubject
        binding.textViewDes.text = item?.chapterSubject
        binding.textViewWriterName.text = item?.authorName

        // Unlike the DreamChat row, this compares exactly, so only lowercase "coin" gets the coin
        // icon, and everything else gets the mobile icon.
        if(item?.type == "coin") {
            binding.textViewPrice.drawableEnd(R.drawable.coin_order_dreamchat_icon)
        } else {
            binding.textViewPrice.drawableEnd(R.drawable.mobile_order_dreamchat_icon)
        }
    }

}

/*
 * Fills an ebook purchase-history row with the purchase time, sale price and title. It accepts a
 * null item, which shows "-" for the date, a zero price and no title.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PurchaseHistoryEbookModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryEbookItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class PurchaseHistoryEbookViewHolder(val binding: VhPurchaseHistoryEbookItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PurchaseHistoryEbookModel.PurchaseHistoryItem?) {
        binding.textViewDateTime.text = DateTimeUtils.getDisplayedDateTime(item?.purchaseDate)
            .let {
                if(it.isNotBlank())
                    it
                else
                    "-"
            }

        // A null sale price is formatted as 0.0 through the same ebook price formatter as the
        // store rows.
        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(item?.salePrice ?: 0.0)
        binding.textViewTitle.text = item?.title
    }

}

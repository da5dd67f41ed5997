/*
 * Binds one PayPlusTransactionModel to a list row, filling in the description, date, coin amount,
 * platform and status text, and colors the status by its numeric code. A null item gets fallback
 * text in each field.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.VhPayPlusTransactionItemBinding
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel

class PayPlusTransactionViewHolder(private val binding: VhPayPlusTransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item : PayPlusTransactionModel?) {

        binding.textViewDescription.text = "เติมเหรียญผ่านระบบ K PLUS"
        binding.textViewDateTime.text =
            DateUtils.format(item?.createDateTime, "dd/MM/yyyy HH:mm น.")
        // A null coinAmount shows an empty string, while a missing platform or status text shows a
        // dash.
        binding.textViewAmount.text = "${item?.coinAmount ?: ""}"
        binding.textViewMethod.text = "ผ่านช่องทาง ${item?.platform ?: "-"}"
        binding.textViewPurchaseStatus.text = "${item?.statusText ?: "-"}"

        // Status 0 is brown, 1 is green, and any other value, null included, is light red.
        val colorPurchaseStatus = when (item?.status) {
            0 -> ContextCompat.getColor(itemView.context, R.color.colorTextBrown)
            1 -> ContextCompat.getColor(itemView.context, R.color.colorTextGreen)
            else -> ContextCompat.getColor(itemView.context, R.color.colorTextRedLight)
        }
        binding.textViewPurchaseStatus.setTextColor(colorPurchaseStatus)
    }
}

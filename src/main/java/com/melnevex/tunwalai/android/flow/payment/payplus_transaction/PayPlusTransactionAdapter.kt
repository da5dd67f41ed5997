package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.tunwalai.android.databinding.VhPayPlusTransactionItemBinding
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel

/**
 * The paged list of PayPlus top-up transactions; each row is a [PayPlusTransactionViewHolder].
 */
class PayPlusTransactionAdapter :
    PagingDataAdapter<PayPlusTransactionModel, PayPlusTransactionViewHolder>(PAY_PLUS_TRANSACTION_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayPlusTransactionViewHolder {
        val binding = VhPayPlusTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayPlusTransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PayPlusTransactionViewHolder, position: Int) {
        // A placeholder not loaded yet binds as null; the holder shows its fallbacks.
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * A transaction is identified by its invoice number; the row is rebound when its status
         * changes.
         */
        private val PAY_PLUS_TRANSACTION_DIFF_CALLBACK = object : DiffUtil.ItemCallback<PayPlusTransactionModel>() {
            override fun areItemsTheSame(oldItem: PayPlusTransactionModel, newItem: PayPlusTransactionModel): Boolean =
                oldItem.invoiceNumber == newItem.invoiceNumber

            override fun areContentsTheSame(oldItem: PayPlusTransactionModel, newItem: PayPlusTransactionModel): Boolean =
                oldItem.invoiceNumber == newItem.invoiceNumber && oldItem.status == newItem.status
        }
    }
}

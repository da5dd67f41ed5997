/*
 * Shows paged import transactions in a RecyclerView. The Paging library feeds the items, and the
 * DiffUtil callback below lets it update rows in place by import id when new pages or refreshes
 * arrive.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.databinding.VhImportTransactionItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

/**
 * The writer's novel import transactions, one row each, paged in as the list scrolls.
 */
class ImportTransactionAdapter : PagingDataAdapter<ImportTransactionModel, ImportTransactionViewHolder>(
    object : DiffUtil.ItemCallback<ImportTransactionModel>() {
        /**
         * Rows with the same importId count as one item, so a refreshed transaction updates its
         * row instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: ImportTransactionModel, newItem: ImportTransactionModel): Boolean {
            return oldItem.importId == newItem.importId
        }

        /**
         * Full equality of the two models decides whether a matched row is rebound.
         */
        override fun areContentsTheSame(oldItem: ImportTransactionModel, newItem: ImportTransactionModel): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportTransactionViewHolder {
        val binding = VhImportTransactionItemBinding.inflate(parent.context.inflater, parent, false)
        return ImportTransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImportTransactionViewHolder, position: Int) {
        // A placeholder item (not yet loaded) binds as null.
        holder.bind(getItem(position))
    }
}

/*
 * Shows paged video-ticket transaction history in a RecyclerView. PagingDataAdapter supplies the
 * items, and the DiffUtil callback decides which rows changed between submissions. The inner view
 * holder binds each row: it formats the date, colors the amount by its sign and sets a fixed
 * ticket icon.
 */
package com.melnevex.tunwalai.android.flow.payment.history

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.TransactionHistoryModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.MyCoinItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.utils.NumberUtils

class VideoTicketHistoryAdapter : PagingDataAdapter<TransactionHistoryModel, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<TransactionHistoryModel>() {
        override fun areItemsTheSame(
            oldItem: TransactionHistoryModel,
            newItem: TransactionHistoryModel
        ): Boolean {
            // Two rows count as the same item when their transaction ids match, so a changed
            // transaction is updated in place rather than removed and re-added.
            return oldItem.transactionId == newItem.transactionId
        }

        override fun areContentsTheSame(
            oldItem: TransactionHistoryModel,
            newItem: TransactionHistoryModel
        ): Boolean {
            // Relies on the model's equals, so a row is rebound only when some compared field
            // differs.
            return oldItem == newItem
        }
    }
) {

    // Every row uses the same layout, so the layout id serves as the only view type.
    override fun getItemViewType(position: Int): Int {
        return R.layout.my_coin_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MyCoinItemBinding.inflate(parent.context.getInflater(), parent, false)
        return VideoTicketHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for an item not yet loaded, and such rows are left unbound.
        if (holder is VideoTicketHistoryViewHolder) {
            val info = getItem(position)
            if (info != null) {
                holder.bind(info)
            }
        }
    }

    inner class VideoTicketHistoryViewHolder(val binding: MyCoinItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: TransactionHistoryModel) {
            binding.textViewDescription.text = model.description
            binding.textViewDate.text =
                DateUtils.format(model.transactionDate, "dd MMM yyyy HH:mm น.")
            binding.textViewCoin.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (model.amount > 0) com.melnevex.shared.models.R.color.colorTextBlackDayNight
                    else com.melnevex.shared.models.R.color.colorTextRed
                )
            )
            binding.textViewCoin.text = NumberUtils.getNumberFormat(model.amount)
            binding.iconCoin.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_video_ticket_rect
                )
            )
        }
    }
}

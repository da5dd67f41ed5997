/*
 * Shows paged purchased-video transactions in a RecyclerView. The PagingDataAdapter diffs incoming
 * pages using the transaction id for identity and model equality for content. It inflates one
 * binding-backed view holder per row and fills it with the transaction number, purchase time,
 * video and episode titles, writer name and formatted amount. Every position reports the same view
 * type, so every holder created is a PurchaseHistoryVideoViewHolder.
 */
package com.melnevex.tunwalai.android.flow.purchase_history

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.purchase_history.PurchaseHistoryVideoModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryVideoItemBinding
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import com.melnevex.tunwalai.android.utils.NumberUtils

@StabilityInferred(parameters = 1)
class PurchaseHistoryVideoAdapter :
    PagingDataAdapter<PurchaseHistoryVideoModel, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<PurchaseHistoryVideoModel>() {
            /**
             * Rows match by transaction id, so records with the same id count as the same row even
             * if other fields differ.
             */
            override fun areItemsTheSame(
                oldItem: PurchaseHistoryVideoModel,
                newItem: PurchaseHistoryVideoModel,
            ): Boolean {
                return oldItem.transactionId == newItem.transactionId
            }

            /**
             * Uses the model's equals to decide whether a row already matched by id needs to be
             * rebound.
             */
            override fun areContentsTheSame(
                oldItem: PurchaseHistoryVideoModel,
                newItem: PurchaseHistoryVideoModel,
            ): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val binding = VhPurchaseHistoryVideoItemBinding
            .inflate(context.inflater, parent, false)
        return PurchaseHistoryVideoViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is PurchaseHistoryVideoViewHolder -> {
                // getItem returns null for a placeholder position that has not loaded yet. The
                // holder is then left showing its previous content.
                getItem(position = position)?.let {
                    holder.bind(model = it)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the single view type, which onCreateViewHolder ignores because
        // only one kind of row exists.
        return R.layout.vh_purchase_history_video_item
    }

    inner class PurchaseHistoryVideoViewHolder(
        private val binding: VhPurchaseHistoryVideoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(model: PurchaseHistoryVideoModel) {
            binding.textViewId.text = getString(
                R.string.purchase_history_number_format,
                model.transactionId.toString()
            )
            binding.textViewDateTime.text = DateTimeUtils.getDisplayedDateTime(model.purchasedAt.utcToZoneDefault)
            binding.textViewTitle.text = model.videoTitle
            // The episode text is built by concatenation with a leading '#' rather than from a
            // string resource, which is why lint is suppressed on bind.
            binding.textViewEpisode.text = "#${model.episodeTitle}"
            binding.textViewWriterName.text = model.writerName
            binding.textViewPrice.text = NumberUtils.getNumberFormat(model.amount)
        }
    }
}

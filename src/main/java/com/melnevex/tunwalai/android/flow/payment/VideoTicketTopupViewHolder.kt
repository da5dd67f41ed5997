/*
 * Binds one video-ticket top-up item into a RecyclerView row. It loads the item image with Glide,
 * formats the amount, and picks the price button's label from the purchase status. Taps on the
 * whole row and on the price button both send the same position and model to the optional
 * listener.
 */
package com.melnevex.tunwalai.android.flow.payment

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.TopUpStoreVideoTicketItemBinding
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class VideoTicketTopupViewHolder(val binding: TopUpStoreVideoTicketItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: VideoTicketTopupModel?, listener: OnItemClickListener<VideoTicketTopupModel>?) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        info ?: return
        Glide.with(itemView.context).load(info.imageUrl).into(binding.imageViewVideoTicket)
        binding.textViewAmount.text = NumberUtils.getNumberFormat(info.amount)
        // Purchased and Pending get fixed labels, and any other status shows the formatted price
        // inside the price string resource.
        when (info.purchaseStatus) {
            is PurchaseStatus.Purchased -> {
                binding.buttonPrice.setText(R.string.btnTitle_Bought)
            }
            is PurchaseStatus.Pending -> {
                binding.buttonPrice.setText(R.string.btnTitle_EntryClosed)
            }
            else -> {
                binding.buttonPrice.text = getString(
                    R.string.topupStore_button_priceBath,
                    NumberUtils.getNumberFormat(info.price)
                )
            }
        }
        itemView.setOnClickListener {
            // absoluteAdapterPosition is read when the tap happens, not at bind time, so it gives
            // the row's position at the moment of the tap.
            listener?.onItemClick(absoluteAdapterPosition, info)
        }
        binding.buttonPrice.setOnClickListener {
            listener?.onItemClick(absoluteAdapterPosition, info)
        }
    }
}

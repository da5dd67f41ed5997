/*
 * Binds one plain payment-method row. It uses the same logo fallback and night-mode image choice
 * as the promotion row, but has no VIP multiplier. The selected row is fully opaque with the first
 * background drawable, and the others are half transparent with the second.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhPaymentTypeItemBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NightModeUtils

class PaymentTopupTypeViewHolder(
    val binding: VhPaymentTypeItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PaymentListModel?,
        listener: OnItemClickListener<PaymentListModel>?,
        selectPosition: Int
    ) {
        when {
            // If both the URL and the type drawable are missing, the logo keeps the image from the
            // previous bind.
            item?.imageUrl.isNullOrEmpty() -> {
                item?.type?.drawableResId?.let {
                    binding.imageViewLogo.setImageResource(it)
                }
            }
            else -> {
                Glide.with(itemView)
                    .load(if (NightModeUtils.isNightMode()) item?.darkModeImageUrl else item?.imageUrl)
                    .into(binding.imageViewLogo)
            }
        }

        itemView.setOnClickListener {
            // The click reports bindingAdapterPosition, read at tap time, with the item captured
            // at bind.
            if (item != null && listener != null) listener.onItemClick(
                bindingAdapterPosition,
                item
            )
        }


        // Both branches set alpha and background, so recycled rows never carry an old selection
        // state.
        if (absoluteAdapterPosition == selectPosition) {
            itemView.alpha = 1.0f
            binding.clLogo.setBackgroundResource(R.drawable.bg_topup_payment_type_1)
        } else {
            itemView.alpha = 0.5f
            binding.clLogo.setBackgroundResource(R.drawable.bg_topup_payment_type_2)
        }
    }
}

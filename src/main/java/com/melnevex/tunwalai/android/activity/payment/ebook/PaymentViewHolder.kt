/*
 * Binds one payment channel row: it picks the icon source by channel id, sets the title from
 * displayName and wires the row container's click to the supplied listener.
 */
package com.melnevex.tunwalai.android.activity.payment.ebook

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemPaymentChannelListBinding

class PaymentViewHolder(
    private val binding: ItemPaymentChannelListBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun configure(
        item: PaymentChannelModel,
        onItemClickListener: (PaymentChannelModel) -> Unit,
    ) {
        // Google Play uses a bundled icon; channel "5" loads no icon
        if (item.id == "0") {
            Glide
                .with(itemView.context)
                .load(R.drawable.google_play_logo)
                .apply(RequestOptions.fitCenterTransform())
                .into(binding.paymentChannelIconImageView)
        } else if (item.id != "5") {
            Glide
                .with(itemView.context)
                .load(item.imageUrl)
                .apply(RequestOptions.fitCenterTransform())
                .into(binding.paymentChannelIconImageView)
        } else {
            // Holders are recycled, so clearing cancels any load still running from an earlier
            // bind, and removing the drawable stops a previous channel's icon from staying on this
            // row.
            Glide.with(itemView.context).clear(binding.paymentChannelIconImageView)
            binding.paymentChannelIconImageView.setImageDrawable(null)
        }
        binding.paymentChannelTitleTextView.text = item.displayName
        // The listener is replaced on every bind, so a recycled row reports the item it shows now
        // rather than an earlier one.
        binding.paymentChannelContainer.setOnClickListener {
            onItemClickListener(item)
        }
    }
}

/*
 * Shows one coin top-up price option in a list row. The row shows a background for the selected
 * state, the coin image loaded with Glide, the price followed by the localized baht label, a VIP
 * description, the coin total and a lifetime-VIP badge. A click on the row or on the price button
 * sends the adapter position and the price model to the listener, and only does so when the model
 * is non-null.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util

@StabilityInferred(parameters = 0)
class SmsCoinTopupViewHolder(val binding: TopUpStoreCoinItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var mVipScale: Float = 1f

    @SuppressLint("SetTextI18n")
    fun bind(
        selected: Boolean,
        priceInfo: PaymentPriceModel?,
        listener: OnItemClickListener<PaymentPriceModel>?
    ) {
        // The caller decides the selection state. Each bind sets the background for both cases, so
        // a recycled row never keeps the highlight from an earlier item.
        binding.rootView.background = ContextCompat.getDrawable(
            itemView.context,
            if (selected) R.drawable.bg_coin_item_selected else R.drawable.bg_coin_item_default
        )

        binding.rootView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it
            // follows later moves in the adapter.
            priceInfo?.let { listener?.onItemClick(absoluteAdapterPosition, it) }
        }

        binding.buttonPrice.setOnClickListener {
            priceInfo?.let { listener?.onItemClick(absoluteAdapterPosition, it) }
        }

        Glide.with(itemView).load(priceInfo?.imageUrl).into(binding.imageViewCoin)

        // A missing model or price falls back to 0. The number is formatted by
        // Util.getCommarFormat, then a space and the baht string are appended.
        binding.buttonPrice?.text =
            Util.getCommarFormat(priceInfo?.price ?: 0L) + " " + itemView.context.getString(R.string.baht)

        binding.textViewVipDescription?.text = priceInfo?.vipDescription

        val coinCount = Util.getCommarFormat(priceInfo?.totalCoin ?: 0L)
        binding.textViewCoinAmount?.text = coinCount.toString()

        // Visibility is set on both branches so a recycled row hides a badge left from an earlier
        // lifetime-VIP item.
        binding.textViewSuperVip.visibility =
            if (priceInfo?.isLifeTimeVip == true) View.VISIBLE else View.GONE
    }


    fun setVipScale(vipScale: Float) {
        this.mVipScale = vipScale
    }
}

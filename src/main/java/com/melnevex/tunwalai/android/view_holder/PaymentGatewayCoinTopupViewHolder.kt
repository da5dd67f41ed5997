/*
 * Binds one coin top-up price option into a list row. The caller passes whether the row is
 * selected, and that choice sets the background. The PaymentPriceModel fills the coin image, price
 * button and coin count. Taps on either the row or the price button report the adapter position
 * and the model to the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util

class PaymentGatewayCoinTopupViewHolder(
    val binding:TopUpStoreCoinItemBinding
):RecyclerView.ViewHolder(binding.root) {

     var mVipScale = 1.0f

    fun bind(
        selected: Boolean,
        priceInfo: PaymentPriceModel?,
        listener: OnItemClickListener<PaymentPriceModel>?
    ) {
        // Both branches assign a drawable, so a recycled row never keeps the highlight from an
        // earlier bind.
        binding.rootView.background = if (selected)
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_topup_coin_3)
        else
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_topup_coin_1)

        binding.rootView.setOnClickListener {
            // The row and the button fire the same callback. A null priceInfo or listener makes a
            // tap do nothing.
            priceInfo?.let { listener?.onItemClick(absoluteAdapterPosition, it) }
        }

        binding.buttonPrice.setOnClickListener {
            priceInfo?.let { listener?.onItemClick(absoluteAdapterPosition, it) }
        }


        Glide.with(itemView).load(priceInfo?.imageUrl).into(binding.imageViewCoin)

        // A null model or price is formatted as 0.
        binding.buttonPrice.text = itemView.context.getString(
            R.string.price_value,
            Util.getCommarFormat(priceInfo?.price ?: 0L)
        )

        binding.textViewVipDescription.text = priceInfo?.vipDescription
        val totalCoin = priceInfo?.totalCoin?.toString()
        // Only an explicit true shows the badge. Both null and false hide it.
        binding.textViewSuperVip.visibility = if (priceInfo?.isLifeTimeVip == true) View.VISIBLE else View.GONE
        // The coin total is turned into text, the literal "(Tunwalai)" is stripped, and the rest
        // is parsed back to Long. A null model gives 0, and a null result from formatting shows
        // "0".
        binding.textViewCoinAmount.text = Util.getCommarFormat(totalCoin?.replace("(Tunwalai)", "")?.toLong() ?: 0L) ?: "0"
    }


    fun setVipScale(vipScale:Float){
        mVipScale = vipScale
    }
}

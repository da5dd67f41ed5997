/*
 * Fills one price-tier row with two spannable texts. The first is the coin amount in brown
 * followed by the receive label. The second is the price label followed by either a free label or
 * the formatted price in brown.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.PromotionPriceRateItemviewBinding
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PromotionRatePriceInfo

class EbookPriceTierViewHolder(val binding: PromotionPriceRateItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null info, or a null field, puts an empty string into the formatted coin or price text.
     */
    fun bindInfo(info: PromotionRatePriceInfo?) {
        val bindCoin = SpannableStringBuilder()
        val priceColor = ForegroundColorSpan(
            ContextCompat.getColor(
                itemView.context,
                com.melnevex.shared.models.R.color.colorTextBrown
            )
        )
        var startRange = bindCoin.length
        bindCoin.append(itemView.context.getString(R.string.col_coin, info?.coin ?: ""))
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the space and receive label appended afterwards outside
        // the brown span.
        bindCoin.setSpan(priceColor, startRange, bindCoin.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        bindCoin.append(" ")
        bindCoin.append(itemView.context.getString(R.string.to_receive))
        binding.txtCoin.text = bindCoin


        val bindPrice = SpannableStringBuilder()
        bindPrice.append(itemView.context.getText(R.string.text_price))
        bindPrice.append(" ")
        val colorBrown = ForegroundColorSpan(
            ContextCompat.getColor(
                itemView.context,
                com.melnevex.shared.models.R.color.colorTextBrown
            )
        )
        startRange = bindPrice.length
        // Elvis binds tighter than ==, so this compares (info?.price ?: "") with "0". Only the
        // exact string "0" shows the free label, and "0.00", for example, is formatted as a price.
        if (info?.price ?: "" == "0") {
            bindPrice.append(itemView.context.getString(R.string.free_label))
        } else
            bindPrice.append(itemView.context.getString(R.string.col_etbat, info?.price ?: ""))
        bindPrice.setSpan(colorBrown, startRange, bindPrice.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.txtPrice.text = bindPrice


    }
}

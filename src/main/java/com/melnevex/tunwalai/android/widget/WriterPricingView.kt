/*
 * A price badge whose three properties can come from XML attributes or be set in code, and each
 * change redraws it at once. A cost of zero shows a free icon. A positive cost shows the coin
 * amount and, unless the item is coin-only, an "or" plus a key amount.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetWriterPricingBinding
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.max
import utils.NumberFormatUtils

class WriterPricingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = WidgetWriterPricingBinding.inflate(LayoutInflater.from(context), this, true)

    var coinCost: Int = 0
        set(value) {
            field = value
            invalidateView()
        }

    var isCoinOnly: Boolean = false
        set(value) {
            field = value
            invalidateView()
        }

    var minKey: Int = 0
        set(value) {
            field = value
            invalidateView()
        }

    init {
        // binding is declared above, so it is inflated before this block runs. Each assignment
        // here triggers invalidateView, so the badge is redrawn three times during construction.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.WriterPricingView, defStyle, 0)
        try {
            coinCost = typedArray.getInt(R.styleable.WriterPricingView_coinCost, 0)
            isCoinOnly = typedArray.getBoolean(R.styleable.WriterPricingView_isCoinOnly, false)
            minKey = typedArray.getInt(R.styleable.WriterPricingView_minKey, 0)
        } finally {
            typedArray.recycle()
        }
    }

    private fun invalidateView() {
        // A negative cost shows neither the free icon nor the coin views.
        binding.imageViewFree.visibility = if (coinCost == 0) View.VISIBLE else View.GONE
        binding.imageViewCoin.visibility = if (coinCost > 0) View.VISIBLE else View.GONE
        binding.textViewCoin.visibility = if (coinCost > 0) View.VISIBLE else View.GONE
        binding.textViewCoin.text = NumberFormatUtils.numberFormatted(coinCost.toLong())
        binding.groupKey.visibility = if (coinCost > 0 && !isCoinOnly) View.VISIBLE else View.GONE
        // Keys are the coin cost divided by 100 in whole numbers, but never fewer than minKey. For
        // example, cost 250 and minKey 1 give 2, while cost 50 gives 0 and so shows 1. The text is
        // set even while the key group is hidden.
        binding.textViewKey.text = NumberFormatUtils.numberFormatted(max(minKey, coinCost / 100).toLong())
        binding.textViewOr.visibility = if (coinCost > 0 && !isCoinOnly) View.VISIBLE else View.GONE
    }
}

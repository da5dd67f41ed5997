/*
 * Shows a price as a coin amount and a derived key count, and shows a free label when the cost is
 * zero. Each of the three setters stores its value and then calls invalidateView, which recomputes
 * every label and visibility from the current fields, so they can be set in any order.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetConfirmPriceBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import utils.NumberFormatUtils
import kotlin.math.max

class ConfirmPriceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  val binding = WidgetConfirmPriceBinding.inflate(context.getInflater(), this, true)

  var minKey: Int = 0
    set(value) {
      field = value
      invalidateView()
    }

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

  fun invalidateView() {
    binding.imageViewCoin.visibility = if (coinCost > 0) View.VISIBLE else View.GONE
    binding.textViewCoin.visibility = if (coinCost > 0) View.VISIBLE else View.GONE
    binding.textViewCoin.text = context.getString(R.string.full_name_coin_format, NumberFormatUtils.numberFormatted(coinCost.toLong()))
    // The key count is the larger of minKey and coinCost / 100, using integer division; for
    // example, coinCost 250 and minKey 1 give max(1, 2) = 2.
    binding.textViewKey.text = context.getString(R.string.full_name_key_format, NumberFormatUtils.numberFormatted(max(minKey, (coinCost / 100)).toLong()))
    binding.groupCoin.visibility = if (coinCost > 0) View.VISIBLE else View.GONE
    // The key group shows only for a positive cost that is not coin-only.
    binding.groupKey.visibility = if (coinCost > 0 && !isCoinOnly) View.VISIBLE else View.GONE
    // Cost 0 shows the free label. A negative cost hides both this label and, because coinCost > 0
    // fails, the coin views as well.
    binding.textViewFree.visibility = if (coinCost != 0) View.GONE else View.VISIBLE
  }
}

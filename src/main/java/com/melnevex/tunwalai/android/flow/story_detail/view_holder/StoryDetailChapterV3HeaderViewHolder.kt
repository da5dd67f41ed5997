/*
 * Binds the chapter-list header: an optional title row with the chapter total and a filter button,
 * and an optional paywall block for buying all chapters. When PaywallInfo is null the paywall
 * block is hidden. Otherwise it shows the chapter count and the discounted price, and for a
 * positive discount also the struck-through full price and a percentage label. Its buy button
 * reports the chapter count to the listener.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import android.annotation.SuppressLint
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import java.text.DecimalFormat

@SuppressLint("SetTextI18n")
@StabilityInferred(parameters = 0)
class StoryDetailChapterV3HeaderViewHolder(
    val binding: LayoutStoryDetailChapterHeaderWithtunmaoBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        numChapter: Int?,
        filter: String,
        onStoryDetailAdapterListener: OnStoryDetailAdapterListener?,
        mPayWallInfo: PaywallInfo?,
        storyDetailModel: StoryDetailModel?,
        isShowHeader: Boolean
    ) {
        // Hides only the title row; the paywall block is shown or hidden separately below.
        binding.clHeader.visibility = if (isShowHeader) View.VISIBLE else View.GONE
        binding.buttonStoryFilter.setOnClickListener {
            onStoryDetailAdapterListener?.onStoryFilterClick()
        }
        // Shows the chapter total in parentheses after a fixed label.
        binding.textViewSortCount.text = "ตอนทั้งหมด (${numChapter})"
        binding.buttonStoryFilter.text = filter

        //Set Tunmao
        mPayWallInfo?.let { paywallInfo ->
            binding.clTunmao.visible()

            // The description shrinks from 20sp down to 10sp, in 1sp steps, to fit its bounds.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textViewDescription, 10, 20, 1, TypedValue.COMPLEX_UNIT_SP
            )

            binding.textViewChapterCount.text = "${paywallInfo.chapterCount} ตอน"

            // Groups thousands with commas, so 1234567 becomes 1,234,567.
            val moneyFormat = DecimalFormat("#,###,###")
            // The full price and the discount label appear only for a discount above 0; a discount
            // of 20 shows -20%.
            if (paywallInfo.discountPercent > 0) {
                binding.textViewFullPrice.visibility = View.VISIBLE
                binding.textViewDiscount.visibility = View.VISIBLE
                binding.textViewDiscount.text = "-${paywallInfo.discountPercent}%"

            } else {
                binding.textViewDiscount.visibility = View.GONE
                binding.textViewFullPrice.visibility = View.GONE
            }

            val price = moneyFormat.format(
                paywallInfo.coinAfterDiscount
            )
            binding.textViewPrice.text = price

            val priceBeforeDiscount = moneyFormat.format(
                paywallInfo.coinBeforeDiscount
            )

            // Strike-through is ORed into the existing flags, so it stays on every rebind; the
            // full price text is filled even when hidden.
            binding.textViewFullPrice.paintFlags =
                binding.textViewFullPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
            binding.textViewFullPrice.text = priceBeforeDiscount

            // Buying all sends the chapter count captured from this bind's paywall.
            binding.buttonBuyCoin.setOnClickListener {
                onStoryDetailAdapterListener?.onBuyAllClick(paywallInfo.chapterCount)
            }
        } ?: run {


            // With no paywall data the whole block is hidden.
            binding.clTunmao.gone()
        }
    }
}

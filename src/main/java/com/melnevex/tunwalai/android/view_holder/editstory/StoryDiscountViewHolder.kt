/*
 * Shows a story's package discount and any running flash-sale promotion in the story editing list.
 * It reports discount-button taps with the story id and the current discount. bindData writes
 * storyId and discount into fields that the click lambda reads when tapped, so a recycled holder
 * reports the latest bind. A flash sale is shown only while its end time lies after now. Otherwise
 * the sale value shows a dash and its date row is hidden.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.view.View
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import androidx.recyclerview.widget.RecyclerView
import java.time.OffsetDateTime

class StoryDiscountViewHolder(val binding: EditStoryDiscountItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    private var storyId: Int = 0
    private var discount = -1
    fun bindData(
        storyInfo: WriterStoryDetailInfo?,
        flashSale: WriterPromotionResponseModel?,
        discountClickListener: OnDiscountClickListener?
    ) {
        // A missing story or null discount becomes -1. It is shown as no discount and is still
        // passed unchanged to the click listener.
        discount = storyInfo?.packageDiscount ?: -1
        storyId = storyInfo?.storyId ?: 0
        binding.btnSetDiscount.setOnClickListener { v: View? ->
            discountClickListener?.onDiscountClick(storyId, discount)
        }
        // Only positive tiers are formatted, so 20 goes into the resource's format. Both 0 and -1
        // show "-".
        if (discount > 0) {
            binding.txtDiscountGroupValue.setText(itemView.context.getString(2132019283, discount))
        } else {
            binding.txtDiscountGroupValue.setText("-")
        }
        // isAfter compares instants, so the stored offset does not affect whether the sale counts
        // as running.
        if (flashSale != null && flashSale.promotionEndedAt != null && flashSale.promotionEndedAt!!.isAfter(OffsetDateTime.now())) {
            val displayStartDate =
                DateTimeUtils.getDisplayedDate(if (flashSale.promotionStartedAt != null) flashSale.promotionStartedAt!!.utcToZoneDefault else null)
            // The displayed end date is one day before promotionEndedAt, subtracted before the
            // conversion to the default zone.
            val displayEndDate = DateTimeUtils.getDisplayedDate(
                if (flashSale.promotionEndedAt != null) flashSale.promotionEndedAt!!.minusDays(1).utcToZoneDefault else null
            )
            // FREE sales use one format resource and every other type uses another. Both receive
            // the chapter count, or an empty string when chapters is null.
            if (flashSale.getType() === DisplayTypeFlashSale.FREE) {
                binding.txtFlashSaleValue.setText(
                    itemView.context.getString(2132019353, if (flashSale.chapters != null) flashSale.chapters!!.size else "")
                )
            } else {
                binding.txtFlashSaleValue.setText(
                    itemView.context.getString(2132019138, if (flashSale.chapters != null) flashSale.chapters!!.size else "")
                )
            }
            binding.txtFlashSaleDateValue.setText("($displayStartDate - $displayEndDate)")
            // Restores the date row that an earlier bind of this recycled holder may have hidden.
            binding.txtFlashSaleDateValue.visible()
        } else {
            binding.txtFlashSaleValue.setText("-")
            binding.txtFlashSaleDateValue.gone()
        }
    }

    interface OnDiscountClickListener {
        fun onDiscountClick(storyId: Int, discountTier: Int)
    }
}

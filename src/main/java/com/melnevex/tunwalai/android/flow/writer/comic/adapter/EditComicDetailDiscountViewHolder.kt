/*
 * Fills a discount row with the group discount percentage. When a flash sale is still running, it
 * also shows the sale's chapter count and date range. It then sets the set-discount button to
 * report the story id and current percentage through the nested listener interface.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.FlashSaleChapterModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailDiscount
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.visible

import java.time.OffsetDateTime

class EditComicDetailDiscountViewHolder(val binding: EditStoryDiscountItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    interface OnDiscountClickListener {
        fun onDiscountClick(storyId: String, discountTier: Int)
    }

    fun bind(data: EditComicDetailDiscount, listener: OnDiscountClickListener?) {
        val discountPercent = data.discountPercent
        val storyId = data.storyId

        // The formatted text appears only for a positive percentage. For example, 20 goes through
        // the discount string, while 0 or a negative value shows a dash.
        if (discountPercent > 0) {
            binding.txtDiscountGroupValue.text =
                itemView.context.getString(R.string.edit_story_with_discount_item, discountPercent)
        } else {
            binding.txtDiscountGroupValue.text = "-"
        }
        // flash sale
        val chapterFlashSales: List<FlashSaleChapterModel>? = data.flashSale?.chapters
        val promotionEndedAt = data.flashSale?.promotionEndedAt
        // The flash-sale details appear only when the sale exists, has at least one chapter and
        // ends after the current time. Every other case shows a dash and hides the date line.
        if (data.flashSale == null || chapterFlashSales.isNullOrEmpty() || promotionEndedAt == null || !promotionEndedAt.isAfter(
                OffsetDateTime.now()
            )
        ) {
            binding.txtFlashSaleValue.text = "-"
            // gone
            binding.txtFlashSaleDateValue.gone()
        } else {

            val startFlashSaleDate = DateTimeUtils.getDisplayedDate(
                data.flashSale?.promotionStartedAt?.getUtcToZoneDefault()
            )
            // The end date is one day before promotionEndedAt, so the displayed range stops on the
            // day before the stored end instant.
            val endFlashSaleDate = DateTimeUtils.getDisplayedDate(
                data.flashSale?.promotionEndedAt?.minusDays(1)?.getUtcToZoneDefault()
            )
            // The FREE display type uses its own string. Both strings receive the number of
            // flash-sale chapters.
            val displayFlashSale: String = if(data.flashSale?.getType() == DisplayTypeFlashSale.FREE){
                itemView.context.getString(
                    R.string.edit_story_flash_sale_item_free,
                    data.flashSale?.chapters?.size ?: ""
                )
            }else{
                itemView.context.getString(
                    R.string.edit_story_flash_sale_item,
                    data.flashSale?.chapters?.size ?: ""
                )
            }
            binding.txtFlashSaleValue.text = displayFlashSale
            binding.txtFlashSaleDateValue.text = "(${startFlashSaleDate} - ${endFlashSaleDate})"
            // visible
            binding.txtFlashSaleDateValue.visible()
        }
        // on click
        binding.btnSetDiscount.setOnClickListener {
            // The percentage captured at bind time is passed as the discount tier.
            listener?.onDiscountClick(storyId, discountPercent)
        }
    }
}

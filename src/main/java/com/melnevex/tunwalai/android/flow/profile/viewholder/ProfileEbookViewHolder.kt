/*
 * Binds one ebook entry of a profile list into a RecyclerView row: a rounded Glide cover with an
 * AI-generated badge and mask, title, category label, exclusive badge, a tap that opens the ebook
 * detail screen, and a price line. setPriceEbook runs at the end of bind. It uses
 * CountdownController to choose between the promotion price with a countdown and the full price.
 * Nothing here subscribes to ticks, so the countdown text and the chosen price stay fixed until
 * the row is bound again.
 */
package com.melnevex.tunwalai.android.flow.profile.viewholder

import android.graphics.BitmapFactory
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileEbookItemBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils

@StabilityInferred(parameters = 0)
class ProfileEbookViewHolder(val binding: VhProfileEbookItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Used once per bind to turn the sale's start and duration into countdown text.
     */
    var controller: CountdownController = CountdownController()

    /**
     * Decoded once per holder on first use and rounded to 8dp to match the RoundedCorners(8.dpi())
     * on the loaded cover.
     */
    private val placeholder by lazy {
        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
            /* res = */
            itemView.context.resources, BitmapFactory.decodeResource(
                itemView.context.resources,
                R.drawable.bg_placeholder
            )
        )
        roundedBitmapDrawable.cornerRadius = 8.dp()
        roundedBitmapDrawable
    }

    fun bind(data: ProfileEbookInfo?) {
        Glide.with(itemView)
            .load(data?.coverImageUrl)
            .apply(
                RequestOptions()
                    .placeholder(placeholder)
                    .transform(CenterCrop(), RoundedCorners(8.dpi()))
            )
            .into(binding.imageViewCover)
        val shouldShowAiBadge = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
            itemView.context,
            data?.isImageAiGenerated ?: false,
            true
        )
        binding.imageViewAiCoverBadge.isVisible = shouldShowAiBadge
        val shouldShowMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
            context = itemView.context,
            isImageAiGenerated = data?.isImageAiGenerated ?: false
        )
        binding.viewAiCoverMask.isVisible = shouldShowMask
        with(binding) {
            textViewTitle.text = data?.title
            val categoryLabel = ProfileCategoryLabelMapper.map(data?.categories)
            textViewCategory.text = categoryLabel.orEmpty()
            textViewCategory.isVisible = categoryLabel != null
            // The badge is visible for any value other than NoneExclusive, including when data or
            // its type is null; the image then falls back to resource 0.
            badgeExclusive.isVisible = data?.exclusiveType != ExclusiveType.NoneExclusive
            badgeExclusive.setImageResource(data?.exclusiveType?.drawableRes ?: 0)
        }

        // Reset on each bind so a recycled row opens the current item. The id and the image URL
        // are passed as nullable values, with no empty-string fallback.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                context = itemView.context,
                id = data?.id?.toString(),
                imageUrl = data?.coverImageUrl,
                source = AmplitudeTrackingController.EventSource.USER_PROFILE,
            )
        }
        // Runs last, and every branch sets the visibility of both the countdown and the price
        // views. This means text left from a recycled row is always overwritten or hidden.
        setPriceEbook(data)
    }

    /**
     * There are three outcomes. A sale with countdown text shows the promotion price and the
     * countdown. A sale whose countdown text is empty shows the full price and hides the
     * countdown. No data or no sale shows the full price if one exists and otherwise hides the
     * price too.
     */
    fun setPriceEbook(data: ProfileEbookInfo?) {
        val flashSale = data?.flashSale
        if (data != null && flashSale != null) {
            val countDowntext = controller.updateTextCountDown(flashSale.startDateTime, flashSale.durationDay)
            // Empty countdown text is treated as a sale that no longer applies, so the row falls
            // back to the full price.
            if (countDowntext.isNotEmpty()) {
                binding.textViewFlashSale.text = countDowntext
                binding.textViewPrice.isVisible = true
                binding.textViewPrice.text =
                    NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                // The colour is chosen from the promotion price, so it matches the number shown
                // rather than the full price.
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        context = itemView.context,
                        price = flashSale.promotionPriceTier.price,
                    )
                )
                binding.textViewFlashSale.isVisible = true
            } else {
                binding.textViewFlashSale.isVisible = false
                val fullPrice = data.fullPrice

                binding.textViewPrice.isVisible = true
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        context = itemView.context,
                        price = fullPrice.price,
                    )
                )
            }
            // Auto-sizes between 16 and 28 in steps of 2, where unit 2 is
            // TypedValue.COMPLEX_UNIT_SP. This is applied whenever a flash sale exists, even when
            // the countdown view was just hidden.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.textViewFlashSale, 16, 28, 2, 2)
        } else {
            binding.textViewFlashSale.isVisible = false
            // data may be null in this branch, so the price is read through a safe call, and a
            // missing price hides the price view instead of leaving a stale value.
            val fullPrice = data?.fullPrice
            if (fullPrice != null) {
                binding.textViewPrice.isVisible = true
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        context = itemView.context,
                        price = fullPrice.price,
                    )
                )
            } else {
                binding.textViewPrice.isVisible = false
            }
        }

    }
}

/*
 * Renders one ranked ebook row: position number, title, author, category, cover with AI badge and
 * mask, price, and an exclusivity badge, and opens the ebook detail screen on tap. When
 * CountdownController says the item's flash sale is within its window, the row shows the
 * struck-through full price, the promotion price or free text, and a countdown. That countdown
 * updates on each ClockManager tick received over EventBus. bind stores the item in info, which
 * the tick handler reads later, so ticks show countdown text only for the item last bound.
 * EventBus registration happens both when the view attaches and inside bind, and bind unregisters
 * when the sale is outside its window.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookRankingItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookRankingItemViewHolder(
    val binding: VhEbookRankingItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last bound item, read by updateTextCountDown on every tick, so it must be assigned before
     * any tick refreshes the text.
     */
    private var info: CategorySubWidgetModel? = null
    /**
     * One controller per holder, used both to decide whether the countdown applies and to produce
     * the countdown text from the sale start time and duration in days.
     */
    private var controller = CountdownController()

    init {
        // Registering on attach rather than in bind avoids registering the same subscriber
        // twice, which EventBus rejects with an exception. Detaching from the window unregisters.
        stayOnEventBusWhileAttached {
            // The isRegistered check also covers the case where bind already registered this
            // holder.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
    }

    // Refreshes the flash sale countdown on every clock tick.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    fun bind(item: CategorySubWidgetModel?, source: AmplitudeTrackingController.EventSource) {
        // Views are reset here and before the flash sale checks below because holders are
        // recycled. Without the reset, a row could keep the full price or countdown of a
        // previously bound sale item.
        binding.textViewFullPrice.visibility = View.GONE

        info = item
        // Ranks are one-based: adapter position 0 shows "1".
        binding.textViewPosition.text = "${adapterPosition + 1}"
        binding.textViewTitle.text = item?.name
        binding.textViewAuthorName.text = item?.authorName ?: ""
        binding.textViewCategory.text = item?.groupDesc ?: ""
        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(item?.fullPrice?.price ?: 0.0)
        // This is the non-sale color for the full price; the flash sale branch overwrites both the
        // text and this color.
        binding.textViewPrice.setTextColor(
            EbookUtils.getEbookFlashSalePriceTextColor(
                context = itemView.context,
                isFlashSale = false,
                price = item?.fullPrice?.price ?: 0.0,
            )
        )

        Glide.with(itemView)
            .load(
                AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                    context = itemView.context,
                    model = item
                )
            )
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.novel_poster_placeholder)
            )
            .into(binding.imageViewCover)

        binding.imageViewAiCoverBadge.visibility = if (
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                context = itemView.context,
                model = item,
                hideWhenMaskVisible = true
            )
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.viewAiCoverMask.visibility = if (
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                context = itemView.context,
                model = item
            )
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                itemView.context,
                item?.id,
                null,
                null,
                item?.imageUrl,
                null,
                source
            )
        }

        binding.iconFlashsale.visibility = View.GONE
        binding.textViewSaleCountdown.visibility = View.GONE
        if (info?.flashSale != null) {
            if (controller.shouldInitCountDownEBook(info?.flashSale?.startDateTime ?: "", info?.flashSale?.durationDay ?: 0)) {
                // Registers here only when already attached; otherwise the attach hook set up in
                // init handles registration.
                if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                binding.iconFlashsale.visibility = View.VISIBLE
                binding.textViewSaleCountdown.visibility = View.VISIBLE

                binding.textViewFullPrice.visibility = View.VISIBLE
                val originalSpannableString = SpannableString(
                    NumberUtils.getEbookDisplayFullPrice(
                        item?.fullPrice?.price ?: 0.0
                    )
                )
                // The strikethrough spans the whole formatted full price, with the end index taken
                // from a second call with the same price, and flags 0.
                originalSpannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    NumberUtils
                        .getEbookDisplayFullPrice(
                            item?.fullPrice?.price ?: 0.0
                        ).length,
                    0
                )
                binding.textViewFullPrice.text = originalSpannableString
                val promotionPrice = info?.flashSale?.promotionPriceTier?.price ?: 0.0
                // A missing promotion tier and a 0.0 price both show the free text, and that same
                // value picks the sale text color.
                if (promotionPrice == 0.0) {
                    binding.textViewPrice
                        .text = itemView.context.getString(R.string.free_text)
                } else {
                    val displayPrice = NumberUtils
                        .getEbookDisplayPrice(info?.flashSale?.promotionPriceTier?.price ?: 0.0)
                    binding.textViewPrice
                        .text = displayPrice
                }
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookFlashSalePriceTextColor(
                        context = itemView.context,
                        isFlashSale = true,
                        price = promotionPrice,
                    )
                )
            } else if (EventBus.getDefault().isRegistered(this)) {
                // Outside the sale window the holder stops receiving ticks. When flashSale is null
                // neither branch runs, so any existing registration stays, but the countdown view
                // remains hidden from the reset above.
                EventBus.getDefault().unregister(this)
            }
        }

        // Null and NoneExclusive hide the badge.
        binding.badgeExclusive.visibility =
            if (info?.exclusiveType != null && info?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // A null exclusiveType passes 0, which clears the badge image, matching the GONE
        // visibility set above.
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)
        binding.textViewAuthorName.drawableStart(info?.goldMedalDrawableRes ?: 0)
    }

    private fun updateTextCountDown() {
        // Missing flashSale fields reach the controller as an empty start time and zero days.
        if (info != null) {
            binding.textViewSaleCountdown
                .text = controller
                .updateTextCountDown(info?.flashSale?.startDateTime ?: "", info?.flashSale?.durationDay ?: 0)
        }
    }
}

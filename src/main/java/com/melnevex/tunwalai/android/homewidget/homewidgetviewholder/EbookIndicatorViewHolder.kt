/*
 * Binds one e-book entry into a RecyclerView item, filling its cover, title, category, writer,
 * rating, badges and price. bind stores the model in mData, fills the views, then calls
 * setPriceEbook, which shows either a flash-sale layout with a countdown or the plain full price.
 * While a countdown is shown and the item is attached, the holder registers itself on the default
 * EventBus. onTick then reruns setPriceEbook on the main thread with the latest mData, and the
 * holder unregisters once no countdown text is produced.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookIndicatorPlainItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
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

/**
 * The holder itself is the EventBus subscriber, so its registration state belongs to this instance
 * and follows whichever model was bound last.
 */
@StabilityInferred(parameters = 0)
class EbookIndicatorViewHolder(
    val binding: VhEbookIndicatorPlainItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the last model passed to bind; onTick and the init block read it, so a tick redraws
     * the price of the current item, not an earlier one.
     */
    var mData: CategorySubWidgetModel? = null

    /**
     * One countdown controller per holder, reused across binds; the text it returns decides
     * whether the flash-sale layout is shown.
     */
    var controller: CountdownController = CountdownController()

    init {
        // The block given here reruns the price logic for the current mData, which registers on
        // the bus again if a countdown is still running.
        stayOnEventBusWhileAttached {
            mData?.let { setPriceEbook(it) }
        }
    }

    fun bind(
        subWidgetData: CategorySubWidgetModel?,
        source: AmplitudeTrackingController.EventSource?,
    ) {
        mData = subWidgetData

        // Neither listener callback consumes its outcome: both return false, so Glide still
        // applies the image or its own failure handling to imageViewCover.
        Glide
            .with(itemView)
            .load(
                AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                    itemView.context,
                    subWidgetData,
                ),
            ).listener(
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean,): Boolean = false

                    // Resumes a postponed enter transition once a cover is ready; the cast
                    // requires the item's context to be an AppCompatActivity and throws a
                    // ClassCastException otherwise.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        return false
                    }
                },
            ).apply(
                RequestOptions()
                    .placeholder(2131231673)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE),
            ).into(binding.imageViewCover)
        binding.textViewTitle.setText(subWidgetData?.name)
        binding.textViewCategory.setText(subWidgetData?.groupDesc)
        binding.textViewWriterName.setText(subWidgetData?.authorName ?: "")

        // Only an exact rating of 0.0f hides the review count; any other value, for example 4.5f,
        // is shown as the text "4.5".
        if (subWidgetData?.rating == 0.0f) {
            binding.textReviewCount.gone()
        } else {
            binding.textReviewCount.visible()
            binding.textReviewCount.setText(subWidgetData?.rating.toString())
        }

        setPriceEbook(subWidgetData)

        // The listener captures this bind's model and source, so each rebind replaces where a
        // click navigates.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                itemView.context,
                subWidgetData?.id,
                null,
                null,
                subWidgetData?.imageUrl,
                null,
                source,
            )
        }

        // The badge shows only when an exclusive type exists and is not NoneExclusive; with no
        // type, the image resource falls back to 0.
        binding.badgeExclusive.setVisibility(
            if (subWidgetData?.exclusiveType != null && subWidgetData.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE,
        )
        binding.badgeExclusive.setImageResource(
            subWidgetData?.exclusiveType?.drawableRes ?: 0,
        )
        binding.imageViewAiCoverBadge.setVisibility(
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    subWidgetData,
                    true,
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )
        binding.viewAiCoverMask.setVisibility(
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    itemView.context,
                    subWidgetData,
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )
        binding.textViewWriterName.drawableStart(subWidgetData?.goldMedalDrawableRes ?: 0)
    }

    /**
     * There are two outcomes. A non-empty countdown text gives the flash-sale layout and returns
     * early. Anything else (no flashSale, or a null or empty text) unregisters from the bus, hides
     * the sale views and shows fullPrice, or hides the price when fullPrice is null.
     */
    private fun setPriceEbook(subWidgetData: CategorySubWidgetModel?) {
        subWidgetData?.flashSale?.let {
            val updateText =
                controller.updateTextCountDown(
                    it.startDateTime,
                    it.durationDay,
                )

            if (!updateText.isNullOrEmpty()) {
                // Registers only while attached and not yet registered, so the repeated calls from
                // onTick do not try to register the holder twice.
                if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
                    // Listen for clock ticks to keep the countdown up to date
                    EventBus.getDefault().register(this)
                }

                binding.textViewFlashSale.visibility = View.VISIBLE
                binding.textViewFullPrice.visibility = View.VISIBLE
                binding.textViewPrice.visibility = View.VISIBLE

                binding.textViewFlashSale.setText(updateText)
                binding.textViewPrice.setText(
                    NumberUtils.getEbookDisplayPrice(
                        it.promotionPriceTier.price,
                    ),
                )
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookFlashSalePriceTextColor(
                        itemView.context,
                        isFlashSale = true,
                        price = it.promotionPriceTier.price,
                    ),
                )

                // The full price is struck through from index 0 to the length of the same
                // formatted string; a missing full price is formatted from 0.0.
                val spanString =
                    SpannableString(
                        NumberUtils.getEbookDisplayFullPrice(
                            subWidgetData.fullPrice?.price ?: 0.0,
                        ),
                    )
                spanString.setSpan(
                    StrikethroughSpan(),
                    0,
                    NumberUtils
                        .getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0)
                        .length,
                    0,
                )
                binding.textViewFullPrice.setText(spanString)
                // Returning here skips the unregister and the full-price layout below, which apply
                // only when no countdown is running.
                return
            } else if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }

        // This also covers a model without flashSale, so a recycled holder that was counting down
        // stops receiving ticks.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        binding.textViewFlashSale.visibility = View.GONE
        binding.textViewFullPrice.visibility = View.GONE

        subWidgetData?.fullPrice?.let {
            binding.textViewPrice.visibility = View.VISIBLE
            binding.textViewPrice.setText(
                NumberUtils.getEbookDisplayPrice(it.price),
            )
            binding.textViewPrice.setTextColor(
                EbookUtils.getEbookFlashSalePriceTextColor(
                    itemView.context,
                    isFlashSale = false,
                    price = it.price,
                ),
            )
        } ?: run { binding.textViewPrice.visibility = View.GONE }
    }

    /**
     * Delivered on the main thread, so setPriceEbook touches the views there; each tick recomputes
     * the countdown text and may switch the item back to its full price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let { setPriceEbook(it) }
    }
}

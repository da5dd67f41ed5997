/*
 * Shows each catalog ebook in a home gallery list as a card with cover, metadata, badges and a
 * price area, and opens the ebook's link on tap. The adapter builds one holder type from the
 * gallery layout binding and hands each list item to its bind, while ListAdapter diffs submitted
 * lists with the shared sub-widget callback. Each holder keeps the last bound model so the price
 * area can be redrawn without rebinding. While a flash sale countdown is active, the holder
 * registers itself on the default EventBus and each clock tick redraws the price. Once the
 * countdown text is empty, or the model has no sale, the holder unregisters.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.FragmentGalleryEbookHomeWidgetBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class CatalogEbookGalleryDisplayAdapter :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * Every holder's click handler reads these when the tap happens, not when the row was bound,
     * so changing them also affects rows already on screen.
     */
    var mSequence: Int = 0
    var mSequenceName: List<String> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = parent.context.getInflater()
        val binding: FragmentGalleryEbookHomeWidgetBinding =
            FragmentGalleryEbookHomeWidgetBinding.inflate(
                inflater,
                parent,
                false
            )
        // Only this holder type is created, whatever viewType is.
        return CatalogEbookGalleryDisplayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Given onCreateViewHolder, this check always passes; a holder of any other type would be
        // left unbound.
        if (holder is CatalogEbookGalleryDisplayViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * It is an inner class so that click handling can read the adapter's mSequence and
     * mSequenceName.
     */
    inner class CatalogEbookGalleryDisplayViewHolder(val binding: FragmentGalleryEbookHomeWidgetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Last model given to bind; both the tick handler and the attach-scoped block read it, and
         * after a null bind they do nothing.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * One controller per holder, reused across rebinds, turns a sale's start time and duration
         * into countdown text.
         */
        var controller = CountdownController()

        init {
            // The block passed here redraws the price area from whatever model is bound at the
            // moment it runs.
            stayOnEventBusWhileAttached {
                mData?.let { setPriceEbook(it) }
            }
        }

        fun bind(data: CategorySubWidgetModel?) {
            // A null model only clears mData; the views keep whatever the previous bind showed.
            mData = data
            data?.let {
                // The same resolved cover source is loaded twice, center-cropped: once into the
                // background image and once into the cover.
                Glide.with(itemView)
                    .load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, it))
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.cover_note_placeholder)
                    )
                    .into(binding.imageViewBg)

                Glide.with(itemView)
                    .load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, it))
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.cover_note_placeholder)
                    )
                    .into(binding.imageViewCover)

                // Here it is the model captured at bind time. Navigation uses its link and name,
                // the cover view, and a HOME bundle built from the adapter's sequence values as
                // they are at tap time.
                binding.clContent.setOnClickListener { _ ->
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        context,
                        it.linkUrl,
                        it.name,
                        binding.imageViewCover,
                        AmplitudeTrackingController.EventSource.HOME,
                        AmplitudeBundle(
                            AmplitudeTrackingController.EventSource.HOME,
                            null,
                            AmplitudeViewStoryDetailBundle(
                                mSequence,
                                mSequenceName,
                            )
                        )
                    )
                    // The third-party click ping is sent only when the model carries a click URL,
                    // and only after navigation has been started.
                    it.clickUrl?.let { clickUrl ->
                        TrackerThirdPartyAPI.getSendData(clickUrl)
                    }
                }

                binding.textViewWidgetTitle.text = it.name
                binding.textViewWidgetCatagory.text = it.groupDesc
                binding.textViewWidgetDesc.text = it.authorName
                // A null or empty description hides the synopsis; when it is null, the hidden view
                // keeps its previous text.
                binding.textViewWidgetSyno.isVisible = it.description?.isNotEmpty() ?: false
                it.description?.let {
                    binding.textViewWidgetSyno.text = it
                }

                // Price rendering also decides EventBus registration, so it runs on every bind and
                // drops a subscription left over from the previous model.
                setPriceEbook(it)

                // Only an exact 0f rating hides the score; any other value is shown with one
                // decimal, so 4f becomes 4.0.
                if (it.rating == 0f) {
                    binding.textReviewCount.gone()
                } else {
                    binding.textReviewCount.visible()
                    binding.textReviewCount.text = String.format(
                        "%.1f",
                        it.rating
                    )
                }

                binding.textViewChapterCount.text =
                    NumberUtils.getShortNumberFormatted(it.chapterCount)

                binding.textViewDownloadCount.text =
                    NumberUtils.getShortNumberFormatted(it.downloadCount)


                // Null and NoneExclusive hide the badge.
                binding.badgeExclusive.isVisible = it.exclusiveType != null && it.exclusiveType != ExclusiveType.NoneExclusive
                // Resource 0, used when there is no exclusive type, leaves the badge with no
                // image.
                binding.badgeExclusive.setImageResource(it.exclusiveType?.drawableRes ?: 0)
                binding.imageViewAiCoverBadge.isVisible =
                    AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, it, true)
                binding.viewAiCoverMask.isVisible =
                    AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, it)
                binding.textViewWidgetDesc.drawableStart(it.goldMedalDrawableRes)
            }
        }

        /**
         * Renders one of three states: an active sale with countdown, sale price and
         * struck-through full price; a sale whose countdown text is empty; or no sale. The last
         * two render the same way: the regular full price, or no price at all when fullPrice is
         * null.
         */
        private fun setPriceEbook(subWidgetData: CategorySubWidgetModel) {
            val flashSale = subWidgetData.flashSale
            if (flashSale != null) {
                flashSale.run {
                    val countDown: CharSequence =
                        controller.updateTextCountDown(startDateTime, durationDay)
                    // An empty countdown is handled as a sale that is not running.
                    if (countDown.isNotEmpty()) {
                        // Clock ticks keep the countdown text up to date while the sale runs
                        if (EventBus.getDefault().isRegistered(this@CatalogEbookGalleryDisplayViewHolder).not()) {
                            // The isRegistered guard matters because this runs on every tick, and
                            // EventBus throws when the same subscriber is registered twice.
                            EventBus.getDefault().register(this@CatalogEbookGalleryDisplayViewHolder)
                        }
                        binding.iconFlashsale.visible()
                        binding.textViewFullPrice.visible()
                        binding.textViewPrice.visible()
                        binding.textViewFlashSale.visible()
                        binding.textViewFlashSale.text = countDown
                        // The price color helper gets true in this branch and false in both
                        // regular-price branches.
                        binding.textViewPrice.text =
                            NumberUtils.getEbookDisplayPrice(promotionPriceTier.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                context,
                                true,
                                promotionPriceTier.price
                            )
                        )
                        // A missing full price falls back to 0.0. The strikethrough covers the
                        // whole string because its end is the length of the same formatted value.
                        val fullPrice = SpannableString(
                            NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0)
                        )
                        fullPrice.setSpan(
                            StrikethroughSpan(),
                            0,
                            NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0).length,
                            0
                        )
                        binding.textViewFullPrice.text = fullPrice
                    } else {
                        // Unregistering here stops further ticks once the countdown has run out.
                        if (EventBus.getDefault().isRegistered(this@CatalogEbookGalleryDisplayViewHolder))
                            EventBus.getDefault()
                                .unregister(this@CatalogEbookGalleryDisplayViewHolder)
                        binding.iconFlashsale.gone()
                        binding.textViewFlashSale.gone()
                        binding.textViewFullPrice.gone()
                        subWidgetData.fullPrice?.let {
                            binding.textViewPrice.visible()
                            binding.textViewPrice.text =
                                NumberUtils.getEbookDisplayPrice(it.price)
                            binding.textViewPrice.setTextColor(
                                EbookUtils.getEbookFlashSalePriceTextColor(
                                    context,
                                    false,
                                    it.price
                                )
                            )
                        } ?: run {
                            binding.textViewPrice.gone()
                        }
                    }
                }
            } else {
                if (EventBus.getDefault().isRegistered(this@CatalogEbookGalleryDisplayViewHolder))
                    EventBus.getDefault()
                        .unregister(this@CatalogEbookGalleryDisplayViewHolder)

                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()
                subWidgetData.fullPrice?.let {
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(it.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            context,
                            false,
                            it.price
                        )
                    )
                } ?: run {
                    binding.textViewPrice.gone()
                }
            }
        }

        /**
         * MAIN thread mode delivers ticks on the main thread, which the view updates in
         * setPriceEbook need. The tick's content is ignored and the whole price area is redrawn
         * from mData.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let { setPriceEbook(it) }
        }
    }
}

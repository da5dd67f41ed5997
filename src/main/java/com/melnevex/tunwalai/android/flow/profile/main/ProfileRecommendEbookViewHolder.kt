/*
 * Shows the first recommended ebook of a profile storefront section as a card and keeps its price
 * in step with a running flash sale. bind fills the header, cover, badges, stats and click
 * navigation, and stores the ebook in ebookDetail. The holder is registered on the default
 * EventBus only while CountdownController reports an active flash-sale countdown. Each
 * ClockManager tick then calls setPriceEbook, which redraws the sale price and countdown. Once the
 * countdown text comes back empty, the holder unregisters itself, so ticks stop.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontEbookItem
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendEbookBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding is the only source of views, and every view update goes through it.
 */
class ProfileRecommendEbookViewHolder(val binding: VhProfileRecommendEbookBinding) : ProfileStoreFrontViewHolder(binding.root) {

    /**
     * Holds the ebook last bound. The click listener, the tick handler and the init block all read
     * it at the time they run, not a value captured earlier.
     */
    var ebookDetail: StoreFrontEbookItem? = null

    /**
     * One controller per holder. It decides whether a countdown applies and builds its text.
     */
    val controller = CountdownController()

    init {
        // The block reads ebookDetail when it runs, so it does nothing until bind has stored an
        // ebook with a flash sale. The isRegistered check is needed because EventBus throws when
        // the same subscriber is registered twice.
        stayOnEventBusWhileAttached {
            val flashSale = ebookDetail?.flashSale ?: return@stayOnEventBusWhileAttached
            if (controller.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay) &&
                !EventBus.getDefault().isRegistered(this@ProfileRecommendEbookViewHolder)
            ) {
                EventBus.getDefault().register(this@ProfileRecommendEbookViewHolder)
                // Refreshes the price right after registering, so the card is correct before the
                // first tick arrives.
                setPriceEbook(ebookDetail)
            }
        }
    }

    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        binding.textViewDescription.text = getString(R.string.format__profile__recommend_ebook_description, item.introduction.orEmpty())
        binding.groupDescription.visibility = if (!item.introduction.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Only the first ebook is shown. If the list is null or empty, nothing in this block runs,
        // and the ebook fields and views keep their earlier values.
        item.ebooks?.firstOrNull()?.let { ebookDetail ->
            this.ebookDetail = ebookDetail

            // The listener reads this.ebookDetail when tapped, so a rebind with another ebook
            // changes where the tap navigates.
            binding.layoutItem.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context = getContext(),
                    linkURL = this.ebookDetail?.linkUrl,
                    title = this.ebookDetail?.itemName,
                    imageView = null,
                    source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                    amplitudeBundle = AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = item.storeFrontType
                    )
                )
            }

            // The transforms run in the order given: FitCenter and then CenterCrop.
            Glide.with(itemView)
                .load(ebookDetail?.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_cover_image_place_holder_3x_04)
                        .transform(FitCenter(), CenterCrop())
                )
                .into(binding.imageViewCover)

            val isImageAiGenerated = ebookDetail?.isImageAiGenerated == true
            // The badge helper gets hideWhenMaskVisible = true, so it can hide the badge when the
            // mask below is shown for the same cover.
            binding.imageViewAiCoverBadge.visibility = if (
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    context = itemView.context,
                    isImageAiGenerated = isImageAiGenerated,
                    hideWhenMaskVisible = true,
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.viewAiCoverMask.visibility = if (
                AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    context = itemView.context,
                    isImageAiGenerated = isImageAiGenerated,
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The exclusive badge is shown only for a non-null type other than NoneExclusive.
            binding.badgeExclusive.visibility = if (ebookDetail?.exclusiveType != null && ebookDetail.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(ebookDetail?.exclusiveType?.drawableRes ?: 0)
            binding.textViewTitle.text = ebookDetail?.itemName ?: "-"

            val categoryLabel = ProfileCategoryLabelMapper.map(ebookDetail?.categories)
            binding.textViewCategory.text = categoryLabel ?: ""
            binding.textViewCategory.visibility = if (categoryLabel != null) View.VISIBLE else View.GONE

            // The rating is formatted to one decimal, so 4.66 shows as "4.7". It is hidden when
            // missing or zero.
            binding.textViewRating.text = String.format("%.1f", ebookDetail?.rating ?: 0f)
            binding.textViewRating.visibility = if ((ebookDetail?.rating ?: 0f) != 0f) View.VISIBLE else View.GONE
            binding.textViewChapterCount.text = Util.getCoolFormat(ebookDetail?.chapterCount ?: 0)
            binding.textViewDownloadCount.text = Util.getCoolFormat(ebookDetail?.downloadCount ?: 0)

            ebookDetail.flashSale?.apply {
                // Registration follows the controller's decision on every bind. A recycled holder
                // whose new ebook has no active sale, or no flash sale at all, is unregistered.
                if (controller.shouldInitCountDownEBook(startDateTime, durationDay)) {
                    if (!EventBus.getDefault().isRegistered(this@ProfileRecommendEbookViewHolder)) {
                        EventBus.getDefault().register(this@ProfileRecommendEbookViewHolder)
                    }
                } else {
                    unregisterEventBus()
                }
            } ?: kotlin.run {
                unregisterEventBus()
            }

            setPriceEbook(ebookDetail = ebookDetail)
        }
    }

    fun setPriceEbook(ebookDetail: StoreFrontEbookItem?) {
        // Nothing is drawn without an ebook, which also covers ticks that arrive before any bind.
        ebookDetail ?: return

        // Fallback arguments are passed when there is no flash sale. The non-empty text returned
        // here is what selects the sale layout below.
        val t = controller.updateTextCountDown(
            startDateTime = ebookDetail.flashSale?.startDateTime ?: "",
            durationDay = ebookDetail.flashSale?.durationDay ?: 0
        )

        if (t.isNotEmpty()) {
            binding.textViewFlashSaleCountdown.visibility = View.VISIBLE
            binding.textViewFlashSaleCountdown.text = t
            binding.badgeFlashsale.visibility = View.VISIBLE
            binding.textViewPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextRed))
            // The sale price uses the promotion tier, or 0.0 when it is missing, and is coloured
            // red.
            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(ebookDetail.flashSale?.promotionPriceTier?.price ?: 0.0)

            binding.textViewFullPrice.visibility = View.VISIBLE

            // The builder starts empty, so start is 0 and the strikethrough covers the whole
            // full-price text.
            binding.textViewFullPrice.text = SpannableStringBuilder()
                .apply {
                    val start = length
                    append(NumberUtils.getEbookDisplayPrice(ebookDetail.fullPrice?.price ?: 0.0))
                    setSpan(
                        StrikethroughSpan(),
                        start,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
        } else {
            // Ending the countdown here stops further onTick calls once the sale is over.
            unregisterEventBus()
            binding.textViewFlashSaleCountdown.visibility = View.GONE
            binding.badgeFlashsale.visibility = View.GONE
            binding.textViewPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBrown))
            // Without a countdown, the full price is shown in brown and the struck-through full
            // price is hidden.
            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(ebookDetail.fullPrice?.price ?: 0.0)

            binding.textViewFullPrice.visibility = View.GONE
        }
    }

    fun unregisterEventBus() {
        // Guarded because unregistering a subscriber that is not registered is not allowed on
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread because it updates views. Each tick recomputes the countdown text
     * from the stored ebook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        setPriceEbook(ebookDetail)
    }

}

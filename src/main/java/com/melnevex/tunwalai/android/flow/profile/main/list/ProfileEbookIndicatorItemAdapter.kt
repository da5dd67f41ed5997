/*
 * Shows store-front ebook items in a RecyclerView list. Each row has a cover, an AI badge and
 * mask, a title, a category, a rating and a price that switches between a flash-sale layout and a
 * regular one. ListAdapter diffs submitted lists by itemId and by equality, and onBindViewHolder
 * hands each item to its holder's bind. The holder keeps the bound item in ebookDetail and
 * subscribes itself to the default EventBus only while CountdownController reports a flash-sale
 * countdown. Each ClockManager.TickInfo then re-runs setPriceEbook, which refreshes the countdown
 * text and unregisters once that text comes back empty, so ticks stop after the sale.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.profile.StoreFrontEbookItem
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileEbookIndicatorItemBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * storeFrontType is not used for layout; it is only passed into the AmplitudeBundle of every row
 * click.
 */
class ProfileEbookIndicatorItemAdapter(
    val storeFrontType: StoreFrontResponseModel.StoreFrontType
) : ListAdapter<StoreFrontEbookItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<StoreFrontEbookItem>() {
    /**
     * Rows count as the same entry when their itemId matches, so a changed price or flash sale on
     * the same itemId rebinds the existing row instead of replacing it.
     */
    override fun areItemsTheSame(oldItem: StoreFrontEbookItem, newItem: StoreFrontEbookItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: StoreFrontEbookItem, newItem: StoreFrontEbookItem): Boolean {
        return oldItem == newItem
    }
}) {

    // The holder is inner so that its click listener can read the adapter's storeFrontType.
    inner class ProfileEbookIndicatorItemViewHolder(
        val binding: VhProfileEbookIndicatorItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This holds the item currently bound to the holder, and it is overwritten on every bind.
         * The click listener, onTick and the init block read it when they run rather than
         * capturing it, so a recycled holder always acts on the item it now shows.
         */
        var ebookDetail: StoreFrontEbookItem? = null

        /**
         * There is one controller per holder, and it is reused across every item the holder is
         * rebound to.
         */
        val controller = CountdownController()

        init {
            stayOnEventBusWhileAttached {
                // Nothing is done when no item is bound yet or the bound item has no flash sale.
                val flashSale = ebookDetail?.flashSale ?: return@stayOnEventBusWhileAttached
                // The isRegistered check keeps a second register call out when bind has already
                // subscribed this holder.
                if (controller.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay) &&
                    !EventBus.getDefault().isRegistered(this@ProfileEbookIndicatorItemViewHolder)
                ) {
                    EventBus.getDefault().register(this@ProfileEbookIndicatorItemViewHolder)
                    // The price is refreshed at once, so the countdown text does not wait for the
                    // next tick.
                    setPriceEbook(ebookDetail)
                }
            }
        }

        fun bind(item: StoreFrontEbookItem) {
            ebookDetail = item
            with(binding) {
                root.setOnClickListener {
                    ActivityNavigate.getInstance()
                        .onOpenActivityByScheme(
                            context = context,
                            linkURL = ebookDetail?.linkUrl,
                            title = ebookDetail?.itemName,
                            imageView = null,
                            AmplitudeTrackingController.EventSource.USER_PROFILE,
                            amplitudeBundle = AmplitudeBundle(
                                AmplitudeTrackingController.EventSource.USER_PROFILE,
                                profileSectionType = storeFrontType
                            )
                        )
                }

                Glide.with(itemView)
                    .load(item.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.image_loading_spinner).transform(FitCenter(), CenterCrop()))
                    .into(binding.imageViewCover)

                binding.imageViewAiCoverBadge.isVisible =
                    AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, item.isImageAiGenerated, true)
                binding.viewAiCoverMask.isVisible = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, item.isImageAiGenerated)

                textViewTitle.text = item.itemName

                val categoryText = ProfileCategoryLabelMapper.map(item.categories)
                textViewCategory.text = categoryText.orEmpty()
                textViewCategory.isVisible = categoryText != null

                // A null rating becomes 0f and hides the view; 3.7f shows as "3.7" with one
                // decimal.
                val ratingValue = item.rating ?: 0f
                textViewRating.text = String.format("%.1f", ratingValue)
                textViewRating.isVisible = ratingValue != 0f

                // Listen for clock ticks only while a flash sale countdown is running
                val flashSale = ebookDetail?.flashSale
                if (flashSale != null) {
                    if (controller.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay)) {
                        if (!EventBus.getDefault().isRegistered(this@ProfileEbookIndicatorItemViewHolder)) {
                            EventBus.getDefault().register(this@ProfileEbookIndicatorItemViewHolder)
                        }
                    } else {
                        // A recycled holder may still be subscribed from an earlier item that had
                        // a running sale, so it is unsubscribed here to stop that item's ticks.
                        unregisterEventBus()
                    }
                } else {
                    unregisterEventBus()
                }

                // This runs after the subscription step and picks the price layout, and it can
                // unsubscribe again if the countdown text is already empty.
                setPriceEbook(item)
            }
        }

        fun setPriceEbook(ebookDetail: StoreFrontEbookItem?) {
            ebookDetail?.let {
                // When there is no flash sale, "" and 0 are passed in. The branch below treats any
                // empty result as "no running sale".
                val textCountDown = controller.updateTextCountDown(
                    it.flashSale?.startDateTime ?: "",
                    it.flashSale?.durationDay ?: 0
                )
                if (textCountDown.isNotEmpty()) {
                    binding.textViewFlashSale.apply {
                        isVisible = true
                        text = textCountDown
                    }

                    binding.textViewPrice.apply {
                        // The flash-sale branch shows the promotion price in red, with the full
                        // price struck through beside it. A missing promotion price shows as 0.0.
                        setTextColor(ContextCompat.getColor(this@ProfileEbookIndicatorItemViewHolder.context, R.color.colorTextRed))
                        text = NumberUtils.getEbookDisplayPrice(
                            it.flashSale?.promotionPriceTier?.price ?: 0.0
                        )
                    }

                    binding.textViewFullPrice.apply {
                        isVisible = true
                        text = SpannableStringBuilder().also { ssb ->
                            val strikethroughSpan = StrikethroughSpan()
                            // Because the builder is new, prevLen is 0, so the strikethrough
                            // covers the whole appended full price.
                            val prevLen = ssb.length
                            ssb.append(NumberUtils.getEbookDisplayPrice(it.fullPrice?.price ?: 0.0))
                            ssb.setSpan(strikethroughSpan, prevLen, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                } else {
                    // Once the countdown text is empty the holder stops listening for ticks. After
                    // this, only a new bind or the init block subscribes it again.
                    unregisterEventBus()

                    binding.textViewFlashSale.apply {
                        isVisible = false
                    }

                    binding.textViewPrice.apply {
                        setTextColor(
                            ContextCompat.getColor(this@ProfileEbookIndicatorItemViewHolder.context, R.color.colorTextBrown)
                        )
                        text = NumberUtils.getEbookDisplayPrice(
                            it.fullPrice?.price ?: 0.0
                        )
                    }

                    binding.textViewFullPrice.apply {
                        isVisible = false
                    }
                }
            }
        }

        /**
         * The isRegistered check makes this a no-op for a holder that is not subscribed.
         */
        private fun unregisterEventBus() {
            if (EventBus.getDefault().isRegistered(this@ProfileEbookIndicatorItemViewHolder)) {
                EventBus.getDefault().unregister(this@ProfileEbookIndicatorItemViewHolder)
            }
        }

        /**
         * The tick is delivered on the main thread, so setPriceEbook can touch the views directly.
         * The tick content is ignored; the price is recomputed from ebookDetail.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            setPriceEbook(ebookDetail)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileEbookIndicatorItemViewHolder(
            VhProfileEbookIndicatorItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ProfileEbookIndicatorItemViewHolder is ever created, and any other holder type
        // would be left unbound.
        when (holder) {
            is ProfileEbookIndicatorItemViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }
}

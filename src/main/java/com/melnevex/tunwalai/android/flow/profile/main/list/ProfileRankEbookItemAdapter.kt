/*
 * Shows a store front's ranked ebooks as at most three rows, each with its rank number, cover,
 * badges, category and a price that can run a flash-sale countdown. The adapter cuts the list to
 * three before it reaches the differ, and each view holder binds one item and keeps it in
 * ebookDetail. While a flash sale is running, the holder is registered on the default EventBus,
 * and each clock tick redraws the price through setPriceEbook. When the countdown text comes back
 * empty, the holder unregisters itself and shows the full price.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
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
import com.melnevex.tunwalai.android.databinding.VhProfileRankEbookItemBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * storeFrontType is not used for layout; it goes into the tracking bundle of every row click as
 * the profile section type.
 */
@StabilityInferred(parameters = 1)
class ProfileRankEbookItemAdapter(val storeFrontType: StoreFrontResponseModel.StoreFrontType) : ListAdapter<StoreFrontEbookItem, RecyclerView.ViewHolder>(
        object :
            DiffUtil.ItemCallback<StoreFrontEbookItem>() {
            override fun areItemsTheSame(
                oldItem: StoreFrontEbookItem, newItem: StoreFrontEbookItem
            ): Boolean {
                // Rows count as the same entry when their itemId matches, even if other fields
                // changed.
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(
                oldItem: StoreFrontEbookItem, newItem: StoreFrontEbookItem
            ): Boolean {
                // Uses the item's equals, so any changed field makes the differ rebind that row.
                return oldItem == newItem
            }
        }) {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            VhProfileRankEbookItemBinding.inflate(parent.context.getInflater(), parent, false)
        // One view type only; onBindViewHolder still checks the holder type before binding.
        return ProfileRankEbookItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileRankEbookItemViewHolder) {
                holder.bind(getItem(position))
        }
    }

    // Only the top three ranked items are shown
    override fun getItemCount(): Int = min(super.getItemCount(), 3)

    // Only those three go to the differ, so its change notifications stay within getItemCount.
    override fun submitList(list: List<StoreFrontEbookItem>?) = super.submitList(list?.take(3))

    // Inner so the click handler can read the adapter's storeFrontType.
    inner class ProfileRankEbookItemViewHolder(val binding: VhProfileRankEbookItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Read by bind, the attach callback and onTick, so every price redraw uses the item most
        // recently bound to this holder.
        var ebookDetail: StoreFrontEbookItem? = null
        // Each holder has its own controller for its own countdown.
        val controller = CountdownController()

        init {
            // Ticks stop while the row is off screen and start again when it comes back.
            stayOnEventBusWhileAttached {
                // A row with no flash sale has nothing to count down, so it stays off the bus.
                val flashSale = ebookDetail?.flashSale ?: return@stayOnEventBusWhileAttached
                // The isRegistered check stops a second register call when the row comes back
                // while it is still registered.
                if (controller.shouldInitCountDownEBook(
                        startDateTime = flashSale.startDateTime,
                        durationDay = flashSale.durationDay
                    ) && !EventBus.getDefault().isRegistered(this@ProfileRankEbookItemViewHolder)
                ) {
                    EventBus.getDefault().register(this@ProfileRankEbookItemViewHolder)
                    // Redraws at once so the countdown is current without waiting for the next
                    // tick.
                    setPriceEbook(ebookDetail)
                }
            }
        }

        fun bind(item: StoreFrontEbookItem) {
            ebookDetail = item
            // mutate keeps the tint on this copy, so other users of the same drawable keep their
            // own color.
            val drawableStar = ContextCompat.getDrawable(
                    itemView.context, 2131232535
                )?.mutate()
                    ?.apply { setTint(ContextCompat.getColor(itemView.context, R.color.color_icon_brand_default)) }
            binding.textViewTitle.setIcon(drawableStar)
            binding.root.setOnClickListener {
                // Opens the item's link, tagged with the user-profile source and this section type
                // for tracking.
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    getContext(),
                    item.linkUrl,
                    item.itemName,
                    null,
                    AmplitudeTrackingController.EventSource.USER_PROFILE,
                    AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = storeFrontType
                    )
                )
            }
            // Rank is the adapter position plus one, so the first row shows 1 and the third shows
            // 3.
            binding.textViewIndex.text = (bindingAdapterPosition + 1).toString()
            // The placeholder shows while the cover loads, and FitCenter then CenterCrop are
            // applied in that order.
            Glide.with(itemView).load(item.imageUrl).apply(
                RequestOptions().placeholder(2131231673)
                    .transform(FitCenter(), CenterCrop()))
                .into(binding.imageViewCover)
            binding.imageViewAiCoverBadge.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, item.isImageAiGenerated, true)) View.VISIBLE else View.GONE
            binding.viewAiCoverMask.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, item.isImageAiGenerated)) View.VISIBLE else View.GONE
            // The badge shows only for a non-null type other than NoneExclusive.
            binding.badgeExclusive.visibility =
                if (item.exclusiveType != null && item.exclusiveType != ExclusiveType.NoneExclusive) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // With no exclusive type, 0 is passed in place of a drawable.
            binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
            binding.textViewTitle.text = item.itemName ?: "-"
            // A null label hides the category view and clears its text.
            val categoryLabel = ProfileCategoryLabelMapper.map(item.categories)
            binding.textViewCategory.text = categoryLabel ?: ""
            binding.textViewCategory.visibility = when (categoryLabel) {
                null -> View.GONE
                else -> View.VISIBLE
            }

            val flashSale = item.flashSale
            // Holders are recycled, so a holder that last showed a flash sale must unregister when
            // its new item has none or the sale is not counting down.
            if (flashSale != null) {
                if (controller.shouldInitCountDownEBook(
                        startDateTime = flashSale.startDateTime,
                        durationDay = flashSale.durationDay
                    )
                ) {
                    // open eventBus
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                } else {
                    // close eventBus
                    unregisterEventBus()
                }
            } else {
                // close eventBus
                unregisterEventBus()
            }

            // Draws the price now; later ticks redraw it only while the holder is registered.
            setPriceEbook(ebookDetail)
        }

        // The countdown text decides the layout: non-empty shows the sale state, and empty shows
        // the normal price.
        fun setPriceEbook(ebookDetail: StoreFrontEbookItem?) {
            ebookDetail?.apply {
                // With no flash sale, a blank start time and a zero duration are passed.
                val countTime = controller.updateTextCountDown(
                    startDateTime = flashSale?.startDateTime ?: "",
                    durationDay = flashSale?.durationDay ?: 0
                )
                // The red promotion price, the struck-through full price and the sale badge are
                // shown together.
                if (countTime.count() > 0) {
                    binding.textViewFlashSale.visibility = View.VISIBLE
                    binding.textViewFlashSale.text = countTime
                    binding.badgeFlashsale.visibility = View.VISIBLE

                    binding.textViewPrice.setTextColor(
                        ContextCompat.getColor(
                            getContext(),
                            R.color.colorTextRed
                        )
                    )
                    // A missing promotion price is shown as 0.0.
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSale?.promotionPriceTier?.price ?: 0.0)
                    binding.textViewFullPrice.visibility = View.VISIBLE
                    binding.textViewFullPrice.text = SpannableStringBuilder().apply {
                        val strikethroughSpan = StrikethroughSpan()
                        // The builder is new, so spanStart is 0 and the span covers the whole
                        // price; a price text of length 6 gives a span from 0 to 6.
                        val spanStart = this.length
                        append(NumberUtils.getEbookDisplayPrice(fullPrice?.price ?: 0.0))
                        val spanEnd = this.length
                        setSpan(
                            strikethroughSpan,
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // The sale is over or not counting, so ticks stop here, including when this is
                    // reached from onTick.
                    unregisterEventBus()
                    binding.badgeFlashsale.visibility = View.GONE
                    binding.textViewFlashSale.visibility = View.GONE
                    binding.textViewPrice.setTextColor(
                        ContextCompat.getColor(
                            getContext(),
                            R.color.colorTextBrown
                        )
                    )
                    // A missing full price is shown as 0.0.
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice?.price ?: 0.0)
                    binding.textViewFullPrice.visibility = View.GONE
                }
            }

        }

        private fun unregisterEventBus() {
            // Checked first so that unregistering a holder that is not registered does nothing.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }

        // Delivered on the main thread, so the views can be changed directly in the handler.
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
                // Each tick recomputes the countdown; the tick on which it becomes empty switches
                // the row to full price and unregisters it.
                setPriceEbook(ebookDetail)
        }
    }
}

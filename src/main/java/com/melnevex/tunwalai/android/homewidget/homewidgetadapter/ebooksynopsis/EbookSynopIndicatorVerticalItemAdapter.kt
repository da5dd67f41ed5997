/*
 * Shows a short vertical list of ebook entries, each with a cover image, text details, badges and
 * a price block that can include a live flash-sale countdown. onBindViewHolder sends the item's
 * impression URLs and then calls ViewHolder.bind, which fills the views and ends with
 * setPriceEbook. While a flash-sale countdown yields text, the holder stays registered on the
 * default EventBus, so each ClockManager.TickInfo reruns setPriceEbook for the stored mData. When
 * the countdown text is empty or null, or there is no sale, the holder unregisters and only the
 * regular price is shown.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopIndicatorVerticalBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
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
 * Items are diffed with CATEGORY_SUB_WIDGET_DIFF_CALLBACK, and source is passed into every bind so
 * the detail screen opened on click gets the same tracking source.
 */
class EbookSynopIndicatorVerticalItemAdapter(
    val source: AmplitudeTrackingController.EventSource?
) : ListAdapter<CategorySubWidgetModel, EbookSynopIndicatorVerticalItemAdapter.ViewHolder>(
    CATEGORY_SUB_WIDGET_DIFF_CALLBACK
) {

    companion object {}

    class ViewHolder(
        val binding: ItemEbookSynopIndicatorVerticalBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the model from the latest bind, so tick events and the attach callback redraw
         * prices for the right item. It is null until the first bind, and then onTick does
         * nothing.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * Each holder has its own CountdownController, so countdown text is computed separately
         * for every row.
         */
        var controller: CountdownController = CountdownController()

        /**
         * Gives stayOnEventBusWhileAttached a block that re-applies the price for whatever mData
         * holds when that block runs.
         */
        init {
            stayOnEventBusWhileAttached {
                mData?.let { setPriceEbook(it) }
            }
        }

        /**
         * Delivered on the main thread, which is needed because setPriceEbook changes views.
         * Events only arrive while setPriceEbook has left this holder registered.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let { setPriceEbook(it) }
        }

        fun bind(model: CategorySubWidgetModel, source: AmplitudeTrackingController.EventSource?) {
            // Set before setPriceEbook runs below, so any later tick uses this model and not the
            // one from a recycled row.
            mData = model

            // The cover source comes from AiGeneratedCoverDisplayHelper rather than straight from
            // model.imageUrl. Decoded results are kept in the disk cache (RESOURCE strategy).
            Glide.with(itemView)
                .load(
                    AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, model)
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        // Returning false lets Glide still put the drawable into imageViewCover.
                        // The call before it resumes a postponed activity enter transition once
                        // the cover is ready.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide's normal path.
                        return false
                    }
                })
                .apply(
                    RequestOptions()
                        .placeholder(2131231673)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(binding.imageViewCover)

            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.authorName

            // A null description gives length 0, so both null and "" hide the view. The text is
            // only replaced when the description is non-null.
            binding.textViewWidgetDesc.visibility =
                if ((model.description?.length ?: 0) > 0) View.VISIBLE else View.GONE

            model.description?.let {
                binding.textViewWidgetDesc.text = it
            }

            // A rating of exactly 0 hides the review count. Otherwise it shows one decimal, so
            // 4.5f becomes "4.5".
            if (model.rating != 0f) {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", model.rating)
            } else {
                binding.textReviewCount.gone()
            }
            binding.textViewChapterCount.text =
                NumberUtils.getShortNumberFormatted(model.chapterCount)
            binding.textViewDownloadCount.text =
                NumberUtils.getShortNumberFormatted(model.downloadCount)

            setPriceEbook(model)
            // The listener captures this bind's model and source. Rebinding a recycled holder
            // replaces it, so clicks always open the current item.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    itemView.context,
                    model.id,
                    null,
                    null,
                    model.imageUrl,
                    null,
                    source
                )
            }

            // The badge shows only for a non-null type other than NoneExclusive. When the type is
            // null, resource 0 is set, which clears the image.
            binding.badgeExclusive.visibility =
                if (model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.imageViewAiCoverBadge.visibility = if (
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    model,
                    true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.viewAiCoverMask.visibility = if (
                AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    itemView.context,
                    model,
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.textViewWidgetAuthor.drawableStart(model.goldMedalDrawableRes)
        }

        /**
         * Picks one of three price layouts. A running sale shows the countdown, the promotion
         * price and a struck-through full price. No sale, or a sale with no countdown text, shows
         * the full price alone. If there is also no full price, all price views are hidden.
         */
        private fun setPriceEbook(subWidgetData: CategorySubWidgetModel) {
            val flashSale = subWidgetData.flashSale
            if (flashSale != null) {
                val countingText = controller.updateTextCountDown(
                    flashSale.startDateTime,
                    flashSale.durationDay
                )
                // Null or empty countdown text is treated the same as having no flash sale, in the
                // else branch below.
                if (countingText?.isNotEmpty() == true) {
                    // The isRegistered check is needed because EventBus throws when an object
                    // registers twice, and this method runs again on every tick.
                    if (!EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().register(this)
                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()
                    binding.textViewPrice.visible()
                    binding.textViewFlashSale.text = countingText
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(
                        flashSale.promotionPriceTier.price
                    )
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            true,
                            flashSale.promotionPriceTier.price
                        )
                    )
                    // When fullPrice is null, the struck-through text is built from 0.0. The span
                    // covers the whole string, from 0 to its length.
                    val spannableString = SpannableString(
                        NumberUtils.getEbookDisplayFullPrice(
                            subWidgetData.fullPrice?.price ?: 0.0
                        )
                    )
                    spannableString.setSpan(
                        StrikethroughSpan(), 0,
                        NumberUtils.getEbookDisplayFullPrice(
                            subWidgetData.fullPrice?.price ?: 0.0
                        ).length, 0
                    )
                    binding.textViewFullPrice.text = spannableString
                } else {
                    // Unregistering once the countdown text runs out stops further ticks from
                    // redrawing this row.
                    if (EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().unregister(this)
                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()
                    // With a missing full price, textViewPrice is hidden rather than showing a
                    // default value.
                    if (subWidgetData.fullPrice != null) {
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text =
                            NumberUtils.getEbookDisplayPrice(subWidgetData.fullPrice?.price ?: 0.0)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                itemView.context,
                                false,
                                subWidgetData.fullPrice?.price ?: 0.0
                            )
                        )
                    } else {
                        binding.textViewPrice.gone()
                    }
                }
            } else {
                // Same layout as an expired sale: no countdown views, and the full price only when
                // one exists.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()
                if (subWidgetData.fullPrice != null) {
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(subWidgetData.fullPrice?.price ?: 0.0)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            false,
                            subWidgetData.fullPrice?.price ?: 0.0
                        )
                    )
                } else {
                    binding.textViewPrice.gone()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        ItemEbookSynopIndicatorVerticalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips binding when the position is outside currentList, so getItem is never called out
        // of range.
        if (currentList.isNotEmpty() && position < currentList.size) {
            getItem(position).also {
                // Both impression URLs are sent on every bind, so a row that scrolls back and
                // rebinds sends them again.
                it.thirdPartyImpressionUrl?.let { url ->
                    TrackerThirdPartyAPI.getSendData(url)
                }
                it.impressionUrl?.let { url ->
                    TrackerThirdPartyAPI.getSendData(url)
                }
                holder.bind(it, source)
            }
        }
    }


    /**
     * Caps the rows at three. A list of 5 shows 3, and a list of 2 shows 2.
     */
    override fun getItemCount(): Int = minOf(currentList.size, 3)

}

/*
 * Shows a horizontal list of ebook cards, each with a cover, texts, badges and a price area, and
 * reports impression URLs as each card is bound. The adapter picks the model for each position and
 * hands it to the ViewHolder, which fills the views and keeps the model in mData. setPriceEbook
 * picks one of three price layouts: a running flash sale, an ended or not-yet-started one, or no
 * flash sale. While a countdown text exists, the holder stays registered on the default EventBus,
 * so each clock tick redraws the price until the countdown runs out.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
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
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopHorizontalBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Items are compared by CATEGORY_SUB_WIDGET_DIFF_CALLBACK, and source is passed to every holder so
 * the detail screen opened by a tap gets the same EventSource.
 */
@StabilityInferred(parameters = 1)
class EbookSynopHorizontalItemAdapter(
    val source: EventSource?,
) : ListAdapter<CategorySubWidgetModel, EbookSynopHorizontalItemAdapter.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * The binding is inflated with attachToParent false because the RecyclerView adds the item
     * view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemEbookSynopHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This guard returns before getItem when the list is empty, so a bind request that arrives
        // after the list was cleared draws nothing.
        if (currentList.size <= 0) {
            return
        }

        val mData: CategorySubWidgetModel = getItem(position)

        mData.thirdPartyImpressionUrl?.let {
            // Both tracking URLs are sent on every bind, so a card that scrolls out and back in
            // reports its impression again.
            TrackerThirdPartyAPI.getSendData(it)
        }
        mData.impressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }

        holder.bind(mData, source)
    }

    /**
     * This returns the size of the list last submitted to the ListAdapter, which is the same count
     * the guard in onBindViewHolder checks.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(val binding: ItemEbookSynopHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This holds the last bound model so that the tick handler and the attach callback can
         * redraw prices without the adapter; it stays null until the first bind.
         */
        var mData: CategorySubWidgetModel? = null

        /**
         * Each holder has its own CountdownController, so countdowns from different cards are
         * computed separately.
         */
        var controller = CountdownController()

        init {
            // The callback passed here redraws the price for the current model, and it does
            // nothing before the first bind.
            stayOnEventBusWhileAttached {
                mData?.let { setPriceEbook(it) }
            }
        }

        // Refreshes the flash sale countdown on every clock tick
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            // Each tick calls setPriceEbook again, which recomputes the countdown and unregisters
            // this holder once the countdown text comes back empty.
            mData?.let {
                setPriceEbook(it)
            }
        }

        fun bind(model: CategorySubWidgetModel, source: EventSource?) {
            this.mData = model
            with(binding) {
                Glide.with(itemView)
                    .load(
                        AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                            itemView.context,
                            model
                        )
                    )
                    .listener(object : RequestListener<Drawable>{
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide handle the failure itself, so the
                            // placeholder or error state set on the request is still applied.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                            // Returning false lets Glide put the drawable into imageViewCover. The
                            // line above only resumes a postponed enter transition, which requires
                            // the item's context to be an AppCompatActivity.
                            return false
                        }

                    })
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.placeholder_cover)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    )
                    .into(imageViewCover)

                textViewWidgetTitle.text = model.name
                textViewWidgetCatagory.text = model.groupDesc
                textViewWidgetAuthor.text = model.authorName

                // The description is shown only when it is non-null and non-empty: "" hides it,
                // and so does null.
                textViewWidgetDesc.isVisible =
                    model.description != null && (model.description)?.isNotEmpty() == true
                // When the description is null the old text of a recycled holder stays, but the
                // view is already hidden by the line above.
                if (model.description != null) {
                    textViewWidgetDesc.text = model.description
                }

                setPriceEbook(model)

                itemView.setOnClickListener {
                    ActivityNavigate.getInstance()
                        .onOpenEbookDetailActivity(
                            context = itemView.context,
                            id = model.id,
                            imageUrl = model.imageUrl,
                            section = null,
                            source = source
                        )
                }
                // Null and NoneExclusive hide the badge.
                binding.badgeExclusive.isVisible = model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive
                // A null exclusiveType falls back to resource 0. In that case the badge is hidden
                // anyway by the visibility check above.
                binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

                binding.imageViewAiCoverBadge.isVisible =
                    AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                        itemView.context,
                        model,
                        hideWhenMaskVisible = true
                    )
                // The mask visibility comes from the helper separately from the badge, and the
                // badge passes hideWhenMaskVisible so the two can be decided together.
                binding.viewAiCoverMask.isVisible = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    itemView.context,
                    model
                )
                binding.textViewWidgetAuthor.drawableStart(model.goldMedalDrawableRes)
            }

        }

        /**
         * The price can be redrawn many times per bind from ticks, so every branch sets the
         * visibility of all four price views instead of relying on their earlier state.
         */
        fun setPriceEbook(subWidgetData: CategorySubWidgetModel) {
            subWidgetData.flashSale?.let { flashSale ->
                val countdowns = controller.updateTextCountDown(
                    flashSale.startDateTime,
                    flashSale.durationDay
                )

                // A null or empty countdown means the sale is not running now, even though
                // flashSale exists, and it falls through to the regular price layout below.
                if (!countdowns.isNullOrEmpty()) {
                    // The holder registers only if it is not registered yet, because EventBus
                    // rejects registering the same subscriber twice.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }

                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()
                    binding.textViewPrice.visible()

                    binding.textViewFlashSale.text = countdowns
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            true,
                            flashSale.promotionPriceTier.price
                        )
                    )

                    // With no fullPrice the struck-through text is built from 0.0, so a flash sale
                    // card still shows a crossed-out full price.
                    val real =
                        SpannableString(NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0))
                    val strikeSpan = StrikethroughSpan()
                    // The span covers the whole formatted string from index 0 to its length, with
                    // flags 0.
                    real.setSpan(
                        strikeSpan,
                        0,
                        NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0).length,
                        0
                    )
                    binding.textViewFullPrice.text = real
                } else {
                    // Unregistering here stops the tick updates once a running countdown reaches
                    // its end.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }

                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()
                    // The regular price is drawn with the flash-sale flag false; if fullPrice is
                    // null, the price view is hidden, so the card shows no price at all.
                    subWidgetData.fullPrice?.let { firstPrice ->
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text =
                            NumberUtils.getEbookDisplayPrice(firstPrice.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                itemView.context,
                                false,
                                firstPrice.price
                            )
                        )
                    } ?: binding.textViewPrice.gone()
                }
            } ?: run {
                // With no flash sale, the holder also leaves the EventBus, so a recycled holder
                // that showed a sale earlier stops redrawing on ticks.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }

                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()
                subWidgetData.fullPrice?.let { firstPrice ->
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(firstPrice.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            false,
                            firstPrice.price
                        )
                    )
                } ?: binding.textViewPrice.gone()
            }
        }
    }
}

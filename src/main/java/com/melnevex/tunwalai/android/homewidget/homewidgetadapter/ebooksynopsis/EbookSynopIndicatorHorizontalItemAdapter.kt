/*
 * Shows ebook summary cards in a horizontal list, as a ListAdapter of CategorySubWidgetModel items
 * diffed with CATEGORY_SUB_WIDGET_DIFF_CALLBACK. onBindViewHolder sends the item's impression URLs
 * and then passes the model to ViewHolder.bind. bind loads the cover with Glide, fills the text,
 * badges and click navigation, and then calls setPriceEbook. Each holder keeps its last model in
 * mData and has its own CountdownController. setPriceEbook registers the holder on the default
 * EventBus while a flash-sale countdown string exists and unregisters it otherwise, so onTick
 * re-renders the price only while a sale is running.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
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
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopIndicatorHorizontalBinding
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

@StabilityInferred(parameters = 1)
class EbookSynopIndicatorHorizontalItemAdapter(
    val source: AmplitudeTrackingController.EventSource?,
) :
    ListAdapter<CategorySubWidgetModel, EbookSynopIndicatorHorizontalItemAdapter.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * Holds one card's views. Its EventBus registration depends on the price state of whatever
     * model it last bound.
     */
    class ViewHolder(val binding: ItemEbookSynopIndicatorHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind. onTick and the attach callback read it, so they do nothing
         * before a model is bound.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * Each holder has its own controller, so countdown text for one card does not depend on
         * other cards.
         */
        var controller: CountdownController = CountdownController()

        /**
         * The lambda re-renders the price from the current model. Returning to the screen then
         * shows an up-to-date countdown and re-checks registration without waiting for a tick.
         */
        init {
            stayOnEventBusWhileAttached {
                mData?.let { setPriceEbook(it) }
            }
        }

        // Refreshes the flash-sale countdown on every clock tick
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            // The tick payload is unused. The countdown is recomputed from the model's flash-sale
            // start and duration.
            mData?.let { setPriceEbook(it) }
        }

        fun bind(
            model: CategorySubWidgetModel,
            source: AmplitudeTrackingController.EventSource?,
        ) {
            // Stored before anything else so ticks after this point render this model and not the
            // one the recycled holder showed before.
            mData = model
            val coverSource = AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, model)
            // Both listener callbacks return false, so Glide still places the placeholder or
            // loaded drawable into imageViewCover itself. RESOURCE disk caching stores the decoded
            // result instead of the source data.
            Glide.with(itemView)
                .load(coverSource)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        // Resumes the activity's postponed enter transition once a cover is ready.
                        // Returning false lets Glide still set the image.
                        return false
                    }
                })
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_ebook)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(binding.imageViewCover)

            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.authorName

            // A null or empty description hides the view.
            binding.textViewWidgetDesc.visibility =
                if (model.description?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // Text is set only when non-null, so a hidden view may keep an earlier item's text.
            model.description?.let { binding.textViewWidgetDesc.text = it }

            // A rating of exactly 0f hides the count. Otherwise it shows one decimal, so 4.0f
            // becomes "4.0", formatted in the default locale.
            if (model.rating == 0f) {
                binding.textReviewCount.gone()
            } else {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", model.rating)
            }

            binding.textViewChapterCount.text =
                NumberUtils.getShortNumberFormatted(model.chapterCount)
            binding.textViewDownloadCount.text =
                NumberUtils.getShortNumberFormatted(model.downloadCount)
            // Besides drawing prices, this call decides whether the holder stays registered for
            // ticks.
            setPriceEbook(model)

            // The listener is replaced on every bind, so a recycled card opens the item it
            // currently shows.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance()
                    .onOpenEbookDetailActivity(itemView.context,
                        model.id,
                        null,
                        null,
                        model.imageUrl,
                        null,
                        source)
            }
            // The badge is hidden for a missing or NoneExclusive type.
            binding.badgeExclusive.visibility =
                if (model.exclusiveType == null || model.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
            // The 0 fallback occurs only when exclusiveType is null, and the badge is already gone
            // in that case.
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, model, true)) View.VISIBLE else View.GONE
            binding.viewAiCoverMask.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model)) View.VISIBLE else View.GONE
            binding.textViewWidgetAuthor.drawableStart(model.goldMedalDrawableRes)
        }

        /**
         * Chooses between flash-sale and regular pricing. Every branch sets the visibility of all
         * four price views, so a recycled holder never keeps the previous item's state.
         */
        private fun setPriceEbook(subWidgetData: CategorySubWidgetModel) {
            val saleEbookBean = subWidgetData.flashSale
            if (saleEbookBean != null) {
                // A null or empty result is treated as no running sale, the same as a missing
                // flashSale.
                val flashSaleTime = controller.updateTextCountDown(
                    saleEbookBean.startDateTime,
                    saleEbookBean.durationDay)
                if (flashSaleTime.isNullOrEmpty()) {
                    // The registration check matters because EventBus.unregister on an
                    // unregistered subscriber only logs. Checking keeps the call idempotent.
                    if (EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().unregister(this)
                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()

                    // Without a full price, no price is shown.
                    subWidgetData.fullPrice?.let {
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(itemView.context,
                                false,
                                it.price))
                    } ?: binding.textViewPrice.gone()
                } else {
                    // EventBus throws if the same subscriber is registered twice, so repeated
                    // ticks must check first.
                    if (!EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().register(this)

                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()
                    binding.textViewPrice.visible()
                    binding.textViewFlashSale.text = flashSaleTime
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(saleEbookBean.promotionPriceTier.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(itemView.context,
                            true,
                            saleEbookBean.promotionPriceTier.price))
                    // The full price is shown struck through next to the promotion price. A
                    // missing fullPrice is shown as the formatted value of 0.0.
                    val spannable = SpannableString(
                        NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price
                            ?: 0.0))
                    // The span covers the whole formatted string, whose length comes from a second
                    // identical formatting call.
                    spannable.setSpan(StrikethroughSpan(),
                        0,
                        NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price
                            ?: 0.0).length,
                        0)

                    binding.textViewFullPrice.text = spannable
                }
            } else {
                // With no flash sale, ticks are no longer needed, and only the regular full price
                // is shown.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()

                subWidgetData.fullPrice?.let {
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(itemView.context,
                            false,
                            it.price))
                } ?: binding.textViewPrice.gone()
            }
        }
    }

    /**
     * The binding is inflated without attaching to the parent because RecyclerView attaches the
     * item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ItemEbookSynopIndicatorHorizontalBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns early when the list is empty.
        if (currentList.size <= 0) return
        val model = getItem(position)
        // Impression requests go out on every bind, so a card scrolled back into view sends them
        // again.
        model.thirdPartyImpressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }
        model.impressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }
        holder.bind(model, source)
    }

    /**
     * Counts the items in currentList.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}

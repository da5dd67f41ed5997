/*
 * Binds a RecyclerView list of promotion suggestions as story cards or ebook cards, choosing the
 * card for every row from the adapter-wide storyType rather than from each item. getItemViewType
 * maps that type to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts each item to the model subtype that holder expects. Each holder runs a
 * flash-sale countdown through CountdownRunnable on a main-looper Handler. Detaching a row stops
 * the countdown and sets a flag, and the next attach rebinds the remembered item to restart it.
 * Card and button clicks go to the shared listener.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhPromotionSuggestionEbookItemBinding
import com.melnevex.tunwalai.android.databinding.VhPromotionSuggestionStoryItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import java.time.Instant

class PromotionSuggestionAdapter(
    private val storyType: StoryType,
    private val listener: OnPromotionSuggestionListener
) : ListAdapter<PromotionSuggestionModel, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same item when ids match, and are redrawn only when the models compare
         * unequal with ==.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<PromotionSuggestionModel>() {
            override fun areItemsTheSame(
                oldItem: PromotionSuggestionModel,
                newItem: PromotionSuggestionModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PromotionSuggestionModel,
                newItem: PromotionSuggestionModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = context.getInflater()
        // View type 1 comes from getItemViewType for StoryType.EBOOK. Any other value falls
        // through to the story card.
        when (viewType) {
            1 -> {
                val binding = VhPromotionSuggestionEbookItemBinding.inflate(inflater, parent, false)
                return PromotionSuggestionEbookViewHolder(binding)
            }
            else -> {
                val binding = VhPromotionSuggestionStoryItemBinding.inflate(inflater, parent, false)
                return PromotionSuggestionStoryViewHolder(binding)
            }
        }
    }

    /**
     * The result ignores position, so every row in one adapter has the same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (storyType) {
            StoryType.EBOOK -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The list must hold only models matching storyType, because the casts below throw on any
        // other subtype.
        val item = getItem(position)
        when (holder) {
            is PromotionSuggestionStoryViewHolder -> holder.bind(item as PromotionSuggestionModel.PromotionSuggestionStoryModel, listener)
            is PromotionSuggestionEbookViewHolder -> holder.bind(item as PromotionSuggestionModel.PromotionSuggestionEbookModel, listener)
        }
    }

    /**
     * Every callback passes ids as strings, built with toString on the model id.
     */
    interface OnPromotionSuggestionListener {
        fun onItemClick(storyType: StoryType, id: String, title: String)
        fun onAddStoryToFavoriteClick(storyId: String)
        fun onAddEbookToWishlistClick(ebookId: String)
    }

    inner class PromotionSuggestionStoryViewHolder(private val binding: VhPromotionSuggestionStoryItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {

        /**
         * Each holder creates one runnable and reuses it across binds and rebinds. It is stopped
         * on detach and when a bound item has no time left.
         */
        private val countdownRunnable by lazy { CountdownRunnable() }

        /**
         * The handler is bound to the main looper, so the countdown callbacks can update views
         * directly.
         */
        private val handler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * This keeps the last bound item so onViewAttachedToWindow can rebind it after a detach
         * stopped the countdown.
         */
        private var boundItem: PromotionSuggestionModel.PromotionSuggestionStoryModel? = null

        private var stoppedOnDetach = false

        init {
            // The listener is registered once per holder, not per bind, because RecyclerView
            // reuses holders for many items.
            itemView.addOnAttachStateChangeListener(this)
        }

        fun bind(
            item: PromotionSuggestionModel.PromotionSuggestionStoryModel,
            listener: OnPromotionSuggestionListener
        ) {
            boundItem = item
            // Binding counts as a fresh start, so an attach that follows it does not trigger a
            // second bind.
            stoppedOnDetach = false
            Glide.with(itemView)
                .load(item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_user_placeholder))
                .into(binding.imageViewWidget)
            binding.imageViewEndStat.isVisible = item.isEnd
            binding.textViewWidgetTitle.text = item.title
            binding.textViewWidgetTitle.drawableStart(storyType.drawableRes)
            binding.textViewWidgetCatagory.text = item.categoryName
            binding.textViewWidgetDesc.text = item.writerName
            binding.textViewWidgetDesc.drawableStart(
                if (item.isGoldMedalStory) R.drawable.ic_gold_medal_writer
                else 0
            )
            binding.textViewChapterCount.text = Util.getCoolFormat(item.chapterCount)

            // The badge image is set even when the badge is hidden for NoneExclusive.
            binding.badgeExclusive.isVisible = item.exclusiveType != ExclusiveType.NoneExclusive
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)

            val endDateTime = DateTimeUtils.getDateTime(item.novelFlashsale?.endedAt)

            // With no parsable end date, the timestamp falls back to now. That makes unit zero or
            // slightly negative, so the else branch hides the countdown. For example, an end date
            // 90 minutes ahead gives a unit of 5,400,000 ms.
            val endedAtTimestamp = if (endDateTime != null) endDateTime.getTime() else Instant.now().toEpochMilli()
            val unit = endedAtTimestamp - Instant.now().toEpochMilli()

            if (unit > 0) {
                countdownRunnable.millisUntilFinished = unit
                countdownRunnable.start(handler, object : CountdownRunnable.OnActionListener {

                    override fun onTick(millisUntilFinished: Long) {
                        binding.textViewCountdown.visible()
                        // The label prefix depends on the flash-sale type: FREE uses the freeze
                        // string and any other type uses the discount string.
                        val endStatus = if (item.novelFlashsale?.type == DisplayTypeFlashSale.FREE) itemView.context.getString(R.string.flashsale_closed_freeze) else itemView.context.getString(R.string.flashsale_closed_discount)
                        binding.textViewCountdown.text = endStatus + " " + DateUtils.getDisplayDhmFormatDuration(millisUntilFinished)
                    }

                    override fun onFinish() {
                        binding.textViewCountdown.gone()
                    }

                })
            } else {
                // A recycled holder may still be ticking for its previous item, so it is stopped
                // before the view is hidden.
                countdownRunnable.stop()
                binding.textViewCountdown.gone()
            }

            // The click lambdas capture this bind's item, so they are replaced on every bind.
            binding.tvAddToLib.setOnClickListener { listener.onAddStoryToFavoriteClick(item.id.toString()) }
            binding.root.setOnClickListener { listener.onItemClick(storyType, item.id.toString(), item.title) }
        }

        override fun onViewAttachedToWindow(v: View) {
            // Only a holder stopped by a detach is rebound. The countdown is then recomputed from
            // the current time rather than resumed.
            if (stoppedOnDetach) boundItem?.let { bind(it, listener) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Stopping here keeps the handler from ticking and writing to an off-screen view.
            countdownRunnable.stop()
            stoppedOnDetach = true
        }
    }

    inner class PromotionSuggestionEbookViewHolder(private val binding: VhPromotionSuggestionEbookItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {

        /**
         * The setter is private, so one controller lives for the holder's lifetime and serves both
         * the countdown and the price logic.
         */
        var controller = CountdownController()
            private set

        val countdownRunnable by lazy { CountdownRunnable() }

        val handler by lazy { Handler(Looper.getMainLooper()) }

        private var boundItem: PromotionSuggestionModel.PromotionSuggestionEbookModel? = null

        private var stoppedOnDetach = false

        init {
            itemView.addOnAttachStateChangeListener(this)
        }

        fun bind(item: PromotionSuggestionModel.PromotionSuggestionEbookModel, listener: OnPromotionSuggestionListener) {
            boundItem = item
            stoppedOnDetach = false

            Glide.with(itemView)
                .load(item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_user_placeholder))
                .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = item.title
            binding.textViewWidgetCatagory.text = item.categoryName
            binding.textViewWidgetDesc.text = item.writerName
            binding.textViewWidgetDesc.drawableStart(if (item.isGoldMedalWriter) com.melnevex.shared.R.drawable.ic_gold_medal_writer else 0)
            binding.badgeExclusive.isVisible = item.exclusiveType != ExclusiveType.NoneExclusive
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)

            val ebookFlashSaleInfo: FlashSaleInfoResponse? = item.ebookFlashsale

            // A missing flash sale passes a null start and a duration of 0 to the controller,
            // which decides whether a countdown applies.
            if (controller.shouldInitCountDownEBook(ebookFlashSaleInfo?.startDateTime, ebookFlashSaleInfo?.durationDay
                        ?: 0)) {
                val flashSaleStartDate = DateTimeUtils.getDateTime(serverDate = ebookFlashSaleInfo?.startDateTime)
                // The end is the start plus durationDay whole days. For example, a start on the
                // 1st with durationDay 3 ends on the 4th at the same time.
                val flashSaleEndDate = flashSaleStartDate?.plusDays(ebookFlashSaleInfo?.durationDay?.toLong() ?: 0L)
                val unit = flashSaleEndDate.getTime() - System.currentTimeMillis()
                countdownRunnable.millisUntilFinished = unit
                countdownRunnable.start(handler, object : CountdownRunnable.OnActionListener {

                    override fun onTick(millisUntilFinished: Long) {

                        binding.textViewCountdown.visible()
                        // The displayed text comes from the controller's own start and duration
                        // calculation, not from millisUntilFinished.
                        binding.textViewCountdown.text = controller.updateTextCountDown(ebookFlashSaleInfo?.startDateTime
                            ?: "", ebookFlashSaleInfo?.durationDay ?: 0)

                        // The price is re-evaluated on each tick, so it switches back to the
                        // regular price once the controller returns empty text.
                        setPriceEbook(item)
                    }

                    override fun onFinish() {
                        binding.textViewCountdown.gone()
                    }
                })
            } else {
                countdownRunnable.stop()
                binding.textViewCountdown.gone()
                // Without a countdown, the price is still set so that recycled rows drop any stale
                // flash-sale price.
                setPriceEbook(item)
            }

            binding.textViewAddToWishlist.setOnClickListener { listener.onAddEbookToWishlistClick(item.id.toString()) }
            binding.root.setOnClickListener { listener.onItemClick(storyType, item.id.toString(), item.title) }
        }

        /**
         * The controller's countdown text decides the mode. Null or empty text shows only the
         * regular price, while any other text shows the promotion price with the full price struck
         * through.
         */
        fun setPriceEbook(item: PromotionSuggestionModel.PromotionSuggestionEbookModel) {
            val ebookFlashSaleInfo: FlashSaleInfoResponse? = item.ebookFlashsale
            val countDownController = controller.updateTextCountDown(ebookFlashSaleInfo?.startDateTime
                ?: "", ebookFlashSaleInfo?.durationDay ?: 0)

            if (countDownController.isNullOrEmpty()) {
                binding.textViewFullPrice.isVisible = false
                // With no fullPrice, the price view is hidden, so the row shows no price at all.
                item.fullPrice?.let { priceTierInfo ->
                    binding.textViewPrice.isVisible = true
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(priceTierInfo.price)
                    binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, isFlashSale = false, price = priceTierInfo.price))
                } ?: kotlin.run {
                    binding.textViewPrice.isVisible = false
                }
            } else {
                binding.textViewFullPrice.isVisible = true
                binding.textViewPrice.isVisible = true
                // A missing promotion tier shows and colours a price of 0.0.
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(ebookFlashSaleInfo?.promotionPriceTier?.price
                    ?: 0.0)
                binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, isFlashSale = true, price = ebookFlashSaleInfo?.promotionPriceTier?.price
                    ?: 0.0))
                val spannableString = SpannableString(NumberUtils.getEbookDisplayFullPrice(item.fullPrice?.price
                    ?: 0.0))
                // The span runs from 0 to the length of the same formatted string, so the strike
                // covers the whole full-price text.
                spannableString.setSpan(StrikethroughSpan(), 0, NumberUtils.getEbookDisplayFullPrice(item.fullPrice?.price
                    ?: 0.0).length, 0)
                binding.textViewFullPrice.text = spannableString
            }
        }

        /**
         * This repeats the story holder's rule: only a rebind after a detach restarts the
         * countdown, and it recomputes the end from the current time.
         */
        override fun onViewAttachedToWindow(v: View) {
            if (stoppedOnDetach) boundItem?.let { bind(it, listener) }
        }

        /**
         * The countdown is stopped on detach and the flag is set so the next attach knows to
         * rebind.
         */
        override fun onViewDetachedFromWindow(v: View) {
            countdownRunnable.stop()
            stoppedOnDetach = true
        }
    }
}

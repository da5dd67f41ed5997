/*
 * Feeds paged promotion suggestions into a RecyclerView. Every row uses one layout for the whole
 * adapter: ebook rows when storyType is EBOOK, story rows otherwise. Each holder binds its item
 * and runs a per-row countdown on a main-looper Handler until the sale ends. Each holder also
 * listens to its own attach state, so the countdown stops when the row leaves the window and bind
 * runs again with the last item when it returns. Ebook rows also switch between a struck-through
 * discounted price and the normal price as the countdown ticks and finishes, and every row reports
 * clicks through the listener.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.EbookPromotionItemviewBinding
import com.melnevex.tunwalai.android.databinding.VhPromotionSuggestionListStoryItemBinding
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart
import java.text.DecimalFormat
import java.time.Instant
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@StabilityInferred(parameters = 0)
class PromotionSuggestionListAdapter(
    val storyType: StoryType,
    val listener: OnPromotionSuggestionListListener
) : PagingDataAdapter<PromotionSuggestionModel, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<PromotionSuggestionModel>() {
        /**
         * Rows count as the same entry when their ids match, so DiffUtil can move or update a row
         * instead of removing it and inserting a new one.
         */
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
            // Whether a row is rebound depends on PromotionSuggestionModel's own equals.
            return oldItem == newItem
        }
    }
) {
    // viewType is ignored, because storyType alone picks the layout, so one adapter never mixes
    // the two holder kinds.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        parent.context.getInflater().run {
            return if (storyType == StoryType.EBOOK) EbookPromotionSuggestionListViewHolder(
                EbookPromotionItemviewBinding.inflate(
                    this,
                    parent,
                    false
                )
            )
            else StoryPromotionSuggestionListViewHolder(
                VhPromotionSuggestionListStoryItemBinding.inflate(
                    this,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EbookPromotionSuggestionListViewHolder -> {
                val item = getItem(position)
                // getItem can return null for a placeholder, or an item of the other subtype. In
                // both cases nothing is bound, and a recycled view keeps whatever it showed
                // before.
                if (item is PromotionSuggestionModel.PromotionSuggestionEbookModel)
                    holder.bind(item, listener)
            }
            is StoryPromotionSuggestionListViewHolder -> {
                val item = getItem(position)
                if (item is PromotionSuggestionModel.PromotionSuggestionStoryModel)
                    holder.bind(item, listener)
            }
        }
    }

    inner class StoryPromotionSuggestionListViewHolder(val binding: VhPromotionSuggestionListStoryItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {
        /**
         * boundItem is the last item given to bind, and restartOnAttach is set only by a detach.
         * Together they let onViewAttachedToWindow rebind the row when it returns.
         */
        private var boundItem: PromotionSuggestionModel.PromotionSuggestionStoryModel? = null
        private var restartOnAttach = false

        init {
            // The holder listens to its own itemView, so the countdown follows the view's window
            // lifetime rather than the adapter's.
            itemView.addOnAttachStateChangeListener(this)
        }

        /**
         * One runnable and one main-thread handler per holder, created on first use and reused on
         * every bind of that holder.
         */
        private val countdownRunnable: CountdownRunnable by lazy { CountdownRunnable() }
        private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

        fun bind(
            item: PromotionSuggestionModel.PromotionSuggestionStoryModel,
            listener: OnPromotionSuggestionListListener
        ) {
            boundItem = item
            // Binding clears the flag, so an attach that follows this bind does not trigger a
            // second bind.
            restartOnAttach = false
            Glide.with(itemView)
                .load(item.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.img_placeholder_cover)
                        .transform(FitCenter(), CenterCrop(), RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.imageViewCover)

            binding.badgeEnd.isVisible = item.isEnd
            binding.textViewTitle.setText(item.title)
            binding.textViewTitle.setIcon(storyType.drawableRes)
            binding.badgeExclusive.isVisible =
                item.exclusiveType != ExclusiveType.NoneExclusive
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)
            binding.textViewWriterName.text = item.writerName
            binding.textViewWriterName.drawableStart(
                if (item.isGoldMedalStory) R.drawable.ic_medal_gold_share_link else 0
            )

            // Only a DISCOUNT flash sale gets the discount title. Any other type, or no flash sale
            // at all, gets the off-price title.
            binding.textViewPromotionType.text =
                if (item.novelFlashsale?.type == DisplayTypeFlashSale.DISCOUNT)
                    getString(R.string.story_card_discount_title)
                else getString(R.string.story_card_off_price_title)

            val endedAt = item.novelFlashsale?.endedAt
            // A missing or unparsable end time falls back to the current time. That makes the
            // remaining time zero or slightly negative, so the row takes the hidden branch below.
            val endedAtMillis = DateTimeUtils.getDateTime(endedAt)?.getTime()
                ?: Instant.now().toEpochMilli()
            val nowMillis = Instant.now().toEpochMilli()

            // Example: an end time 90 minutes from now gives 5,400,000 ms, which starts the
            // countdown.
            val countdownValueMillis = endedAtMillis - nowMillis
            if (countdownValueMillis > 0) {
                countdownRunnable.millisUntilFinished = countdownValueMillis
                countdownRunnable.start(
                    handler,
                    object : CountdownRunnable.OnActionListener {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.textViewCountdown.visible()
                            binding.textViewPromotionType.visible()
                            binding.textViewCountdown.text =
                                DateUtils.getDisplayDhmFormatDuration(millisUntilFinished)
                        }

                        override fun onFinish() {
                            binding.textViewCountdown.gone()
                            binding.textViewPromotionType.gone()
                        }
                    })
            } else {
                // Stopping here also halts a countdown left running from a previous item when this
                // holder is recycled.
                countdownRunnable.stop()
                binding.textViewCountdown.gone()
                binding.textViewPromotionType.gone()
            }

            binding.root.setOnClickListener {
                // The numeric id is passed to the listener as a string.
                listener.onItemClick(storyType, item.id.toString(), item.title)
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            // Rebinding recomputes the remaining time from the current clock, so a row that was
            // off screen shows the correct countdown again. It also reloads the image.
            if (restartOnAttach) boundItem?.let { bind(it, listener) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Stopping on detach ends ticks for views that are no longer in the window. The flag
            // makes the next attach rebind the row.
            countdownRunnable.stop()
            restartOnAttach = true
        }
    }

    inner class EbookPromotionSuggestionListViewHolder(val binding: EbookPromotionItemviewBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {
        private var boundItem: PromotionSuggestionModel.PromotionSuggestionEbookModel? = null
        private var restartOnAttach = false

        init {
            itemView.addOnAttachStateChangeListener(this)
        }

        /**
         * The controller decides whether a countdown is needed and also produces the countdown
         * text shown on each tick.
         */
        private val countdownController by lazy { CountdownController() }
        private val countdownRunnable: CountdownRunnable by lazy { CountdownRunnable() }
        private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

        fun bind(
            item: PromotionSuggestionModel.PromotionSuggestionEbookModel,
            listener: OnPromotionSuggestionListListener
        ) {
            boundItem = item
            restartOnAttach = false
            Glide.with(itemView.context)
                .load(item.imageUrl)
                .into(binding.imgCover)
            binding.txtTitle.text = item.title
            binding.txtWriter.text = item.writerName
            binding.txtWriter.drawableStart(
                if (item.isGoldMedalWriter) R.drawable.ic_medal_gold_share_link else 0
            )
            // The rating is shown as text formatted to one decimal place and also on the rating
            // bar.
            binding.txtRating.text = NumberUtils.getNumberFormat(item.rating, 1)
            binding.ratingBar.rating = item.rating
            binding.badgeExclusive.isVisible =
                (item.exclusiveType != ExclusiveType.NoneExclusive)
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)

            // The percentage label is set on every bind, whether or not the flash sale ends up
            // running below.
            setPercentDiscount(item)

            val ebookFlashsale = item.ebookFlashsale
            if (ebookFlashsale != null)
                ebookFlashsale.also {
                    // When the controller declines, or there is no flash sale at all, the row
                    // shows the normal price with no countdown.
                    if (countdownController.shouldInitCountDownEBook(
                            it.startDateTime,
                            it.durationDay
                        )
                    ) {
                        val start = it.startDateTime
                        // The sale ends durationDay days after its start. Example: a start 2 days
                        // ago with durationDay 3 leaves about one day, which becomes
                        // millisUntilFinished.
                        val end = DateTimeUtils.getDateTime(it.startDateTime)?.plusDays(it.durationDay.toLong())
                        val currentMillis = System.currentTimeMillis()
                        val millisUntilFinished = end.getTime() - currentMillis
                        countdownRunnable.millisUntilFinished = millisUntilFinished
                        countdownRunnable.start(
                            handler,
                            object : CountdownRunnable.OnActionListener {
                                override fun onTick(millisUntilFinished: Long) {
                                    binding.txtCountdown.visible()
                                    // The displayed text comes from the start time and duration
                                    // through the controller, not from the millisUntilFinished
                                    // value passed to this tick.
                                    val countdown = countdownController.updateTextCountDown(
                                        start,
                                        it.durationDay
                                    )
                                    binding.txtCountdown.text = countdown
                                    // The discounted price is applied again on every tick, so the
                                    // row shows it for as long as the countdown runs.
                                    setDiscountedPrice(item)
                                }

                                override fun onFinish() {
                                    // When time runs out, the row goes back to the full price.
                                    // setNormalPrice also stops the runnable and hides the
                                    // countdown.
                                    setNormalPrice(item)
                                }
                            })
                    } else {
                        setNormalPrice(item)
                    }
                }
            else setNormalPrice(item)

            binding.root.setOnClickListener {
                listener.onItemClick(storyType, item.id.toString(), item.title)
            }
        }

        /**
         * Shows the full price struck through above the flash-sale price in red. A missing price
         * on either side is shown as 0.0.
         */
        fun setDiscountedPrice(item: PromotionSuggestionModel.PromotionSuggestionEbookModel) {
            val fullPriceText = NumberUtils.getEbookDisplayPrice(item.fullPrice?.price ?: 0.0)
            val originalPriceString = SpannableString(fullPriceText)
            // The strikethrough span covers the whole formatted full-price text.
            originalPriceString.setSpan(
                StrikethroughSpan(),
                0,
                fullPriceText.length,
                0
            )
            binding.txtFullPrice.text = originalPriceString
            binding.txtFullPrice.visible()

            binding.txtPrice.text =
                NumberUtils.getEbookDisplayPrice(item.ebookFlashsale?.promotionPriceTier?.price ?: 0.0)
            binding.txtPrice.setTextColor(
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextRed)
            )
        }

        fun setNormalPrice(item: PromotionSuggestionModel.PromotionSuggestionEbookModel?) {
            // Stopping the runnable here means every path that lands on the normal price also ends
            // any running countdown.
            countdownRunnable.stop()
            binding.txtCountdown.gone()
            binding.txtFullPrice.gone()

            // The row falls back to the full price in the day/night black colour, hiding the
            // struck-through price and the countdown.
            binding.txtPrice.text = NumberUtils.getEbookDisplayPrice(item?.fullPrice?.price ?: 0.0)
            binding.txtPrice.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTextBlackDayNight
                )
            )
        }

        fun setPercentDiscount(item: PromotionSuggestionModel.PromotionSuggestionEbookModel?) {
            // With no flash-sale price, the promotion price equals the full price, so the discount
            // comes out as zero.
            val fullPrice = item?.fullPrice?.price ?: 0.0
            val promotionPrice = item?.ebookFlashsale?.promotionPriceTier?.price ?: fullPrice
            var discount = "0"
            if (fullPrice != 0.0)
                // Example: a full price of 100 and a promotion price of 75 give 0.25 × 100 = 25,
                // which formats as "25" and displays as "-25%". A full price of 99 against 79
                // gives about 20.2.
                discount = DecimalFormat("#.#").format(((fullPrice - promotionPrice) / fullPrice).toFloat() * 100.0f)
            // A zero discount, or a full price of 0 (which skips the division), leaves the label
            // empty.
            binding.txtPercentDiscount.text = if (discount != "0") "-$discount%" else ""
        }

        override fun onViewAttachedToWindow(v: View) {
            // Rebinds the last item on return to the window, so the countdown and price state
            // reflect the current time.
            if (restartOnAttach) boundItem?.let { bind(it, listener) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Detaching halts the ticks and marks the holder for a rebind when it is attached
            // again.
            countdownRunnable.stop()
            restartOnAttach = true
        }
    }

    // Receives a row click with the adapter's storyType and the item's id and title.
    interface OnPromotionSuggestionListListener {
        fun onItemClick(storyType: StoryType, id: String, title: String)
    }
}

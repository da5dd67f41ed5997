/*
 * Renders at most three category sub-widget items as vertical cards showing cover, title, stats,
 * badges and an optional flash-sale countdown. The adapter diffs items with the shared callback,
 * sends impression tracking URLs on each bind, then hands the model to the ViewHolder. Each
 * ViewHolder keeps its bound model. While a flash sale is active and has a non-empty countdown,
 * the holder registers itself on the default EventBus, so each ClockManager tick reruns
 * setFlashSale to refresh the text. Values given to setSequence are read only when a card is
 * clicked, so they stay 0 and an empty list until it is called.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemSynopIndicatorVerticalBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SynopIndicatorVerticalItemAdapter :
    ListAdapter<CategorySubWidgetModel, SynopIndicatorVerticalItemAdapter.ViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {
    /**
     * Shared by every holder because ViewHolder is an inner class; it goes into the story-detail
     * tracking bundle on click.
     */
    private var mSequence: Int = 0
    private var mSequenceName: List<String> = listOf()

    /**
     * No rebind is needed, because the click listener reads both fields at click time and so
     * always sees the latest values.
     */
    fun setSequence(sequence: Int, nameList: List<String>) {
        this.mSequence = sequence
        this.mSequenceName = nameList
    }

    override fun getItemCount(): Int {
        // Caps the row count; with five items only the first three are ever bound, and the rest
        // are ignored.
        return Math.min(currentList.size, 3)
    }

    inner class ViewHolder(private val binding: ItemSynopIndicatorVerticalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the attach block and onTick can rebuild the flash-sale state for whichever model
         * this holder currently shows; it is null before the first bind.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * One controller per holder, used to turn the sale's end time into the countdown text.
         */
        private var countdownController: CountdownController = CountdownController()

        init {
            // The block shows the promote layout and reruns setFlashSale for the current model if
            // it has a flash sale; before any bind, mData is null and it does nothing.
            stayOnEventBusWhileAttached {
                mData?.let {
                    if (it.novelComicFlashSale != null) {
                        binding.layoutPromote.root.visible()
                        setFlashSale(it)
                    }
                }
            }
        }

        fun bind(model: CategorySubWidgetModel) {
            this.mData = model
            // The cover source is chosen by the helper; the placeholder shows until Glide loads
            // it.
            Glide.with(itemView.context).load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, model))
                    .apply(RequestOptions().placeholder(R.drawable.placeholder_eveeflow_square))
                    .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.description
            // A null or empty synopsis hides the view; the text is set only when it is non-null.
            binding.textViewWidgetDesc.visibility =
                    if (!model.synopsis.isNullOrEmpty()) View.VISIBLE else View.GONE
            model.synopsis?.let { binding.textViewWidgetDesc.text = it }

            // Uses the title as the shared-element name for the cover image, which is passed to
            // the navigation call on click.
            ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
            binding.imageViewEndStat.visibility = if (model.isEnd == true) View.VISIBLE else View.GONE

            // Only an exact 0f rating hides the score; a rating of 4.36 is shown as "4.4".
            if (model.rating == 0f) {
                binding.textReviewCount.gone()
            } else {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", model.rating)
            }
            binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(model.chapterCount)
            // A null view count is shown as the formatted value of 0.
            binding.textViewViewCount.text = NumberUtils.getShortNumberFormatted(model.viewCount ?: 0L)
            binding.badgeExclusive.visibility = when (model.exclusiveType) {
                null, ExclusiveType.NoneExclusive -> View.GONE
                else -> View.VISIBLE
            }
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, model, true)) View.VISIBLE else View.GONE
            binding.viewAiCoverMask.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model)) View.VISIBLE else View.GONE
            binding.textViewWidgetTitle.drawableStart(model.contentTypeDrawableRes)
            binding.textViewWidgetAuthor.drawableStart(model.goldMedalDrawableRes)

            // Opens linkUrl by scheme with HOME as the source, then sends the click tracking URL
            // only if one is present.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context, model.linkUrl, model.name, binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.HOME, null, AmplitudeViewStoryDetailBundle(mSequence, mSequenceName))
                )
                // tracker API
                model.clickUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
            }

            // check promotion
            if (model.novelComicFlashSale?.let { true } == true) {
                // flash sale present
                binding.layoutPromote.root.visible()
                // setFlashSale can still hide the layout again if the sale is outside its
                // start–end window.
                setFlashSale(model)
            } else {
                // no flash sale
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }

        }

        /**
         * Works out the free/discount label, checks the sale window, then shows either the
         * countdown with the label or hides the countdown views. It registers or unregisters the
         * holder on EventBus so ticks keep coming only while a countdown is shown.
         */
        fun setFlashSale(data: CategorySubWidgetModel) {
            // gone by default
            binding.layoutPromote.textViewPromote.gone()

            // set type
            val typeText = data.novelComicFlashSale?.type?.let {
                // Types are compared by value: FREE gets the free label, any other type gets the
                // discount label, and a missing sale or type gives an empty label.
                if (it.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.home_flash_sale_free)
                } else {
                    itemView.context.getString(R.string.home_flash_sale_discount)
                }
            } ?: ""

            // check remain date - show type and countdown
            if (checkActiveFlashSale(data)) {
                // active flash sale
                val countdown =
                        countdownController.updateTextCountDownFlashSale(data.novelComicFlashSale?.endedAt
                                ?: "")
                // An empty countdown unregisters the holder and hides only the countdown text; the
                // promote layout stays visible.
                if (countdown.isNotEmpty()) {
                    // Ticks call back into this method, so the check stops a second registration,
                    // which EventBus rejects.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    // The plain type label is swapped for the flash-sale label while the countdown
                    // is running.
                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()

                    // Flash Sale Type
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = typeText // free / discount label

                    // Set background
                    binding.textViewCountdown.background =
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_promotion_sale_countdown)

                    // Countdown
                    val text = "\u0e2d\u0e35\u0e01 " + countdown
                    // The prefixed countdown text is rewritten on every tick while the holder
                    // stays registered.
                    setTextCountdown(text)
                } else {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }

                    binding.textViewCountdown.gone()
                }
            } else {
                // Outside the window, the holder stops taking ticks and the whole promote block is
                // hidden.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }

                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Bounds are inclusive. A missing or unparsed start or end falls back to the same now, so
         * a sale with no dates counts as active. A start one hour ahead gives false.
         */
        private fun checkActiveFlashSale(data: CategorySubWidgetModel): Boolean {
            val now = OffsetDateTime.now()
            val start = DateTimeUtils.getDateTime(data.novelComicFlashSale?.startedAt) ?: now
            val end = DateTimeUtils.getDateTime(data.novelComicFlashSale?.endedAt) ?: now

            return (now.isEqual(start) || now.isAfter(start)) && !now.isAfter(end)
        }

        private fun setTextCountdown(text: String) {
            binding.textViewCountdown.text = text
        }

        /**
         * Runs on the main thread and is only delivered while the holder is registered; each tick
         * re-evaluates the stored model.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                // check promotion
                if (it.novelComicFlashSale?.let { true } == true) {
                    // flash sale present - refresh countdown
                    binding.layoutPromote.root.visible()
                    setFlashSale(it)
                } else {
                    // no flash sale - hide count down text
                    binding.layoutPromote.root.gone()
                    binding.textViewCountdown.gone()
                }
            }
        }
    }

    /**
     * Inflated with attachToParent false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
                ItemSynopIndicatorVerticalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bounds check skips binding if the list is shorter than the position.
        if (currentList.isNotEmpty() && position < currentList.size) {
            val data = getItem(position)
            //ImpressionUrl
            data.thirdPartyImpressionUrl?.let { url ->
                TrackerThirdPartyAPI.getSendData(url)
            }

            // Both impression URLs are sent on every bind, including rebinds after scrolling.
            data.impressionUrl?.let { url ->
                TrackerThirdPartyAPI.getSendData(url)
            }

            holder.bind(data)
        }
    }
}

/*
 * Renders up to three category sub-widget entries as vertical rows showing cover, title, category,
 * author, synopsis and badges, and keeps a flash-sale countdown on each row current.
 * onBindViewHolder sends the impression URLs and calls ViewHolder.bind, which stores the model in
 * mData, fills the views, sets click navigation and calls setFlashSale for flash-sale models.
 * While a countdown is showing, setFlashSale keeps the holder registered on the default EventBus,
 * so onTick re-runs setFlashSale from mData. Once the sale ends or the model has none, the holder
 * unregisters. The values from setSequence are read by the click handler when a click happens.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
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
import com.melnevex.tunwalai.android.databinding.ItemSynopVerticalBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.time.OffsetDateTime

import kotlin.math.min

class SynopVerticalItemAdapter :
    ListAdapter<CategorySubWidgetModel, SynopVerticalItemAdapter.ViewHolder>(
    CATEGORY_SUB_WIDGET_DIFF_CALLBACK
) {
    /**
     * Section position and names passed into the story-detail tracking bundle; the click lambda
     * reads these fields at click time, so a later setSequence call also affects rows that are
     * already bound.
     */
    private var mSequence: Int = 0
    private var mSequenceName: List<String> = emptyList()

    fun setSequence(sequence: Int, nameList: List<String>) {
        mSequence = sequence
        mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSynopVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = currentList
        // Returns without binding when the position is past the current list, so a stale position
        // leaves the holder showing its previous content.
        if (listItem.isEmpty() || position >= listItem.size) return
        val model = getItem(position)
        // Impression URLs are sent on every bind, so a rebind of the same position sends them
        // again.
        model.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        model.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        holder.bind(model)
    }

    // Shows at most three items
    override fun getItemCount(): Int {
        return min(currentList.size, 3)
    }

    companion object {}

    inner class ViewHolder(val binding: ItemSynopVerticalBinding) : RecyclerView.ViewHolder(binding.root) {
        private var mData: CategorySubWidgetModel? = null
        /**
         * Each holder owns its own controller, which turns the sale end time into the countdown
         * text.
         */
        private var countdownController = CountdownController()

        init {
            // Re-applies the flash sale for the current mData when the block runs; models without
            // a sale are skipped. When the block runs is decided by stayOnEventBusWhileAttached.
            stayOnEventBusWhileAttached {
                mData?.takeIf { it.novelComicFlashSale != null }?.let { setFlashSale(it) }
            }
        }

        fun bind(model: CategorySubWidgetModel) {
            // Stored so onTick and the EventBus block can redraw this row without the adapter.
            mData = model
            Glide.with(itemView.context)
                .load(
                    AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                        itemView.context,
                        model
                    )
                )
                .apply(RequestOptions().placeholder(R.drawable.bg_default_book_cover))
                .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.description

            // The synopsis view is hidden for both null and empty text, but its text is only
            // replaced when non-null, so a null synopsis keeps the old hidden text.
            binding.textViewWidgetDesc.isVisible = model.synopsis?.isNotEmpty() == true
            model.synopsis?.let { binding.textViewWidgetDesc.text = it }

            // Uses the title as the shared-element transition name, matching the image view passed
            // to navigation below.
            ViewCompat.setTransitionName(binding.imageViewWidget, model.name)

            binding.imageViewEndStat.isVisible = model.isEnd
            binding.badgeExclusive.isVisible = model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive
            // A null exclusiveType sets resource 0, which clears any image left by a recycled row.
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.imageViewAiCoverBadge.isVisible =
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, model, true)
            binding.viewAiCoverMask.isVisible =
                AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model)

            binding.textViewWidgetTitle.drawableStart(model.contentTypeDrawableRes)
            binding.textViewWidgetAuthor.drawableStart(model.goldMedalDrawableRes)

            // The listener is replaced on every bind and captures this model, so clicks always act
            // on the latest bound item. The click URL is sent after navigation is started.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context, model.linkUrl, model.name, binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.HOME,
                        null,
                        AmplitudeViewStoryDetailBundle(
                            sectionSequence = mSequence,
                            sectionName = mSequenceName
                        )
                    )
                )
                model.clickUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
            }


            if (model.novelComicFlashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(model)
            } else {
                // Unregistering here stops ticks for a recycled holder whose new model has no
                // flash sale.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        @SuppressLint("SetTextI18n")
        fun setFlashSale(data: CategorySubWidgetModel) {
            // Sets the promote layout for a model with a sale and decides whether the holder stays
            // subscribed to ticks. Any type other than FREE gets the discount label, and a missing
            // type gives an empty label.
            binding.layoutPromote.textViewPromote.gone()
            val typePromote = data.novelComicFlashSale?.type?.let {
                if (it.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.enable_promote_flash_free)
                } else {
                    itemView.context.getString(R.string.enable_promote_flash_discount)
                }
            } ?: ""
            if (checkActiveFlashSale(data)) {
                val countdownText = countdownController.updateTextCountDownFlashSale(data.novelComicFlashSale?.endedAt ?: "")
                // An empty countdown text unsubscribes the holder and hides only the countdown,
                // leaving the promote layout as bind set it.
                if (countdownText.isNotEmpty()) {
                    // Listens for clock ticks while the countdown is shown
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }

                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = typePromote
                    binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_layer_promote_flash_active)
                    setTextCountdown("อีก $countdownText")
                } else {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewCountdown.gone()
                }
            } else {
                // A sale that has not started or has ended hides the whole promote layout and
                // stops ticks.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * A missing or unparsable start or end falls back to the same now instance. For example,
         * start 10:00, end 12:00: now 11:00 gives true and 12:00:01 gives false. With both dates
         * missing, the result is true, because now is neither before itself nor after itself.
         */
        private fun checkActiveFlashSale(data: CategorySubWidgetModel): Boolean {
            val currentTime = OffsetDateTime.now()
            val startDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.startedAt) ?: currentTime
            val endDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.endedAt) ?: currentTime
            return (currentTime.isEqual(startDate) || currentTime.isAfter(startDate)) && (!currentTime.isAfter(endDate))
        }

        private fun setTextCountdown(textCountdown: String) {
            binding.textViewCountdown.text = textCountdown
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.apply {
                if (novelComicFlashSale != null) {
                    binding.layoutPromote.root.visible()
                    setFlashSale(this)
                } else {
                    binding.layoutPromote.root.gone()
                    binding.textViewCountdown.gone()
                }
            }
        }
    }
}

/*
 * Binds a horizontal row of story cards for a home widget section, each showing cover, title,
 * category, author, optional synopsis and badges, and sends impression tracking URLs each time a
 * card is bound. The adapter holds the section sequence and names from setSequence, which each
 * card's click handler reads when it builds the tracking bundle for navigation. Each ViewHolder
 * keeps its current model and, for a flash sale, shows a promotion label and countdown. While the
 * sale is active and the countdown text is non-empty, the holder stays registered on the default
 * EventBus so main-thread clock ticks re-render the sale, and it unregisters once the countdown is
 * empty or the sale is inactive.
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
import com.melnevex.tunwalai.android.databinding.ItemSynopHorizontalBinding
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
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SynopHorizontalItemAdapter : ListAdapter<CategorySubWidgetModel, SynopHorizontalItemAdapter.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * Read inside the click listener at click time rather than at bind, so a later setSequence
     * also changes the tracking data of cards that are already bound.
     */
    var mSequence = 0
    var mSequenceName = listOf<String>()


    /**
     * No rebind is triggered here; none is needed for clicks, since the values are only read when
     * a card is tapped.
     */
    fun setSequence(sequence: Int,nameList:List<String>){
        this.mSequence = sequence
        this.mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSynopHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips binding entirely while the submitted list is empty.
        if (currentList.size <= 0) return

        val item = getItem(position)

        // Both impression URLs are sent when both are present, and they are sent again on every
        // rebind of the same item, such as after scrolling back or a diff update.
        item.thirdPartyImpressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }

        item.impressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }

        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Declared inner so the click handler can read the adapter's mSequence and mSequenceName.
     */
    inner class ViewHolder(val binding: ItemSynopHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        var mData: CategorySubWidgetModel? = null

        /**
         * One controller per holder, reused for every model this recycled view shows.
         */
        var countdownController = CountdownController()

        init {
            // The block re-renders the flash sale for the current model and does nothing before
            // the first bind, because mData is still null then.
            stayOnEventBusWhileAttached {
                mData?.let { if (it.novelComicFlashSale != null) setFlashSale(it) }
            }
        }

        fun bind(model: CategorySubWidgetModel) {
            mData = model
            Glide.with(itemView.context).load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, model)).apply(RequestOptions().placeholder(R.drawable.ic_loading)).into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.description
            // A null or empty synopsis hides the view; for null the text is not reset, so a
            // recycled view keeps old text, but it stays hidden.
            binding.textViewWidgetDesc.visibility = if (model.synopsis?.isNotEmpty() == true) View.VISIBLE else View.GONE
            model.synopsis?.let {
                binding.textViewWidgetDesc.text = it
            }
            // The transition name comes from the model name, and the same image view is handed to
            // navigation on click.
            ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
            binding.imageViewEndStat.visibility = if (model.isEnd) View.VISIBLE else View.GONE
            binding.badgeExclusive.visibility = if (model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            // With no exclusiveType the resource is 0, which clears any image left from a recycled
            // item.
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, model, hideWhenMaskVisible = true)) View.VISIBLE else View.GONE
            binding.viewAiCoverMask.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model)) View.VISIBLE else View.GONE
            binding.textViewWidgetTitle.drawableStart(model.contentTypeDrawableRes)
            binding.textViewWidgetAuthor.drawableStart(model.goldMedalDrawableRes)

            // Replaced on each bind, so the listener always uses the model bound last.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.linkUrl,
                    model.name,
                    binding.imageViewWidget,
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
                // tracking
                model.clickUrl?.let {
                    TrackerThirdPartyAPI.getSendData(it)
                }

            }

            // Both branches set the promotion layout visibility explicitly, because a recycled
            // view may still show the previous item's state.
            if (model.novelComicFlashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(model)

            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Called from bind and on every clock tick, so it must leave the views and the EventBus
         * registration consistent for whichever state the sale is in.
         */
        fun setFlashSale(data: CategorySubWidgetModel) {

            binding.layoutPromote.textViewPromote.gone()

            var stateFlashSale = ""

            data.novelComicFlashSale?.type?.let {
                // FREE gives the free label, any other type gives the percent label, and a null
                // type leaves the label empty.
                stateFlashSale = if (it.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.flash_sale_free)
                } else {
                    itemView.context.getString(R.string.flash_sale_percent)
                }
            }

            if (checkActiveFlashSale(data)) {
                // A missing endedAt is passed as an empty string.
                var countDown = countdownController.updateTextCountDownFlashSale(data.novelComicFlashSale?.endedAt.orEmpty())
                if (countDown.isNotEmpty()) {
                    // greenrobot EventBus throws when an already registered subscriber registers
                    // again, so the check lets repeated ticks call this safely.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = stateFlashSale
                    binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_blue_1976d2_radius_2_percent)
                    // Prefixes a fixed Thai word before the remaining time.
                    countDown = "อีก $countDown"
                    setTextCountdown(countDown)
                } else {
                    // An empty countdown hides only the countdown; the promotion layout keeps
                    // whatever visibility it already had.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewCountdown.gone()
                }

            } else {
                // An inactive sale hides the whole promotion area and stops tick delivery to this
                // holder.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Both bounds are inclusive, and an unparseable or missing bound falls back to the same
         * now instance. With both bounds missing, start and end equal now, so now equals start and
         * is not after end, and the sale counts as active; with only endedAt set to tomorrow, it
         * is active until then.
         */
        private fun checkActiveFlashSale(data: CategorySubWidgetModel): Boolean {
            val currentDateTime = OffsetDateTime.now()
            val startDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.startedAt) ?: currentDateTime
            val endDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.endedAt) ?: currentDateTime

            return (currentDateTime.isEqual(startDate) || currentDateTime.isAfter(startDate)) && !currentDateTime.isAfter(endDate)
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        /**
         * The tick payload is ignored; each tick simply repeats the flash sale branch of bind for
         * the current model.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.run {
                if (this.novelComicFlashSale != null) {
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

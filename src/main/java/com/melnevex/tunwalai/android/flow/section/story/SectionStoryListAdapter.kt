/*
 * Shows paged story items as list rows with cover, title, writer, badges and, for stories with a
 * flash sale, a promotion label and a live countdown. PagingDataAdapter feeds the items, and
 * DiffUtil matches them by storyId. Each view holder keeps its last bound item in mData so it can
 * redraw without the adapter. While a sale is active and the countdown text is non-empty, the
 * holder registers on the default EventBus, and each tick reruns setFlashSale on the main thread.
 * The holder unregisters once the sale ends, the countdown text is empty, or the row is rebound to
 * an item without a sale.
 */
package com.melnevex.tunwalai.android.flow.section.story

import android.view.ViewGroup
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
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhSectionSeeallStoryItemBinding
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SectionStoryListAdapter(
    private val amplitudeBundle: AmplitudeBundle?
) : PagingDataAdapter<SectionStoryItemModel, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * Rows keep their identity through storyId and are rebound only when equals reports a
         * change. An updated item with the same id therefore reuses its row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SectionStoryItemModel>() {
            override fun areItemsTheSame(
                oldItem: SectionStoryItemModel,
                newItem: SectionStoryItemModel
            ): Boolean {
                return oldItem.storyId == newItem.storyId
            }

            override fun areContentsTheSame(
                oldItem: SectionStoryItemModel,
                newItem: SectionStoryItemModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = VhSectionSeeallStoryItemBinding.inflate(parent.context.getInflater(), parent, false)
        return SectionStoryListViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder slot, and that row is then left as it was.
        if (holder is SectionStoryListViewHolder) {
            getItem(position)?.let {
                holder.bind(it, amplitudeBundle)
            }
        }
    }

    /**
     * Every row has the same view type, the layout resource id, so one holder class serves the
     * whole list.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_section_seeall_story_item
    }

    inner class SectionStoryListViewHolder(
        private val binding: VhSectionSeeallStoryItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the item from the latest bind so that onTick and the constructor lambda can redraw
         * the flash sale on their own.
         */
        private var mData: SectionStoryItemModel? = null
        /**
         * One controller per holder formats the remaining time for this row's sale end.
         */
        private var countdownController: CountdownController = CountdownController()

        init {
            // The lambda redraws the flash sale from mData, and only when the current item has
            // one.
            stayOnEventBusWhileAttached {
                mData?.takeIf { it.flashSale != null }?.let { setFlashSale(it) }
            }
        }
        fun bind(
            item: SectionStoryItemModel,
            amplitudeBundle: AmplitudeBundle?
        ) {
            // mData must be set first, because setFlashSale and later ticks read the item from it.
            mData = item

            // Row backgrounds alternate by absolute position: rows 0, 2 and 4 get
            // colorRecommendRow, and rows 1, 3 and 5 get a transparent background.
            if ((absoluteAdapterPosition % 2) == 0) {
                binding.root.background = ContextCompat.getDrawable(context, R.color.colorRecommendRow)
            } else {
                binding.root.background = ContextCompat.getDrawable(context, com.melnevex.shared.models.R.color.colorTransparent)
            }

            // The placeholder shows while loading. The image is fitted, then center-cropped, then
            // given 8 dp rounded corners.
            Glide.with(itemView)
                .load(item.storyImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.bg_default_slider_banner)
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(8.dpi(), 0)
                        )
                )
                .into(binding.imageViewCover)
            binding.textViewTitle.text = item.storyTitle
            binding.textViewTitle.setIcon(item.contentTypeDrawableRes)
            binding.textViewNewRankDesc.text = item.writerNickname
            binding.textViewNewRankDesc.drawableStart(item.goldMedalDrawableRes)

            binding.badgeEnd.isVisible = item.isStoryEnd
            // The badge image is still set when it is hidden, using the drawable of the
            // NoneExclusive type.
            binding.badgeExclusive.isVisible = (item.exclusiveType != ExclusiveType.NoneExclusive)
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)

            // The click opens the item's linkUrl through scheme navigation, passing the title and
            // the analytics bundle given to the adapter.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    item.linkUrl,
                    item.storyTitle,
                    null,
                    null,
                    amplitudeBundle
                )
            }

            val flashSale = item.flashSale
            if (flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(item)
            } else {
                // The holder unregisters here so that ticks no longer redraw a row that now shows
                // an item without a sale.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         *  bind flash sale
         */
        fun setFlashSale(data: SectionStoryItemModel) {
            binding.layoutPromote.textViewPromote.gone()

            // A null sale type gives an empty label, FREE gives free_promotions, and any other
            // type gives flash_sale_promotions.
            val textSale: String = when (data.flashSale?.type?.value) {
                null -> ""
                DisplayTypeFlashSale.FREE.value -> itemView.context.getString(R.string.free_promotions)
                else -> itemView.context.getString(R.string.flash_sale_promotions)
            }

            // A missing endedAt is passed as an empty string, and an empty countdown result takes
            // the else branch below.
            if (checkActiveFlashSale(data)) {
                val textCountdown: String = countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt ?: "")
                if (textCountdown.isNotEmpty()) {
                    // The check avoids a second register call, which EventBus rejects for a
                    // subscriber that is already registered.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()

                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = textSale
                    binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_shape_white_to_f6f6f6_linear_vertical)
                    // The remaining time is shown after a fixed prefix word.
                    setTextCountdown("อีก $textCountdown")
                } else {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewCountdown.gone()
                }
            } else {
                // Outside the sale window, the whole promote block and the countdown are hidden,
                // and ticks stop reaching this holder.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        // A missing start or end date counts as now.
        fun checkActiveFlashSale(data: SectionStoryItemModel): Boolean {
            // now is read once for both checks. With a start of 10:00 and an end of 12:00, a now
            // of 10:00 or 12:00 is active, and 12:01 is not. If both dates are missing, start and
            // end equal now, so the sale counts as active.
            val now = OffsetDateTime.now()
            val startDate: OffsetDateTime = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
            val endDate: OffsetDateTime = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now
            return (now.isEqual(startDate) || now.isAfter(startDate)) && !now.isAfter(endDate)
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        /**
         * The tick payload is not read. Each event redraws the row on the main thread from mData.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            // If no item has been bound yet, the tick changes nothing.
            mData?.let { data ->
                val flashSale = data.flashSale
                if (flashSale != null) {
                    binding.layoutPromote.root.visible()
                    setFlashSale(data)
                } else {
                    binding.layoutPromote.root.gone()
                    binding.textViewCountdown.gone()
                }
            }
        }
    }
}

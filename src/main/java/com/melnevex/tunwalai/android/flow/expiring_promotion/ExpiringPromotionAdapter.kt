/*
 * Shows a paged list of expiring story promotions in a RecyclerView, one row per item, with an
 * optional flash-sale badge and countdown. Paging data is diffed by storyId, and bind fills each
 * row. When a row with a flash sale has a non-empty countdown, setFlashSale registers the holder
 * on the default EventBus, so each ClockManager.TickInfo re-runs setFlashSale. That method redraws
 * the countdown and unregisters the holder once the sale leaves its window or the countdown text
 * comes back empty.
 */
package com.melnevex.tunwalai.android.flow.expiring_promotion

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
import com.melnevex.shared.models.story_promotion.ExpiringPromotionItemResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhSectionSeeallStoryItemBinding
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpiringPromotionAdapter : PagingDataAdapter<ExpiringPromotionItemResponseModel, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<ExpiringPromotionItemResponseModel>() {
        /**
         * Rows are matched by storyId alone, so an item whose other fields change is treated as
         * the same row and rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: ExpiringPromotionItemResponseModel, newItem: ExpiringPromotionItemResponseModel): Boolean {
            return oldItem.storyId == newItem.storyId
        }

        override fun areContentsTheSame(oldItem: ExpiringPromotionItemResponseModel, newItem: ExpiringPromotionItemResponseModel): Boolean {
            // Uses the model's equals; when it returns false for the same storyId, the row is
            // rebound with the new item.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhSectionSeeallStoryItemBinding.inflate(parent.context.inflater, parent, false)

        return ExpiringPromotionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExpiringPromotionViewHolder) {
            // getItem returns null for a placeholder that has not loaded yet; such rows are left
            // unbound and keep whatever the recycled holder showed before.
            getItem(position)
                ?.let { holder.bind(it) }
        }
    }

    inner class ExpiringPromotionViewHolder(private val binding: VhSectionSeeallStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The item last passed to bind. The attach block and onTick read it, so they act on the
         * row's current item after recycling.
         */
        private var mData: ExpiringPromotionItemResponseModel? = null
        /**
         * Created on first use for each holder, then reused for every countdown redraw of that
         * holder.
         */
        val countdownController: CountdownController by lazy {
            CountdownController()
        }

        init {
            // Re-applies flash-sale state from mData, so a holder that comes back on screen with a
            // flash-sale item refreshes its countdown.
            stayOnEventBusWhileAttached {
                mData?.takeIf { it.flashSale != null }?.let { setFlashSale(it) }
            }
        }

        fun bind(item: ExpiringPromotionItemResponseModel) {
            mData = item

            // Alternate row backgrounds
            if (absoluteAdapterPosition % 2 == 0) {
                // Even positions (0, 2, ...) get the F5 background and odd ones get transparent;
                // NO_POSITION (-1) gives -1 % 2 = -1 and falls into the transparent branch.
                binding.root.background = ContextCompat.getDrawable(context, R.color.colorBackgroundF5)
            } else {
                binding.root.background = ContextCompat.getDrawable(context, com.melnevex.shared.models.R.color.colorTransparent)
            }

            Glide.with(itemView)
                .load(item.storyImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.bg_gray_placeholder_8)
                        .transform(FitCenter(), CenterCrop(), RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.imageViewCover)

            binding.apply {
                textViewTitle.text = item.storyTitle
                textViewTitle.setIcon(item.contentTypeDrawableRes)
                textViewNewRankDesc.text = item.writerNickname
                textViewNewRankDesc.drawableStart(item.goldMedalDrawableRes)
                badgeEnd.isVisible = item.isStoryEnd
                badgeExclusive.isVisible = item.exclusiveType != ExclusiveType.NoneExclusive
                badgeExclusive.setImageResource(item.exclusiveType.drawableRes)
            }

            // The listener captures this bind's item, so rebinding the holder replaces the link
            // and title it opens.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    item.linkUrl,
                    item.storyTitle,
                    null
                )
            }

            if (item.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(item)

            } else {
                // Without a flash sale, the holder leaves the bus so that ticks stop redrawing
                // this row.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        fun setFlashSale(data: ExpiringPromotionItemResponseModel) {
            binding.layoutPromote.textViewPromote.gone()
            // Stays empty when flashSale or its type is null; otherwise FREE maps to the free
            // label and any other type maps to the sale label.
            var typeFs = ""

            data.flashSale?.let {
                it.type?.let { type ->
                    typeFs =
                        if (type.value == DisplayTypeFlashSale.FREE.value) itemView.context.getString(R.string.text_free_fs) else itemView.context.getString(R.string.text_sale_fs)
                }
            }

            if (checkActiveFlashSale(data)) {
                // An empty endedAt is passed when flashSale or endedAt is null; an empty result
                // hides the countdown and unregisters the holder.
                val str = countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt ?: "")
                if (str.isNotEmpty()) {
                    // Registers only while a countdown is shown, so each later tick runs this
                    // method again through onTick.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = typeFs
                    binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_promote_flash_sale)
                    setTextCountdown("อีก ${str}")
                } else {
                    // In this branch layoutPromote keeps whatever visibility it had before; only
                    // the countdown view is hidden.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewCountdown.gone()
                }
            } else {
                // Outside the start–end window, the whole promote layout and the countdown are
                // hidden and ticks stop.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()

            }
        }

        fun checkActiveFlashSale(data: ExpiringPromotionItemResponseModel): Boolean {
            // now is read once and reused as the fallback. When getDateTime returns null, start
            // counts as already reached and end counts as exactly now, which still returns true.
            // Example: with start 10:00 and end 12:00, now 12:00 gives true and now 12:01 gives
            // false.
            val now = OffsetDateTime.now()
            val startAt = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
            val endAt = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now

            return (now.isEqual(startAt) || now.isAfter(startAt)) && !now.isAfter(endAt)
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        /**
         * Runs on the main thread for every TickInfo posted while the holder is registered. The
         * tick's content is ignored, and the time is read again inside setFlashSale.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let { data ->
                if (data.flashSale != null) {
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

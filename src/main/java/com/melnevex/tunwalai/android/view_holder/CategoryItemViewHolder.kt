/*
 * Binds one ranking entry to a list row: the cover with its AI badge and mask, title, writer,
 * exclusive and content-type badges, stats chosen by ranking type, an alternating background, and
 * a flash-sale or discount promotion. bind stores the item in mData and fills the views.
 * setFlashSale checks the sale window with checkActiveFlashSale and turns the end time into
 * countdown text through countdownController. While a countdown shows, the holder registers itself
 * on the default EventBus, and onTick, delivered on the main thread, reruns setFlashSale from
 * mData so the timer text refreshes; the holder unregisters once the sale is inactive or the timer
 * text is empty.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhRankItemBinding
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils

import java.time.OffsetDateTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * State outlives a single bind: mData and the EventBus registration stay with the holder when it
 * is rebound, so ticks keep arriving until setFlashSale unregisters it.
 */
@StabilityInferred(parameters = 0)
class CategoryItemViewHolder(val binding: VhRankItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The last bound item; onTick reads it, so each tick refreshes the row for whatever item is
     * bound at that moment.
     */
    var mData: RankingInfo? = null
    /**
     * One controller per holder, used here only to format the remaining flash-sale time.
     */
    var countdownController: CountdownController = CountdownController()

    /**
     * For itemType 1 this returns partway through, after the tint, badges, background, title and
     * cover, so the end badge, rank badge, stats, click listener and promotion are not set for
     * that type.
     */
    fun bind(
        item: RankingInfo,
        type: NovelRankingType,
        itemType: Int,
        isLargeScreen: Boolean,
        shouldShowCoin: Boolean,
        amplitudeBundle: AmplitudeBundle?,    ) {

        mData = item
        val context = itemView.context
        val colorIcon = ContextCompat.getColor(context, R.color.colorTextBrown)
        binding.imageViewViewCount.setColorFilter(colorIcon)
        binding.textViewNewRankViewCount.setTextColor(colorIcon)
        binding.imageViewCoinCount.setColorFilter(colorIcon)
        binding.textViewNewRankCoinCount.setTextColor(colorIcon)

        // The badge shows only for a non-null type other than NoneExclusive; a null type sets
        // image resource 0, which leaves the badge without an image.
        binding.badgeExclusive.visibility =  if (item.exclusiveType != null && item.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
        binding.imageViewAiCoverBadge.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(context, item.isImageAiGenerated, true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.viewAiCoverMask.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(context, item.isImageAiGenerated)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Large screens alternate in pairs: positions 0 and 1 get colorGray100, 2 and 3 get
        // bg_grid_odd, and position 6 (6 % 4 = 2) gets bg_grid_odd. Other screens alternate per
        // row, with odd positions getting bg_grid_odd.
        val colorId = when {
            isLargeScreen && adapterPosition % 4 <= 1 -> R.color.colorGray100
            isLargeScreen && adapterPosition % 4 > 1 -> R.color.bg_grid_odd
            !isLargeScreen && adapterPosition % 2 == 1 -> R.color.bg_grid_odd
            !isLargeScreen && adapterPosition % 2 != 1 -> R.color.colorGray100
            else -> R.color.colorGray100
        }
        itemView.setBackgroundColor(ContextCompat.getColor(context, colorId))

        binding.llTuntapCount.visibility = if (item.isChat) View.VISIBLE else View.GONE
        // The tap count is formatted only for chat items, because only they show this row.
        if (binding.llTuntapCount.visibility == View.VISIBLE)
            binding.textViewNewRankTuntapCount.text =
                NumberUtils.getNumberFormat(item.totalTap)

        binding.textViewNewRankTitle.text = item.storyTitle ?: ""
        binding.textViewNewRankDesc.text = item.writerNickname

        // The image source comes from the AI cover helper rather than straight from storyImageUrl,
        // and the placeholder shows until Glide finishes loading.
        Glide.with(context)
            .load(
                AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                    context,
                    item.storyImageUrl,
                    item.isImageAiGenerated
                )
            )
            .placeholder(R.drawable.img_cover_placeholder)
            .into(binding.imageViewNewRankBook)

        // Type 1 hides the view and comment counts and returns before the steps below.
        when (itemType) {
            1 -> {
                binding.textViewNewRankViewCount.visibility = View.GONE
                binding.textViewNewRankCommentCount.visibility = View.GONE
                binding.llCommentCount.visibility = View.GONE
                binding.llViewCount.visibility = View.GONE
                return
            }

            else -> {
                binding.imageViewBookCoinIcon.visibility = View.VISIBLE
                // The coin icon starts visible and is hidden in every branch except key-only,
                // which swaps in the key icon; isKeyCountDown is checked first, so it hides the
                // icon even when isKey is set.
                when {
                    item.isKeyCountDown -> binding.imageViewBookCoinIcon.visibility = View.GONE
                    item.isKey && item.isCoin -> binding.imageViewBookCoinIcon.visibility =
                        View.GONE

                    item.isCoin -> binding.imageViewBookCoinIcon.visibility = View.GONE
                    item.isKey -> binding.imageViewBookCoinIcon.setImageResource(R.drawable.ic_status_key)
                    else -> binding.imageViewBookCoinIcon.visibility = View.GONE
                }
            }
        }

        binding.imageViewEndStat.visibility =
            if (item.isStoryEnd == true) View.VISIBLE else View.GONE
        // The rank number is one-based: adapter position 0 shows "1".
        binding.llBadgeRank.visibility =
            if (type == NovelRankingType.BEST_SELLER || type == NovelRankingType.TOP_HIT) View.VISIBLE else View.GONE
        if (binding.llBadgeRank.isVisible)
            binding.textViewBadgeNewRankPos.text = (adapterPosition + 1).toString()

        // BEST_SELLER shows only the coin count, TOP_HIT only the view count, and every other type
        // shows view count, comment count and date.
        binding.llCoinCount.visibility =
            if (type == NovelRankingType.BEST_SELLER) View.VISIBLE else View.GONE
        binding.llKeyCount.visibility = View.GONE
        binding.llViewCount.visibility =
            if (type == NovelRankingType.BEST_SELLER) View.GONE else View.VISIBLE
        binding.llCommentCount.visibility =
            if (type == NovelRankingType.BEST_SELLER || type == NovelRankingType.TOP_HIT) View.GONE else View.VISIBLE
        binding.textViewDate.visibility =
            if (type == NovelRankingType.BEST_SELLER || type == NovelRankingType.TOP_HIT) View.GONE else View.VISIBLE
        item@ run {
            binding.textViewNewRankCoinCount.text = Util.getCoolFormat(item.coinCount)
            binding.textViewNewRankCommentCount.text = Util.getCoolFormat(item.commentCount)
            binding.textViewNewRankViewCount.text = Util.getCoolFormat(item.viewCount)

            // For TOP_HIT and BEST_SELLER, both the coin and view texts show score, not coinCount
            // or viewCount; a null from getCoolFormat becomes an empty string.
            binding.textViewNewRankCoinCount.text =
                if (type == NovelRankingType.TOP_HIT || type == NovelRankingType.BEST_SELLER) Util.getCoolFormat(
                    item.score
                ) ?: ""
                else Util.getCoolFormat(item.coinCount) ?: ""

            binding.textViewNewRankCommentCount.text =
                Util.getCoolFormat(item.commentCount) ?: ""
            binding.textViewNewRankViewCount.text =
                if (type == NovelRankingType.TOP_HIT || type == NovelRankingType.BEST_SELLER) Util.getCoolFormat(
                    item.score
                ) ?: ""
                else Util.getCoolFormat(item.viewCount) ?: ""
            // Any Throwable from formatting updatedAt leaves the date blank instead of failing the
            // bind.
            binding.textViewDate?.text = try {
                DateUtils.formatDurationDisplay(
                    context,
                    item.updatedAt
                )
            } catch (e: Throwable) {
                ""
            }
        }

        // The click opens the item's linkUrl by scheme, passing the title and the tracking bundle
        // with its source.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                context,
                item.linkUrl,
                item.storyTitle,
                null,
                amplitudeBundle?.source,
                amplitudeBundle
            )
        }
        binding.imageViewContentType.visible()
        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)


        // Discount and countdown are hidden first; setFlashSale then shows the countdown only when
        // the sale is active and has timer text.
        if (item.flashSale != null) {
            binding.textViewDiscountPercent.gone()
            binding.textViewCountdown.gone()
            binding.layoutPromote.root.visible()
            setFlashSale(item)
        } else {
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
            // The discount is shown only when above zero, and the fraction is dropped: 15.7 shows
            // as "15 %".
            binding.textViewDiscountPercent.visibility =
                if (item.discountAmount > 0.0) View.VISIBLE else View.GONE
            if (binding.textViewDiscountPercent.isVisible) {
                binding.textViewDiscountPercent.text = "${item.discountAmount.toInt()} %"
            }
        }
    }

    /**
     * Called from bind and from each tick, so every step must be safe to repeat: registration is
     * guarded by isRegistered in both directions, and views are shown or hidden rather than
     * toggled.
     */
    fun setFlashSale(data: RankingInfo) {
        binding.layoutPromote.textViewPromote.gone()

        // FREE sales get the free label and every other sale type the general one; a sale without
        // a type gives an empty label.
        val sType = data.flashSale?.type
            ?.let { type ->
                if (type.value == DisplayTypeFlashSale.FREE.value)
                    itemView.context.getString(R.string.txt_flash_sale_free_label)
                else
                    itemView.context.getString(R.string.txt_flash_sale_label)
            } ?: ""

        if (checkActiveFlashSale(data)) {
            // A null endedAt is passed as an empty string; an empty result is treated as no
            // countdown.
            val textTimer = countdownController.updateTextCountDownFlashSale(
                data.flashSale?.endedAt.orEmpty()
            )
            // Registration happens only here, while a countdown is actually shown, so idle rows
            // receive no ticks.
            if (textTimer.isNotEmpty()) {
                if (!EventBus.getDefault().isRegistered(this@CategoryItemViewHolder))
                    EventBus.getDefault().register(this@CategoryItemViewHolder)

                binding.layoutPromote.textViewPromoteType.gone()
                binding.textViewCountdown.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.text = sType

                binding.textViewCountdown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_text_ended_flash_sale)
                setTextCountdown("อีก $textTimer")
            } else {
                // With an active window but empty timer text, the promote layout stays visible and
                // only the countdown is hidden.
                if (EventBus.getDefault().isRegistered(this@CategoryItemViewHolder))
                    EventBus.getDefault().unregister(this@CategoryItemViewHolder)

                binding.textViewCountdown.gone()
            }
        } else {
            // Outside the window the whole promotion is hidden and ticks stop for this holder.
            if (EventBus.getDefault().isRegistered(this@CategoryItemViewHolder))
                EventBus.getDefault().unregister(this@CategoryItemViewHolder)

            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }

    /**
     * Both ends of the window are inclusive. A start or end that getDateTime turns into null falls
     * back to the same now, so it never excludes the current moment: with no parsable dates the
     * sale counts as active.
     */
    private fun checkActiveFlashSale(data: RankingInfo): Boolean {
        val now = OffsetDateTime.now()
        val start = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
        val end = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now
        return (now.isEqual(start) || now.isAfter(start)) && !now.isAfter(end)
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }

    /**
     * Runs on the main thread for every TickInfo, whatever it holds. It shows the promote layout
     * before setFlashSale, which hides it again if the sale has ended; an item without a flash
     * sale just hides the promotion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        val data = mData
        if (data != null) {
            if (data.flashSale != null) {
                binding.textViewDiscountPercent.gone()
                binding.layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }
    }
}

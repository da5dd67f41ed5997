/*
 * Binds one RankingInfo into a comic ranking row: colors, badges, cover image, counts chosen by
 * ranking type, click navigation, and a flash-sale promotion with a live countdown. bind sets
 * every static view and, when the item has a flash sale, hands off to setFlashSale. setFlashSale
 * checks the sale window with checkActiveFlashSale, asks CountdownController for the
 * remaining-time text, and keeps the holder registered on the default EventBus only while that
 * text is non-empty. While registered, each ClockManager.TickInfo reaches onTick on the main
 * thread and re-runs setFlashSale on mData, so the countdown is redrawn until the sale ends or
 * leaves its window.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.annotation.SuppressLint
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
import com.melnevex.shared.models.R as AppR
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhComicRankItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class ComicCategoryItemViewHolder(@JvmField val binding: VhComicRankItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Last item given to bind, read by onTick and the init lambda; it stays null until the first
     * bind, so nothing is redrawn before then.
     */
    var mData: RankingInfo? = null
    /**
     * One controller per holder; setFlashSale uses it to turn the sale's end time into countdown
     * text, and an empty result is treated as no time left.
     */
    var countdownController: CountdownController = CountdownController()

    init {
        // The lambda redraws the promotion only when a bound item exists and carries a flash sale.
        stayOnEventBusWhileAttached { mData?.let { if (it.flashSale != null) setFlashSale(it) } }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: RankingInfo, type: ComicRankingType, itemType: Int,isLargeScreen:Boolean, shouldShowCoin:Boolean,amplitudeBundle: AmplitudeBundle?) {
        mData = item
        val context = itemView.context
        val mainColor = ContextCompat.getColor(context, R.color.colorTextBrown)
        binding.imageViewViewCount.setColorFilter(mainColor)
        binding.textViewNewRankViewCount.setTextColor(mainColor)
        binding.imageViewCoinCount.setColorFilter(mainColor)
        binding.textViewNewRankCoinCount.setTextColor(mainColor)
        binding.badgeExclusive.apply {
            // Null and NoneExclusive hide the badge.
            visibility = if (item.exclusiveType != null && item.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            // A null exclusiveType sets resource 0, but the line above has already hidden the
            // badge in that case.
            setImageResource(item.exclusiveType?.drawableRes ?: 0)
        }
        binding.imageViewAiCoverBadge.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(context, item.isImageAiGenerated, true)) View.VISIBLE else View.GONE
        binding.viewAiCoverMask.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(context, item.isImageAiGenerated)) View.VISIBLE else View.GONE

        itemView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                when {
                    // Large screens alternate in groups of four, so positions 2, 3, 6, 7 get the
                    // alternate color; other screens alternate on odd positions. A position of -1
                    // gives -1 for both remainders and falls to the plain gray.
                    isLargeScreen && adapterPosition % 4 > 1 -> AppR.color.item_alternate_color
                    !isLargeScreen && adapterPosition % 2 == 1 ->AppR.color.item_alternate_color
                    else -> R.color.colorGray100
                }
            )
        )
        binding.llTuntapCount.visibility = if (item.isChat) View.VISIBLE else View.GONE
        // Visibility was just set from isChat, so the tap count is only formatted for chat items.
        if (binding.llTuntapCount.isVisible) {
            binding.textViewNewRankTuntapCount.text = NumberUtils.getNumberFormat(item.totalTap)
        }
        binding.textViewNewRankTitle.text = item.storyTitle
        binding.textViewNewRankDesc.text = item.writerNickname
        Glide.with(context)
            .load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(context, item.storyImageUrl, item.isImageAiGenerated))
            .placeholder(AppR.drawable.default_book_cover)
            .into(binding.imageViewNewRankBook)

        // itemType 1 hides the counts and returns early, skipping badges, ranking fields, the
        // click listener and the flash sale; the adapter in this document passes Int.MAX_VALUE, so
        // its rows never take this path.
        if (itemType == 1) {
            binding.textViewNewRankViewCount.visibility = View.GONE
            binding.textViewNewRankCommentCount.visibility = View.GONE
            binding.llCommentCount.visibility = View.GONE
            binding.llViewCount.visibility = View.GONE
            return
        }
        // Holders are reused, so the icon is reset to visible first; it stays visible, with the
        // key drawable, only when neither isKeyCountDown nor isCoin is true.
        binding.imageViewBookCoinIcon.visibility = View.VISIBLE
        when {
            item.isKeyCountDown == true -> {
                binding.imageViewBookCoinIcon.visibility = View.GONE
            }
            item.isKey == true && item.isCoin == true -> {
                binding.imageViewBookCoinIcon.visibility = View.GONE
            }
            item.isCoin == true -> {
                binding.imageViewBookCoinIcon.visibility = View.GONE
            }
            else -> {
                binding.imageViewBookCoinIcon.setImageResource(AppR.drawable.ic_key_new_rank)
            }
        }
        binding.imageViewBookMedalIcon.visibility =
            if (item.isGoldMedalWriter == true) View.VISIBLE else View.GONE

        binding.imageViewEndStat.visibility =
            if (item.isStoryEnd == true) View.VISIBLE else View.GONE

        val rankType = type
        // BEST_SELLER and TOP_HIT show a numbered rank badge and hide comments and date; every
        // other type shows view and comment counts plus the date.
        val isSimpleRanking = rankType == ComicRankingType.BEST_SELLER || rankType == ComicRankingType.TOP_HIT
        binding.llBadgeRank.visibility = if (isSimpleRanking) View.VISIBLE else View.GONE
        if (binding.llBadgeRank.isVisible) {
            // The rank is 1-based, e.g. absolute position 0 shows "1".
            binding.textViewBadgeNewRankPos.text = (absoluteAdapterPosition + 1).toString()
        }
        // Only BEST_SELLER shows the coin row, and it hides the view row in exchange; TOP_HIT
        // shows the view row instead.
        binding.llCoinCount.visibility =
            if (rankType == ComicRankingType.BEST_SELLER) View.VISIBLE else View.GONE
        binding.llKeyCount.visibility = View.GONE
        binding.llViewCount.visibility = if (rankType == ComicRankingType.BEST_SELLER) View.GONE else View.VISIBLE
        binding.llCommentCount.visibility = if (isSimpleRanking) View.GONE else View.VISIBLE
        binding.textViewDate.visibility = if (isSimpleRanking) View.GONE else View.VISIBLE

        // For the two simple types, whichever of the coin or view rows is visible shows
        // item.score; other types show their own coinCount and viewCount.
        binding.textViewNewRankCoinCount.text =
            Util.getCoolFormat(if (!isSimpleRanking) item.coinCount else item.score)
        binding.textViewNewRankCommentCount.text = Util.getCoolFormat(item.commentCount)
        binding.textViewNewRankViewCount.text =
            Util.getCoolFormat(if (!isSimpleRanking) item.viewCount else item.score)
        binding.textViewDate?.let {
            // A failed date format leaves the text empty
            it.text = try {
                DateUtils.formatDurationDisplay(context, item.updatedAt)
            } catch (e: Throwable) {
                null
            }
        }

        // The click opens the item's linkUrl scheme and passes the tracking bundle and its source,
        // either of which may be null.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                context,
                item.linkUrl,
                item.storyTitle,
                null,
                amplitudeBundle?.source,
                amplitudeBundle,
            )
        }
        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)
        // A flash sale takes precedence over the plain discount: the percent is hidden and the
        // promote layout shown before setFlashSale decides whether the sale is live.
        if (item.flashSale != null) {

            binding.textViewDiscountPercent.gone()
            binding.layoutPromote.root.visible()
            setFlashSale(item)
        } else {
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()

            // The percent is truncated, e.g. 15.7 shows "15 %"; zero or negative amounts hide it.
            binding.textViewDiscountPercent.visibility =
                if (item.discountAmount > 0.0) View.VISIBLE else View.GONE
            if (binding.textViewDiscountPercent.isVisible) {
                binding.textViewDiscountPercent.text =
                    "${item.discountAmount.toInt()} %"
            }
        }
    }


    fun setFlashSale(data: RankingInfo) {

        binding.layoutPromote.textViewPromote.gone()

        // A FREE sale uses the free-coupon string and any other type uses the promotion coupon
        // string; a missing sale or type gives an empty label.
        val displayTypeFlashSale = data.flashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) itemView.context.getString(
                AppR.string.tvFreeCouponCount,
            )
            else itemView.context.getString(AppR.string.promotion_count_coupon)
        } ?: ""


        if (checkActiveFlashSale(data)) {
            val endDate = data.flashSale?.endedAt ?: ""

            val timeInCountDown =
                countdownController.updateTextCountDownFlashSale(endDate)
            // Non-empty text means time remains. The isRegistered guard keeps repeated ticks from
            // registering twice, which EventBus rejects with an exception.
            if (timeInCountDown.isNotEmpty()) {
                if (EventBus.getDefault().isRegistered(this@ComicCategoryItemViewHolder).not()) {
                    EventBus.getDefault().register(this@ComicCategoryItemViewHolder)
                }
                binding.layoutPromote.textViewPromoteType.gone()

                binding.textViewCountdown.visible()

                binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.text = displayTypeFlashSale

                binding.textViewCountdown.background = ContextCompat.getDrawable(
                    itemView.context, AppR.drawable.bg_promote_countdown,
                )
                setTextCountdown("\u0e2d\u0e35\u0e01 $timeInCountDown")
            } else {
                // No time left: unregister so ticks stop and hide the countdown, while the promote
                // layout stays visible.
                if (EventBus.getDefault().isRegistered(this@ComicCategoryItemViewHolder)) {
                    EventBus.getDefault().unregister(this@ComicCategoryItemViewHolder)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            // Outside the sale window the holder stops receiving ticks and the whole promotion is
            // hidden.
            if (EventBus.getDefault().isRegistered(this@ComicCategoryItemViewHolder)) {
                EventBus.getDefault().unregister(this@ComicCategoryItemViewHolder)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }

    }

    /**
     * The window is inclusive, start <= now <= end. A bound that DateTimeUtils returns as null is
     * replaced by the current instant, so with no dates at all both checks pass and the sale
     * counts as active.
     */
    fun checkActiveFlashSale(data: RankingInfo): Boolean {
        val currentDate = OffsetDateTime.now()
        val start = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentDate
        val end = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentDate
        return (currentDate.isEqual(start) || currentDate.isAfter(
            start,
        )) && !currentDate.isAfter(end)
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }

    /**
     * Delivered on the main thread for every tick while registered; it repeats bind's flash-sale
     * branch, so the countdown text is recomputed each tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {

        mData?.let { model ->
            if (model.flashSale != null) {
                binding.textViewDiscountPercent.gone()
                binding.layoutPromote.root.visible()
                setFlashSale(model)
            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }
    }
}

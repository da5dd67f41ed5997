package com.melnevex.tunwalai.android.offline.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.widget.PricingBadgeView

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * A chapter row that can be downloaded for offline reading (story and comic detail, offline
 * detail). It shows the chapter's download state, its price badge and promotion, and in delete
 * mode the trash mark of a downloaded chapter. The row layouts share the view ids used here.
 */
abstract class BaseChapterSupportOfflineListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** How the row shows the chapter's price. */
    enum class PurchaseType {
        FREE_ICON,
        COIN_ONLY,
        KEY_WAIT,
        PURCHASED
    }

    @JvmField
    var chapterItem: ChapterModel? = null

    @JvmField
    var purchaseType: PurchaseType = PurchaseType.FREE_ICON

    private val pricingBadge: PricingBadgeView? get() = itemView.findViewById(com.melnevex.tunwalai.android.R.id.pricingBadge)

    /**
     * Whether the row offers its download control; a list that cannot download turns it off.
     */
    private var isEnableDownloadIcon = true

    fun setEnableDownloadIcon(enable: Boolean) {
        isEnableDownloadIcon = enable
        if (!enable) {
            itemView.findViewById<View>(com.melnevex.tunwalai.android.R.id.textCallDownload)?.visibility = View.GONE
            itemView.findViewById<View>(com.melnevex.tunwalai.android.R.id.imageViewCallDownload)?.visibility = View.GONE
        }
    }

    fun setChapterItem(chapter: ChapterModel?) {
        chapterItem = chapter
    }

    fun getPurchaseType(): PurchaseType = purchaseType

    fun setPurchaseType(type: PurchaseType) {
        purchaseType = type
    }

    fun getTextViewOriginalPrice(): TextView? =
        itemView.findViewById(com.melnevex.tunwalai.android.R.id.textViewOriginalPrice)

    fun getTextViewPromotionEndTime(): TextView? =
        itemView.findViewById(com.melnevex.tunwalai.android.R.id.textViewPromotionEndTime)

    /**
     * The download label and its colour: downloaded, downloading, an update to download again, or
     * not downloaded yet. A finished download hides the download icon; with the download control
     * turned off, both stay hidden.
     */
    fun setupStatusDownload() {
        val chapter = chapterItem ?: return
        val textCallDownload = itemView.findViewById<TextView>(com.melnevex.tunwalai.android.R.id.textCallDownload)
        val imageViewCallDownload = itemView.findViewById<View>(com.melnevex.tunwalai.android.R.id.imageViewCallDownload)
        if (!isEnableDownloadIcon) {
            textCallDownload?.visibility = View.GONE
            imageViewCallDownload?.visibility = View.GONE
            return
        }
        val context = itemView.context
        val (textRes, colorRes) = when (chapter.statusDownloadContent) {
            ChapterReaderDisplay.STATUS_DOWNLOADED -> R.string.finished_download to R.color.color_text_neutral_tertiary
            ChapterReaderDisplay.STATUS_DOWNLOADING -> R.string.incomplete_download to R.color.colorMintPrimary
            ChapterReaderDisplay.STATUS_UPDATE -> R.string.update_to_latest_chapter to R.color.color_text_brand_default
            else -> R.string.download to R.color.colorMintPrimary
        }
        textCallDownload?.setText(textRes)
        textCallDownload?.setTextColor(ContextCompat.getColor(context, colorRes))
        imageViewCallDownload?.visibility =
            if (chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED) View.GONE else View.VISIBLE
    }

    /**
     * In delete mode only a downloaded chapter (or one with an update) shows the trash mark and the
     * download controls hide; otherwise the download controls show. The price badge follows the
     * purchase type: hidden once bought, the free badge for a free chapter.
     */
    fun checkStateEdit(purchaseType: PurchaseType, isEnableDeleteMode: Boolean) {
        val chapter = chapterItem
        val layoutTrash = itemView.findViewById<View>(com.melnevex.tunwalai.android.R.id.layoutTrash)
        val textCallDownload = itemView.findViewById<View>(com.melnevex.tunwalai.android.R.id.textCallDownload)
        val imageViewCallDownload = itemView.findViewById<View>(com.melnevex.tunwalai.android.R.id.imageViewCallDownload)
        if (isEnableDeleteMode) {
            val canDelete = chapter != null &&
                (chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED ||
                    chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_UPDATE)
            layoutTrash?.visibility = if (canDelete) View.VISIBLE else View.GONE
            textCallDownload?.visibility = View.GONE
            imageViewCallDownload?.visibility = View.GONE
        } else {
            layoutTrash?.visibility = View.GONE
            textCallDownload?.visibility = if (isEnableDownloadIcon) View.VISIBLE else View.GONE
        }

        val badge = pricingBadge ?: return
        when (purchaseType) {
            PurchaseType.PURCHASED -> badge.visibility = View.GONE
            PurchaseType.FREE_ICON -> {
                badge.visibility = View.VISIBLE
                badge.freeBadge()
            }
            else -> {
                badge.visibility = View.VISIBLE
                badge.invalidateBadge()
            }
        }
    }

    /**
     * The price badge of a chapter not bought yet: its coin price, the least keys that open it,
     * and whether it is sold for coins only or opens early for a price.
     */
    fun setupPriceFlag(chapterModel: ChapterModel) {
        val badge = pricingBadge
        badge?.coinCost = chapterModel.coinCost
        badge?.hasUnlocker = false
        badge?.minKey = AppSetting.instant.getMinimumKey(itemView.context, chapterModel.contentType)
        when (chapterModel.priceFlag) {
            StoryChapterV2.PriceFlagState.FREE -> purchaseType = PurchaseType.FREE_ICON
            StoryChapterV2.PriceFlagState.COIN -> {
                purchaseType = PurchaseType.COIN_ONLY
                badge?.isCoinOnly = true
            }
            StoryChapterV2.PriceFlagState.EARLYACESS -> {
                purchaseType = PurchaseType.KEY_WAIT
                badge?.isCoinOnly = false
                badge?.isEarlyAccess = chapterModel.isShowEarlyAccess
            }
            else -> {
            }
        }
    }

    /**
     * A coin promotion shows the struck-through full price and the last day of the promotion;
     * without one both are hidden.
     */
    fun setupPromotion(chapterModel: ChapterModel) {
        val textViewOriginalPrice = getTextViewOriginalPrice()
        val textViewPromotionEndTime = getTextViewPromotionEndTime()
        val coinPrice = chapterModel.purchaseOption?.coin
        if (coinPrice?.isPromotion != true) {
            textViewOriginalPrice?.visibility = View.GONE
            textViewPromotionEndTime?.visibility = View.GONE
            return
        }
        if (coinPrice.price == 0) {
            textViewOriginalPrice?.visibility = View.GONE
        } else {
            textViewOriginalPrice?.visibility = View.VISIBLE
            textViewOriginalPrice?.text = NumberUtils.getNumberFormat(coinPrice.fullPrice ?: 0)
            textViewOriginalPrice?.paintFlags =
                (textViewOriginalPrice?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
        }
        val promotionEndDate = coinPrice.endedAt ?: OffsetDateTime.now()
        textViewPromotionEndTime?.visibility = View.VISIBLE
        textViewPromotionEndTime?.text = itemView.context.getString(
            R.string.label_promotion_date,
            DateTimeFormatter.ofPattern(PROMOTION_DATE_PATTERN)
                .format(promotionEndDate.minusDays(1).getUtcToZoneDefault())
        )
    }

    /** An early-access chapter marks its badge while the early access lasts. */
    fun setupEarlyAccessStatusIfExisted(chapterModel: ChapterModel) {
        if (chapterModel.priceFlag == StoryChapterV2.PriceFlagState.EARLYACESS && !chapterModel.isPurchased) {
            pricingBadge?.isEarlyAccess = chapterModel.isShowEarlyAccess
        }
    }

    companion object {
        private const val PROMOTION_DATE_PATTERN = "dd/MM/yyyy"
    }
}

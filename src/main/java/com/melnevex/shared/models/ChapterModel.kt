/*
 * Serializable chapter model whose @Expose fields are read and written by Gson. A few values are
 * derived on read instead of stored: the type code comes from contentType, the local-zone
 * early-access end comes from its UTC string, and whether early access is showing comes from the
 * current clock. setStatisticFromV2 folds a v2 statistics object into the older StatisticsModel
 * field. equals and hashCode cover the same stored fields in the same order, so a field added to
 * one must be added to the other.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import java.io.Serializable
import java.time.OffsetDateTime

class ChapterModel : Serializable {
    companion object {
        /**
         * These are companion-level vars rather than constants, so reassigning one changes the
         * code seen by every instance at once.
         */
        var STATUS_IDLE: Int = 0
        var STATUS_UPDATE = 1
        var STATUS_DOWNLOADED = 2
        var STATUS_DOWNLOADING = 3
    }

    @Expose
    var id: String? = null

    @Expose
    var isCoin: Boolean = false

    @Expose
    var coinCost: Int = 0

    @Expose
    var name: String? = null

    @Expose
    var imageUrl: String? = null
        /**
         * Only code inside this class can assign it, though Gson still fills it reflectively when
         * deserializing.
         */
        private set

    @Expose
    var update: String? = null

    @Expose
    var status: Int = 0

    @Expose
    var statistics: StatisticsModel? = null

    @Expose
    var chapterPageCount: Int = 0

    @Expose
    var chapterCharacterCount: Int = 0

    @Expose
    var isOnlyCoin: Boolean = false

    @Expose
    var earlyAccessEndDateUtc: String? = null

    @Expose
    var isPurchased: Boolean = false

    @Expose
    var purchaseOption: PurchaseOptionsInfo? = null

    @Expose
    var statusDownloadContent: Int = 0

    @Expose
    var chapterSchedulePublish: ChapterSchedulePostModel? = null

    @Expose
    var downloadAt: String? = null

    @Expose
    var localImagePath: String? = null

    @Expose
    var isCompleteDownload: Boolean? = null

    @Expose
    var haveUpdateContent: Boolean? = null

    // Captured once when the model is created
    @Expose
    val isHaveUpdateContent: Boolean = haveUpdateContent ?: false

    @Expose
    var hidden: Boolean = false

    // Chat content is type 2, everything else type 1
    @Expose
    var type: Int = 0
        get() = if (contentType == DisplayContent.ContentType.CHAT) 2 else 1


    @Expose
    var seq: Int? = 0

    @Expose
    var contentType: DisplayContent.ContentType = DisplayContent.ContentType.NOVEL

    @Expose
    var priceFlag: StoryChapterV2.PriceFlagState? = null

    /**
     * Recomputed on each read: it parses earlyAccessEndDateUtc and shifts it to the device's
     * default zone, giving null whenever DateTimeUtils.getDateTime returns null.
     */
    val earlyAccessEndDate: OffsetDateTime?
        get() {
            DateTimeUtils.getDateTime(earlyAccessEndDateUtc)?.let { utcDateEarlyAccess ->
                return utcDateEarlyAccess.utcToZoneDefault
            }
            return null
        }

    @Expose
    var isShowEarlyAccess: Boolean = false
        get() {
            // True only while now is before the end date, so an end of 10:00 read at 09:59 gives
            // true and read at 10:00 gives false; a missing date gives false.
            return earlyAccessEndDate?.let {
                val currentDateTime = OffsetDateTime.now()
                currentDateTime.isBefore(it)
            } ?: false
        }
        set(value) {
            field = value
        }

    /**
     * Creates an empty StatisticsModel first even when stat is null, so statistics is non-null
     * after any call; with a stat, only the view, tap and comment totals are overwritten and other
     * statistics are kept.
     */
    fun setStatisticFromV2(stat: ChapterStatisticInfo?) {
        if (this.statistics == null) {
            this.statistics = StatisticsModel()
        }
        if (stat != null) {
            this.statistics?.totalView = stat.view
            this.statistics?.totalTap = stat.tap
            this.statistics?.totalComment = stat.comments
        }
    }

    override fun equals(other: Any?): Boolean {
        // The comparison leaves out imageUrl, isHaveUpdateContent, isShowEarlyAccess and type,
        // though type follows contentType anyway; priceFlag is matched by reference rather than by
        // equals.
        if (other !is ChapterModel) return false
        return id == other.id &&
                name == other.name &&
                update == other.update &&
                status == other.status &&
                isCoin == other.isCoin &&
                coinCost == other.coinCost &&
                statistics == other.statistics &&
                chapterPageCount == other.chapterPageCount &&
                chapterCharacterCount == other.chapterCharacterCount &&
                isOnlyCoin == other.isOnlyCoin &&
                earlyAccessEndDateUtc == other.earlyAccessEndDateUtc &&
                isPurchased == other.isPurchased &&
                purchaseOption == other.purchaseOption &&
                statusDownloadContent == other.statusDownloadContent &&
                chapterSchedulePublish == other.chapterSchedulePublish &&
                downloadAt == other.downloadAt &&
                seq == other.seq &&
                hidden == other.hidden &&
                isCompleteDownload == other.isCompleteDownload &&
                haveUpdateContent == other.haveUpdateContent &&
                localImagePath == other.localImagePath &&
                contentType == other.contentType &&
                priceFlag === other.priceFlag
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode returns 0 for a null field instead of throwing; each step
        // multiplies by 31 and adds the next field, in the same order equals checks them.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + update.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isCoin.hashCode()
        result = 31 * result + coinCost.hashCode()
        result = 31 * result + statistics.hashCode()
        result = 31 * result + chapterPageCount.hashCode()
        result = 31 * result + chapterCharacterCount.hashCode()
        result = 31 * result + isOnlyCoin.hashCode()
        result = 31 * result + earlyAccessEndDateUtc.hashCode()
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + purchaseOption.hashCode()
        result = 31 * result + statusDownloadContent.hashCode()
        result = 31 * result + chapterSchedulePublish.hashCode()
        result = 31 * result + downloadAt.hashCode()
        result = 31 * result + seq.hashCode()
        result = 31 * result + hidden.hashCode()
        result = 31 * result + isCompleteDownload.hashCode()
        result = 31 * result + haveUpdateContent.hashCode()
        result = 31 * result + localImagePath.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + priceFlag.hashCode()
        return result
    }
}

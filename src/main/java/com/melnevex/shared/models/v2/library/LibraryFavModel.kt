/*
 * Holds one library favourite entry, with Gson field names, and turns its UTC date strings into
 * OffsetDateTime values and display texts on demand. Each date or text getter parses or formats
 * its string once and keeps the result in a private field. Later calls return that kept value even
 * if the source string has changed. When the kept date is still null after parsing, the getter
 * returns the current time in the default zone without storing it, so the next call parses again.
 * haveShowUpdate and haveChapterUpdate compare those dates against the latest-read time.
 */
package com.melnevex.shared.models.v2.library

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import java.time.OffsetDateTime

class LibraryFavModel {

    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive

    var isComic: Boolean = false
    var isChecked: Boolean = false

    /**
     * UTC date strings, parsed with DateUtils
     */
    private var dateCreateAtUtc: String = ""
    var latestNewChapterAtUtc: String? = ""
    var storyUpdateTimeUtc: String? = ""
    var latestReadAtUtc: String? = ""

    private var dateCreateAtUtcDate: OffsetDateTime? = null
    private var storyUpdateTimeUtcDate: OffsetDateTime? = null
    private var chapterUpdateTimeUtcDate: OffsetDateTime? = null
    private var latestReadAtDate: OffsetDateTime? = null

    /**
     * Cached display texts
     */
    private var displayDateText: String? = null
    private var displayDateCreateText: String? = null
    private var displayLatestReadyAtDateText: String? = null
    private var isShowHaveUpdate: Boolean? = null

    var chapterId: Int = -1
    var isEnd: Boolean = false


    var storyId: Int = -1
        private set
    var isGoldMedalStory: Boolean = false
        private set

    private var coverImgUrl: String = ""
    var title: String? = ""
    var chapterTitle: String? = ""
    var writerName: String? = ""
    var storyStatus: Int? = 1

    /**
     * Gson reads either "flashsale" or "flashSale" from JSON, and always writes "flashsale".
     */
    @SerializedName(alternate = ["flashSale"], value = "flashsale")
    var flashSale: DataPromotionModel? = null

    @SerializedName("isImageAiGenerated")
    var isImageAiGenerated = false

    var displayContentType: DisplayContentType? = DisplayContentType.Novel

    val tDisplayContentType: DisplayContentType
        get() {
            // Each read overwrites displayContentType from isComic, so any value set or
            // deserialized into it is replaced here.
            displayContentType = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
            return displayContentType ?: DisplayContentType.Novel
        }

    fun getUpdateDate(context: Context): String {
        return getDisplayDateText(context)
    }

    fun getDateCreateAtUtcDate(): OffsetDateTime {
        if (dateCreateAtUtcDate == null) {
            dateCreateAtUtcDate = DateUtils.parseToDate(dateCreateAtUtc)
        }
        // The current-time fallback is not stored in dateCreateAtUtcDate, so an unparseable string
        // is parsed again on every call. The other three date getters behave the same way.
        return dateCreateAtUtcDate ?: OffsetDateTime.now().utcToZoneDefault!!
    }

    fun getStoryUpdateTimeUtcDate(): OffsetDateTime {
        if (storyUpdateTimeUtcDate == null) {
            storyUpdateTimeUtcDate = DateUtils.parseToDate(storyUpdateTimeUtc)
        }
        return storyUpdateTimeUtcDate ?: OffsetDateTime.now().utcToZoneDefault!!
    }

    fun getChapterUpdateTime(): OffsetDateTime {
        if (chapterUpdateTimeUtcDate == null) {
            chapterUpdateTimeUtcDate = DateUtils.parseToDate(latestNewChapterAtUtc)
        }
        return chapterUpdateTimeUtcDate ?: OffsetDateTime.now().utcToZoneDefault!!
    }

    fun getLatestReadAtDate(): OffsetDateTime {
        if (latestReadAtDate == null) {
            latestReadAtDate = DateUtils.parseToDate(latestReadAtUtc)
        }
        return latestReadAtDate ?: OffsetDateTime.now().utcToZoneDefault!!
    }

    /**
     * @return date utc
     */
    fun getLastUpdateStory(): String? = storyUpdateTimeUtc

    val coverImageUrl: String get() = coverImgUrl

    fun getDisplayLatestReadDate(context: Context): String = getDisplayLatestReadDateText(context)

    fun getDisplayDateCreate(): String = getDisplayDateCreateText()


    fun haveShowUpdate(): Boolean {
        // isShowHaveUpdate is shared with haveChapterUpdate, so it holds the result of whichever
        // of the two ran last.
        isShowHaveUpdate = this.getStoryUpdateTimeUtcDate().isAfter(this.getLatestReadAtDate())
        return isShowHaveUpdate as Boolean
    }

    fun haveChapterUpdate(): Boolean {
        // A null latestNewChapterAtUtc gives false without parsing, so no current-time fallback is
        // compared against the read date.
        isShowHaveUpdate = if (latestNewChapterAtUtc != null) {
            getChapterUpdateTime().isAfter(this.getLatestReadAtDate())
        } else {
            false
        }
        return isShowHaveUpdate as Boolean
    }

    private fun getDisplayDateText(context: Context): String {
        // The null case returns "-" before the cache is checked and is never cached, so setting
        // storyUpdateTimeUtc later still produces a formatted text on the next call.
        if (storyUpdateTimeUtc == null) return "-"
        if (displayDateText == null) {
            // Once formatted, the duration text is kept, so it does not advance as time passes
            // while this object lives.
            displayDateText = DateUtils.formatDurationDisplay(context, storyUpdateTimeUtc!!)
        }
        return displayDateText ?: ""
    }

    private fun getDisplayLatestReadDateText(context: Context): String {
        if (displayLatestReadyAtDateText == null) {
            // The formatted latest-read text is computed only once; later changes to
            // latestReadAtUtc are not reflected.
            displayLatestReadyAtDateText = DateUtils.parseDateStringToISO8601(latestReadAtUtc)
        }
        return displayLatestReadyAtDateText ?: ""
    }

    private fun getDisplayDateCreateText(): String {
        if (displayDateCreateText == null) {
            // Cached on first call like the other display texts; falls back to empty text only
            // when the conversion yields null.
            displayDateCreateText = DateUtils.parseDateStringToISO8601(dateCreateAtUtc)
        }
        return displayDateCreateText ?: ""
    }

}

/*
 * Carries one chapter's content and publishing settings: its segments, early-access and coin
 * pricing options, chats, display type and a publish schedule. Only chapterSchedulePublish has
 * logic, which drops schedules whose publish time has passed both when the value is set and when
 * it is read.
 */
package com.melnevex.shared.models.novel

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.DisplayContent

import java.io.Serializable
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class MetaDataNovelContentV1 : Serializable {

    var status: Int? = null
    var segments: List<GodSegmentInfo>? = null
    var chapterId: Long? = null
    var subject: String? = null
    var tags: String? = null
    var updateDate: String? = null
    var writerNote: String? = null
    var detail: String? = null
    var earlyAccessEndDateUtc: String? = null
    var earlyAccessPeriod: Int? = null
    var earlyAccessPeriodList: List<Int>? = null
    var earlyAccessSecondLeft: Int? = null
    var defaultEarlyAccessPeriod: Int? = null
    var isEnableCoin: Boolean? = null

    var seq: Int? = null
    var sort: Int? = null
    var storyId: Long? = null
    var priceList: List<Int>? = null
    var chats: List<ContentEvent>? = null
    var isCoinOnly: Boolean? = false
    var coinCost: Int? = 0
    var canSetCoin: Boolean? = null
    @SerializedName("displayContent")
    var displayContent: DisplayContent.ContentType? = DisplayContent.ContentType.NOVEL
    // A schedule without a publish date, or with one already past, counts as no schedule.
    var chapterSchedulePublish: ChapterSchedulePostModel? = null
    get() {
        // The two optional sections accept UTC timestamps with or without milliseconds, each
        // ending in a literal Z, and the parsed local time is then pinned to UTC. Any other format
        // makes LocalDateTime.parse throw DateTimeParseException out of this getter, and likewise
        // out of the setter.
        val formatter = DateTimeFormatter.ofPattern("[yyyy-MM-dd'T'HH:mm:ss.SSS'Z'][yyyy-MM-dd'T'HH:mm:ss'Z']")
        // The check runs again on every read, so a schedule that was still in the future when set
        // reads as null once its time passes, while the backing field still holds it.
        val schedulePublishDate = field?.schedulePublishDate ?: return null
        return if (LocalDateTime.parse(schedulePublishDate, formatter).atOffset(
                ZoneOffset.UTC
            ).isBefore( OffsetDateTime.now(ZoneOffset.UTC))) null else field
    }
    set(value) {
        val formatter = DateTimeFormatter.ofPattern("[yyyy-MM-dd'T'HH:mm:ss.SSS'Z'][yyyy-MM-dd'T'HH:mm:ss'Z']")
        val schedulePublishDate = value?.schedulePublishDate
        field = if (schedulePublishDate == null || LocalDateTime.parse(schedulePublishDate, formatter).atOffset(
                ZoneOffset.UTC
            ).isBefore( OffsetDateTime.now(ZoneOffset.UTC))) null else value
    }

}

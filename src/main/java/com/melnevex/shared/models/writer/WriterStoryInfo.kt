/*
 * Holds one writer's story as Gson reads and writes it. Several properties are mapped to JSON keys
 * with different names, and tags go through WriterStoryTagsJsonAdapter. copy() builds a new
 * instance by assigning fields one by one. The update date is exposed in two forms: as display
 * text, and as an OffsetDateTime that is parsed lazily and then cached in a field that is itself
 * mapped to JSON.
 */
package com.melnevex.shared.models.writer

import android.content.Context
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.writer.novel_meta.NovelStoryHouseModel
import com.melnevex.shared.models.writer.novel_meta.NovelStorySelectedCategoryModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import java.io.Serializable
import java.time.OffsetDateTime

class WriterStoryInfo : Serializable {

    var storyId: Int? = null
    var groupId: Int? = null
    var groupSubject: String? = null
    var categoryIds: List<Int>? = null
    var categories: List<NovelStorySelectedCategoryModel>? = null
    var house: NovelStoryHouseModel? = null
    var subject: String? = null
    var detail: String? = null

    /**
     * Gson reads and writes this through WriterStoryTagsJsonAdapter, so it accepts either a JSON
     * array or one comma-separated string, with blank entries removed.
     */
    @JsonAdapter(WriterStoryTagsJsonAdapter::class)
    var tags: Array<String>? = null
    var allowComment: Int? = null
    var allowTip: Boolean? = null
    var allowReaction: Boolean? = null

    @SerializedName("status")
    var privateStatus: Int? = null
    var updateDate: String? = null
    var writerName: String? = null

    /**
     * Reading accepts either capitalisation of the first letter, but writing always uses
     * "illustratorName".
     */
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    var illustratorName: String? = null

    @SerializedName("isImageAiGenerated")
    var isImageAiGenerated: Boolean? = null

    var groups: List<GroupInfo>? = null
    var postImage: String? = null
    var imageUrl: String? = null
    var packageDiscount: Int? = null
    var chapters: List<ChapterInfo>? = null
    var isEnd: Boolean? = null

    @SerializedName("lastest_promote_datetime")
    var lastestPromoteDatetime: String? = null
    var chapterCount: Int? = null
    var segments: List<GodSegmentInfo>? = null
    var isSynced: Boolean = false
    var draftChapterCount: Int? = null

    var characters: List<CharacterChat>? = null
    var hasImport: Boolean = false
    var synopsis: String? = null

    @SerializedName("warningWords")
    var contentWarning: List<String>? = null

    @SerializedName("isClosingPurchase")
    var closePurchase: Boolean = false

    var hasPintoEbook: Boolean = false
    var comicReaderType: Int = 0

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive
    var displayContentType: DisplayContentType = DisplayContentType.Novel

    @SerializedName("flashSale")
    var flashSale: DataPromotionModel? = null

    /**
     * Because this is mapped to a JSON key, a value supplied in the payload is used as is and
     * updateDate is then never parsed; otherwise storyUpdateTimeUtcDate fills it on first access.
     */
    @SerializedName("storyUpdateTimeUtcDate")
    private var cachedStoryUpdateTimeUtcDate: OffsetDateTime? = null

    /**
     * Only tags gets a fresh array. Lists and nested objects such as house are shared with the
     * original, so a change made inside them through either instance shows in both. The cached
     * parsed date is not carried over, so the copy parses updateDate again on first access.
     */
    fun copy(): WriterStoryInfo {
        return WriterStoryInfo().also {
            it.storyId = storyId
            it.groupId = groupId
            it.groupSubject = groupSubject
            it.categoryIds = categoryIds
            it.categories = categories
            it.house = house
            it.subject = subject
            it.detail = detail
            it.tags = tags?.copyOf()
            it.allowComment = allowComment
            it.allowTip = allowTip
            it.allowReaction = allowReaction
            it.privateStatus = privateStatus
            it.updateDate = updateDate
            it.writerName = writerName
            it.illustratorName = illustratorName
            it.isImageAiGenerated = isImageAiGenerated
            it.groups = groups
            it.postImage = postImage
            it.imageUrl = imageUrl
            it.packageDiscount = packageDiscount
            it.chapters = chapters
            it.isEnd = isEnd
            it.lastestPromoteDatetime = lastestPromoteDatetime
            it.chapterCount = chapterCount
            it.segments = segments
            it.isSynced = isSynced
            it.draftChapterCount = draftChapterCount
            it.characters = characters
            it.hasImport = hasImport
            it.synopsis = synopsis
            it.contentWarning = contentWarning
            it.closePurchase = closePurchase
            it.hasPintoEbook = hasPintoEbook
            it.displayContentType = displayContentType
        }
    }

    private fun getDisplayDateText(context: Context): String {
        // A null updateDate yields the placeholder "-" instead of calling the formatter.
        return updateDate?.let { DateUtils.formatDurationDisplay(context, it) } ?: "-"
    }

    fun getUpdateDate(context: Context): String {
        return getDisplayDateText(context)
    }

    /** Parsed once from [updateDate]; falls back to the current time when it can't be parsed. */
    val storyUpdateTimeUtcDate: OffsetDateTime
        get() {
            // The parse runs only once per instance: after it, the cache holds either the parsed
            // date or the fallback now(). A failed parse therefore freezes that moment, and later
            // changes to updateDate are not picked up.
            if (cachedStoryUpdateTimeUtcDate == null) {
                cachedStoryUpdateTimeUtcDate = DateUtils.parseToDate(updateDate)
                    ?: OffsetDateTime.now().utcToZoneDefault
            }
            // The cache is already non-null after the assignment above; the elvis only satisfies
            // the compiler, which can't smart-cast a mutable property.
            return cachedStoryUpdateTimeUtcDate ?: OffsetDateTime.now().utcToZoneDefault
        }
}

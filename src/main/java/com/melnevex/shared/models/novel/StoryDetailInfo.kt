/*
 * Holds one novel story's details both as a Room row in the novel_story_detail table, keyed by
 * storyId, and as a Gson- and Java-serializable value. Two secondary constructors first build an
 * all-default instance, then copy fields from a writer-side story object, joining its tag list
 * into one string. Fields they leave alone keep their defaults, so priceType stays ORIGINAL and
 * chatChapterCount and both draft counts stay null.
 */
package com.melnevex.shared.models.novel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.SerializedName
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.shared.models.converter.StringListConverter
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter

import java.io.Serializable

/**
 * The listed converters let Room store the non-primitive fields segments, priceType and
 * contentWarning.
 */
@Entity(tableName = "novel_story_detail")
@TypeConverters(
    BaseSegmentConverter::class,
    StoryPriceType.TypeConverter::class,
    StringListConverter::class
)
data class StoryDetailInfo @JvmOverloads constructor(
    @PrimaryKey
    var storyId: Int = 0,
    var groupId: Int? = null,
    var groupSubject: String? = null,
    var subject: String? = null,
    var detail: String? = null,
    var tags: String? = null,
    var allowComment: Int? = null,
    var status: Int? = null,
    var updateDate: String? = null,
    var writerName: String? = null,
    var imageUrl: String? = null,
    var packageDiscount: Int? = null,
    var isEnd: Boolean? = null,
    @SerializedName("lastest_promote_datetime")
    var lastestPromoteDatetime: String? = null,
    var chapterCount: Int? = null,
    var chatChapterCount: Int? = null,
    var segments: List<BaseSegment>? = null,
    var draftChapterCount: Int? = null,
    var draftChatChapterCount: Int? = null,
    @ColumnInfo(name = "price_type")
    var priceType: StoryPriceType = StoryPriceType.ORIGINAL,
    var synopsis: String? = null,
    @ColumnInfo(name = "content_warning")
    var contentWarning: List<String>? = null,
) : Serializable {
    /**
     * chapterCount comes from the caller, not from story, and is 0 when omitted.
     */
    constructor(story: WriterStoryInfo, chapterCount: Int = 0) : this() {
        // A null source id becomes 0, the same value as the default primary key.
        storyId = story.storyId ?: 0
        groupId = story.groupId
        groupSubject = story.groupSubject
        subject = story.subject
        detail = story.detail
        // For example, ["drama", "romance"] becomes "drama,romance"; a null list stays null and an
        // empty list gives an empty string.
        tags = story.tags?.joinToString(",")
        allowComment = story.allowComment
        // The source's privateStatus fills status.
        status = story.privateStatus
        updateDate = story.updateDate
        writerName = story.writerName
        imageUrl = story.imageUrl
        packageDiscount = story.packageDiscount
        isEnd = story.isEnd
        lastestPromoteDatetime = story.lastestPromoteDatetime
        segments = story.segments
        this.chapterCount = chapterCount
        synopsis = story.synopsis
        contentWarning = story.contentWarning
    }

    /**
     * Mirrors the constructor above for this source type and differs only in how detail and
     * allowComment are filled.
     */
    constructor(story: WriterStoryDetailInfo, chapterCount: Int = 0) : this() {
        storyId = story.storyId ?: 0
        groupId = story.groupId
        groupSubject = story.groupSubject
        subject = story.subject
        // detail is never copied from this source; it is always set to null.
        detail = null
        tags = story.tags?.joinToString(",")
        // allowComment is read through a getter method on this source rather than a property.
        allowComment = story.getAllowComment()
        status = story.privateStatus
        updateDate = story.updateDate
        writerName = story.writerName
        imageUrl = story.imageUrl
        packageDiscount = story.packageDiscount
        isEnd = story.isEnd
        lastestPromoteDatetime = story.lastestPromoteDatetime
        segments = story.segments
        this.chapterCount = chapterCount
        synopsis = story.synopsis
        contentWarning = story.contentWarning
    }
}

/*
 * Holds the detail record of a writer's story as Gson maps it from JSON, with each field bound to
 * a response key by its annotation and a few keys also accepted under alternate spellings. It is
 * Serializable, so a filled instance can be stored or passed whole. The comment permission is kept
 * as a nullable Boolean, and the accessor pair at the end turns it into and out of an integer
 * code.
 */
package com.melnevex.shared.models.writer

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.services.model.CharacterChat
import java.io.Serializable

class WriterStoryDetailInfo: Serializable {

    @SerializedName("id")
    var storyId: Int? = null

    /**
     * The JSON key "title" fills subject.
     */
    @SerializedName("title")
    var subject: String? = null

    @SerializedName("synopsis")
    var synopsis: String? = null

    @SerializedName("coverImageUrl")
    var imageUrl: String? = null // cover image

    @SerializedName("imagePath")
    var postImage: String? = null

    @SerializedName("storyType")
    var storyType: String? = null

    @SerializedName("writerMelnevexNumericId")
    var writerMelnevexNumericId: Long? = null

    @SerializedName("writerId")
    var writerId: Int? = null

    @SerializedName("writerName")
    var writerName: String? = null

    @SerializedName("characters")
    var characters: List<CharacterChat>? = null

    @SerializedName("segmentDetail")
    var segments: List<GodSegmentInfo>? = null

    @SerializedName("tagString")
    var tagString: String? = null

    @SerializedName("categoryIds")
    var categoryIds: List<Int>? = null

    /**
     * These two single ids are read next to the categoryIds list, and nothing here keeps them in
     * step with it.
     */
    @SerializedName("categoryId1")
    var categoryId1: Int? = null
    @SerializedName("categoryId2")
    var categoryId2: Int? = null

    @SerializedName("categories")
    var categories: List<WriterStoryDetailCategoryInfo>? = null

    @SerializedName("updatedAt")
    var updateDate: String? = null

    /**
     * Gson fills this field from whichever of the listed key spellings the JSON object uses.
     */
    @SerializedName(value = "firstPublishedAt", alternate = ["FirstPublishedAt", "firstPublishAt", "FirstPublishAt"])
    var firstPublishedAt: String? = null

    @SerializedName("warningWords")
    var contentWarning: List<String>? = null

    /**
     * Decoding of this key goes to WriterStoryTagsJsonAdapter instead of Gson's default array
     * handling.
     */
    @SerializedName("tags")
    @JsonAdapter(WriterStoryTagsJsonAdapter::class)
    var tags: Array<String>? = null

    /**
     * The JSON key "status" fills privateStatus as a raw integer.
     */
    @SerializedName("status")
    var privateStatus: Int? = null

    @SerializedName("isPublish")
    var isPublish: Boolean? = null

    @SerializedName("isAllowComment")
    var isAllowComment: Boolean? = null

    @SerializedName("isEnd")
    var isEnd:Boolean? = null

    @SerializedName("isMatureContent")
    var isMatureContent: Boolean? = null

    @SerializedName("latestPromoteDateTime")
    var lastestPromoteDatetime: String? = null

    @SerializedName("groupId")
    var groupId: Int? = null

    @SerializedName("groupName")
    var groupSubject: String? = null

    @SerializedName("hasPaidChapter")
    var hasPaidChapter: Boolean? = null

    @SerializedName("isImageAiGenerated")
    var isImageAiGenerated: Boolean? = null

    @SerializedName("isLockedImageAiGenerated")
    var isLockedImageAiGenerated: Boolean? = null

    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    var illustratorName: String? = null

    @SerializedName("packageDiscount")
    var packageDiscount: Int? = null

    /**
     * The class has a no-argument constructor, so these initializers run before parsing, and a
     * response missing the key leaves 0 or false instead of null.
     */
    @SerializedName("comicReaderType")
    var comicReaderType: Int = 0

    @SerializedName("isClosingPurchase")
    var closePurchase: Boolean = false

    @SerializedName("hasImport")
    var hasImport: Boolean = false

    @SerializedName("flashSale")
    var flashSale: WriterStoryDetailFlashSaleInfo? = null

    /**
     * When the key is absent, the default NoneExclusive stays.
     */
    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive

    /**
     * Without annotations, Gson matches these two fields by their own names, "chapters" and
     * "displayContentType".
     */
    var chapters: List<ChapterInfo>? = null

    var displayContentType = DisplayContentType.Novel

    @SerializedName("allowTip")
    var allowTip: Boolean? = null

    @SerializedName("house")
    var house: WriterStoryDetailHouseInfo? = null

    // 1 = comments allowed, 2 = comments not allowed
    fun getAllowComment(): Int? {
        return isAllowComment?.let {
            if (it) 1 else 2
        }
    }

    /**
     * Only 1 becomes true, and every other integer becomes false, so setAllowComment(5) followed
     * by getAllowComment() returns 2; null clears the flag.
     */
    fun setAllowComment(value: Int?) {
        isAllowComment = value?.let { it == 1 }
    }
}

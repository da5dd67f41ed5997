/*
 * Holds one story's details as a mutable JSON-mapped object whose fields start with placeholder
 * defaults, such as "-" for names and titles or empty strings for URLs and timestamps, so values
 * left unfilled are not null. Where SerializedName is given, it fixes the JSON key, in some cases
 * accepting several spellings.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.story_detail.StoryFlashSaleModel
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

class StoryInfo {
    var id: Long = 0
    var writerId: Long = 0
    var writerMelnevexNumericId: Long = 0
    var writerName: String = "-"
    var groupId: Int = 0
    var groupName: String = "-"
    var coverImageUrl: String = ""
    var title: String = "-"
    var isEnd: Boolean = false

    @SerializedName("isImageAiGenerated")
    var isImageAiGenerated: Boolean = false
    var isClosingPurchase: Boolean = false
    var shareUrl: String = ""
    var isMatureContent: Boolean = false
    var tags: List<String>? = emptyList()
    var synopsis: String? = null
        /**
         * Settable only inside this class; Gson fills it from JSON by writing the field through
         * reflection.
         */
        private set

    @SerializedName("warningWords")
    var contentWarning: List<String>? = null
        private set

    @SerializedName(
        value = "illustratorName", alternate = ["IllustratorName"]
    )
    var illustratorName: String? = null

    var supportMessage: String = ""

    @SerializedName(
        value = "firstPublishedAt", alternate = ["FirstPublishedAt", "firstPublishAt", "FirstPublishAt"]
    )
    var firstPublishedAt: String = ""
    var updatedAt: String = ""
    var eTag: String = ""

    @SerializedName("allowReaction")
    var allowReaction: Boolean = true

    var categories: List<WriterStoryDetailCategoryInfo>? = null
    var hasPaidChapter: Boolean = false
    var comicReaderType: Int = 0
    var storyType: String = "novel"
    var allowTip: Boolean = false
    var flashSale: StoryFlashSaleModel? = null
    val exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive
    var house: WriterStoryDetailHouseInfo? = null

    /**
     * takeIf guards reduce, which throws on an empty list; null or empty tags give "", and
     * ["a","b"] gives "a,b".
     */
    fun getTagsString(): String = tags?.takeIf { it.isNotEmpty() }?.reduce { acc, s -> "$acc,$s" } ?: ""
}

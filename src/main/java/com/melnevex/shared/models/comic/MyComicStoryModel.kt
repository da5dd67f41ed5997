/*
 * Describes one comic story parsed from JSON by Gson. Each constructor property is bound to the
 * key in its SerializedName annotation, which does not always match the property name. Here the
 * story is identified by an Int storyId, not a string.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * When built in Kotlin, displayContentType defaults to Comic and flashSale to null; both stay
 * mutable.
 */
data class MyComicStoryModel(
    @SerializedName("storyId") val storyId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("isEnd") val isEnd: Boolean,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("chapterCount") val chapterCount: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("isClosingPurchase") val isClosingPurchase: Boolean,
    @SerializedName("lastestPromoteDate") val lastestPromoteDate: String,
    @SerializedName("groupId") val groupId: Int,
    @SerializedName("tags") val tags: String,
    @SerializedName("packageDiscount") val packageDiscount: Int,
    @SerializedName("hasImport") val hasImport: Boolean,
    @SerializedName("warningWords") val warningWords: List<String>,
    @SerializedName("hasPintoEbook") val hasPintoEbook: Boolean,
    @SerializedName("comirReaderType") val comicReaderType: Int = 0,
    @SerializedName("exclusiveType") val exclusiveType: ExclusiveType?,
    @SerializedName("isImageAiGenerated") val isImageAiGenerated: Boolean = false,
    var displayContentType: DisplayContentType = DisplayContentType.Comic,
    @SerializedName("flashSale") var flashSale: DataPromotionModel? = null,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and starts
     * at zero.
     */
    var draftChapterCount: Int = 0
}

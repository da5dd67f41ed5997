/*
 * Gson fills a story purchase record through reflection. Defaults come from the field
 * initializers, and private fields are set but can't be read outside the class.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

class PurchasedItemModel {
    @SerializedName("memberId") private var memberId: Int = 0
    @SerializedName("storyId") var storyId: Int = 0
    /**
     * Reading storyImageUrl, storySubject or writerDisplayName throws
     * UninitializedPropertyAccessException when the response left that key out.
     */
    @SerializedName("storyImageUrl") lateinit var storyImageUrl: String
    @SerializedName("storyImage") private lateinit var storyImage: String
    @SerializedName("storySubject") lateinit var storySubject: String
    @SerializedName("writerId") private var writerId: Int = 0
    @SerializedName("writerOBId") private var writerOBId: Int = 0
    @SerializedName("writerDisplayName") lateinit var writerDisplayName: String
    @SerializedName("totalChapterLock") private var totalChapterLock: Int = 0
    @SerializedName("unlockChapter") private var unlockChapter: Int = 0
    @SerializedName("purchasedDate") private lateinit var purchasedDate: String
    @SerializedName("isEnd") private var isEnd: Boolean = false

    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = null

    @SerializedName("isMemberDeleted")
    var isMemberDeleted: Boolean = false

    /**
     * Three key spellings are accepted. If none is present, the false default stays.
     */
    @SerializedName(value = "isImageAiGenerated", alternate = ["isImageAIGenerated", "is_image_ai_generated"])
    var isImageAiGenerated: Boolean = false
}

/*
 * Holds one story entry of a home section as Gson deserializes it, with each property bound to its
 * JSON key through SerializedName, and derives two drawable resource ids from its flags for
 * display. The getters are computed on every read and store nothing, and flashSale is the only
 * nullable property.
 */
package com.melnevex.shared.models.home.section

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * scoreDisplay is typed Any, so Gson fills it with whatever JSON shape arrives, such as a string,
 * a Double or a map, and readers must check its type.
 */
data class SectionStoryItemModel(
    @SerializedName("coinCount")
    val coinCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("discountAmount")
    val discountAmount: Double,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupTitle")
    val groupTitle: String,
    @SerializedName("isChat")
    val isChat: Boolean,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isComic")
    val isComic: Boolean,
    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean,
    @SerializedName("isKey")
    val isKey: Boolean,
    @SerializedName("isKeyCountDown")
    val isKeyCountDown: Boolean,
    @SerializedName("isNovel")
    val isNovel: Boolean,
    @SerializedName("isStoryEnd")
    val isStoryEnd: Boolean,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("score")
    val score: Int,
    @SerializedName("scoreDisplay")
    val scoreDisplay: Any,
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("storyImageUrl")
    val storyImageUrl: String,
    @SerializedName("storyTitle")
    val storyTitle: String,
    @SerializedName("totalTap")
    val totalTap: Int,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("writerId")
    val writerId: Int,
    @SerializedName("writerNickname")
    val writerNickname: String,
    @SerializedName("flashSale")
    val flashSale: DataPromotionModel? = null
) {
    @get:DrawableRes
    val contentTypeDrawableRes: Int
        get() {
            // Only isComic is tested, so an item with isComic and isNovel both false still gets
            // the novel icon.
            return if (isComic) {
                R.drawable.ic_type_comic
            } else {
                R.drawable.ic_type_novel
            }
        }

    @get:DrawableRes
    val goldMedalDrawableRes: Int
        get() {
            // Comics never get the medal, even when isGoldMedalWriter is true.
            return if (isGoldMedalWriter && !isComic) {
                R.drawable.ic_gold_medal_story
            } else {
                // Zero is not a valid resource id, so callers must treat it as "no icon" rather
                // than load it.
                0
            }
        }
}

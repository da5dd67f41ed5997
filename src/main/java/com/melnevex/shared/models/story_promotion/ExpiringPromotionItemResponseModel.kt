/*
 * Maps one story entry from an expiring-promotion list from JSON with Gson. Two computed getters
 * turn the entry's flags into drawable resource ids, one for the content-type icon and one for the
 * gold medal badge. Both getters read only isComic and isGoldMedalWriter and recompute on every
 * access, so nothing is cached.
 */
package com.melnevex.shared.models.story_promotion

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.FlashSaleResponseModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Gson fills fields by reflection, so a JSON field that is missing can leave a non-null property
 * such as groupTitle holding null despite its Kotlin type.
 */
data class ExpiringPromotionItemResponseModel(
    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType,
    @SerializedName("flashSale")
    val flashSale: FlashSaleResponseModel?,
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
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("reviewCount")
    val reviewCount: Int,
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("storyImageUrl")
    val storyImageUrl: String,
    @SerializedName("storyTitle")
    val storyTitle: String,
    @SerializedName("total")
    val total: Int,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("writerId")
    val writerId: Int,
    @SerializedName("writerNickname")
    val writerNickname: String
) {
    val contentTypeDrawableRes: Int
        @DrawableRes get() {
            // Only isComic decides here, so any entry with isComic false gets the novel icon
            // whatever isNovel or isChat say.
            return  if (isComic) R.drawable.ic_type_comic else R.drawable.ic_type_novel
        }

    // Comics never show the gold medal badge
    val goldMedalDrawableRes: Int
        @DrawableRes get() {
            // When no badge applies this returns 0, which is never a valid resource id; for
            // example isGoldMedalWriter true with isComic true gives 0.
            return if (isGoldMedalWriter && !isComic) R.drawable.ic_gold_medal_story else 0
        }
}

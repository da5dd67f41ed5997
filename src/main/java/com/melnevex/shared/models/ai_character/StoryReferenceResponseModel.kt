/*
 * Holds one story reference as Gson reads it from JSON: the story's details, its group, the member
 * who posted it, flags about its format and access, and flash sale fields. Every property is
 * nullable, so a key missing from the payload leaves that property null instead of failing the
 * parse.
 */
package com.melnevex.shared.models.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoryReferenceResponseModel(
    @SerializedName("storyId")
    val storyId: Long?,

    @SerializedName("storyImageUrl")
    val storyImageUrl: String?,
    @SerializedName("storySubject")
    val storySubject: String?,
    @SerializedName("storyStatus")
    val storyStatus: Int?,

    @SerializedName("groupId")
    val groupId: Long?,
    @SerializedName("groupSubject")
    val groupSubject: String?,

    @SerializedName("memberId")
    val memberId: Long?,
    @SerializedName("memberMelnevexNumericId")
    val memberMelnevexNumericId: Long?,
    @SerializedName("memberNickname")
    val memberNickname: String?,

    @SerializedName("isGoldMedalStory")
    val isGoldMedalStory: Boolean?,

    @SerializedName("isEnd")
    val isEnd: Boolean?,
    @SerializedName("isCoin")
    val isCoin: Boolean?,
    @SerializedName("isKey")
    val isKey: Boolean?,
    @SerializedName("isNovel")
    val isNovel: Boolean?,
    @SerializedName("isChat")
    val isChat: Boolean?,
    @SerializedName("synopsis")
    val synopsis: String?,
    @SerializedName("isComic")
    val isComic: Boolean?,
    @SerializedName("exclusiveType")
    val exclusiveType: Int?,

    @SerializedName("flashSaleType")
    val flashSaleType: Int?,
    @SerializedName("flashSaleStartedAt")
    val flashSaleStartedAt: String?,
    @SerializedName("flashSaleEndedAt")
    val flashSaleEndedAt: String?,
)

/*
 * Holds one character entry of the feed, which Gson fills from the JSON keys named in each
 * @SerializedName annotation. Lists of these arrive through CharacterTab.items.
 */
package com.melnevex.shared.models.ai_character.feed

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.AiCharacterTag
import com.melnevex.shared.models.ReferenceStories

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null and readers must check it before use. The lists referenceStories and tags are
 * null, not empty, when their key is absent.
 */
data class Character(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("tagline")
    val tagline: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("creatorName")
    val creatorName: String? = null,

    @SerializedName("creatorId")
    val creatorId: Int? = null,

    @SerializedName("isOfficial")
    val isOfficial: Boolean? = null,

    @SerializedName("chatCount")
    val chatCount: Int? = null,

    @SerializedName("messageCount")
    val messageCount: Int? = null,

    @SerializedName("linkUrl")
    val linkUrl: String? = null,

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,

    @SerializedName("referenceStories")
    val referenceStories: List<ReferenceStories>? = null,

    @SerializedName("badgeType")
    val badgeType: String? = null,

    @SerializedName("tags")
    val tags: List<AiCharacterTag>? = null,

    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean? = null,

    @SerializedName("isImageBlurred")
    val isImageBlurred: Boolean? = null,
)

/*
 * Describes one character in the search results, mapping each JSON key by name through
 * @SerializedName, so renaming a property does not change the JSON key it reads.
 */
package com.melnevex.tunwalai.android.api.data.ai_character.search

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use, and
 * keys missing from the JSON stay null, or an empty list for tags. creatorId is read as a Long
 * while id is a String, and createdAt and updatedAt stay unparsed strings.
 */
data class AiCharacterSearchItemResponseModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tagline")
    val tagline: String? = null,
    @SerializedName("bio")
    val bio: String? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("isImageBlurred")
    val isImageBlurred: Boolean? = null,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null,
    @SerializedName("dieCutImageUrl")
    val dieCutImageUrl: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("badgeType")
    val badgeType: String? = null,
    @SerializedName("creatorId")
    val creatorId: Long? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean? = null,
    @SerializedName("tags")
    val tags: List<AiCharacterSearchTagResponseModel> = emptyList(),
    @SerializedName("chatCount")
    val chatCount: Int? = null,
    @SerializedName("messageCount")
    val messageCount: Int? = null,
)

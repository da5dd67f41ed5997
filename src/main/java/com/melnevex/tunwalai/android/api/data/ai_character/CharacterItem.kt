/*
 * Holds one character record as Gson reads it from JSON, with each field matched to a key by its
 * SerializedName rather than its Kotlin name. Every property is nullable and defaults to null, so
 * a key missing from the response leaves that field null instead of failing. Timestamps stay raw
 * strings, and the tags list and creator object are built by Gson through the Tag and Creator
 * classes.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming this class, which Gson finds and fills by
 * reflection. Because every constructor parameter has a default, Kotlin generates a no-argument
 * constructor for Gson to use.
 */
@Keep
data class CharacterItem(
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
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null,
    @SerializedName("isPinned")
    val isPinned: Boolean? = null,
    @SerializedName("tags")
    val tags: List<Tag>? = null,
    @SerializedName("isLiked")
    val isLiked: Boolean? = null,
    @SerializedName("creatorId")
    val creatorId: String? = null,
    @SerializedName("creator")
    val creator: Creator? = null,
    @SerializedName("chatCount")
    val chatCount: Int? = null,
    @SerializedName("chatUserCount")
    val chatUserCount: Int? = null,
    @SerializedName("chatCountUpdatedAt")
    val chatCountUpdatedAt: String? = null,
    @SerializedName("messageCount")
    val messageCount: Int? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
    @SerializedName("messageCountUpdatedAt")
    val messageCountUpdatedAt: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("isMatureContent")
    val isMatureContent: Boolean? = null,
    @SerializedName("dialogueVoiceId")
    val dialogueVoiceId: String? = null,
    @SerializedName("narrativeVoiceId")
    val narrativeVoiceId: String? = null,
    @SerializedName("isVisibilityLocked")
    val isVisibilityLocked: Boolean? = null,
    @SerializedName("isLocked")
    val isLocked: Boolean? = null,
    @SerializedName("isImageBlurred")
    val isImageBlurred: Boolean? = null,
    @SerializedName("badgeType")
    val badgeType: String? = null,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean? = null
)

package com.melnevex.shared.models.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.AiCharacterTag

/**
 * An AI chat character as its detail, create and edit endpoints return it: who it is, who made
 * it, its counters, the role it plays and the roles offered to the reader. visibility is
 * "public", "private" or "unlisted"; updatedAt is an ISO date-time in UTC.
 */
@Keep
data class AiCharacterResponseModel(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tagline")
    val tagline: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("bio")
    val bio: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null,
    @SerializedName("illustratorName")
    val illustratorName: String? = null,
    @SerializedName("badgeType")
    val badgeType: String = "",
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("isLocked")
    val isLocked: Boolean? = null,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean? = null,
    @SerializedName("isImageBlurred")
    val isImageBlurred: Boolean = false,
    @SerializedName("isMatureContent")
    val isMatureContent: Boolean = false,
    @SerializedName("isLiked")
    val isLiked: Boolean = false,
    @SerializedName("likeCount")
    val likeCount: Long = 0,
    @SerializedName("commentCount")
    val commentCount: Long = 0,
    @SerializedName("messageCount")
    val messageCount: Long = 0,
    @SerializedName("chatCount")
    val chatCount: Long = 0,
    @SerializedName("updatedAt")
    val updatedAt: String = "",
    @SerializedName("creator")
    val creator: Creator = Creator(),
    @SerializedName("tags")
    val tags: List<AiCharacterTag>? = null,
    @SerializedName("defaultCharacterRole")
    val defaultCharacterRole: List<CharacterRole>? = null,
    @SerializedName("defaultUserRole")
    val defaultUserRole: List<UserRole>? = null,
) {

    /**
     * The member who made the character. melnevexNumericId 0 or null means none is known.
     */
    @Keep
    data class Creator(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("melnevexNumericId")
        val melnevexNumericId: Int? = null,
    )

    /**
     * The role the character plays in a chat.
     */
    @Keep
    data class CharacterRole(
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("roleName")
        val roleName: String? = null,
        @SerializedName("roleDescription")
        val roleDescription: String? = null,
    )

    /**
     * A role offered to the reader for a chat with the character.
     */
    @Keep
    data class UserRole(
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
    )
}

/*
 * Defines a JSON request body for Gson as one immutable data class. Each property has an explicit
 * @SerializedName, so renaming a Kotlin property leaves the JSON key unchanged. Text fields and
 * the three flags are non-null, while the image links, illustratorName, tags, roles and reference
 * lists may be null.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import com.google.gson.annotations.SerializedName

/**
 * The class does no validation: visibility can be any string, and every list is sent as given,
 * with each defaultUserRoles entry serialized through DefaultUserRoleRequest.
 */
data class CreateCharacterRequest(
    @SerializedName("name") val name: String,
    @SerializedName("tagline") val tagline: String,
    @SerializedName("bio") val bio: String,
    @SerializedName("illustratorName") val illustratorName: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("backgroundImageUrl") val backgroundImageUrl: String?,
    @SerializedName("description") val description: String,
    @SerializedName("greeting") val greeting: String,
    @SerializedName("roleName") val roleName: String,
    @SerializedName("roleDescription") val roleDescription: String,
    @SerializedName("visibility") val visibility: String,
    @SerializedName("isImageAiGenerated") val isImageAiGenerated: Boolean,
    @SerializedName("isMatureContent") val isMatureContent: Boolean,
    @SerializedName("isPromoAllowed") val isPromoAllowed: Boolean,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("defaultUserRoles") val defaultUserRoles: List<DefaultUserRoleRequest>?,
    @SerializedName("referencedStories") val referencedStories: List<String>?,
    @SerializedName("referencedEbooks") val referencedEbooks: List<String>?,
    @SerializedName("referencedComics") val referencedComics: List<String>?,
)

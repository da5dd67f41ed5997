/*
 * Carries a character's editable data as Gson parses it from JSON, with each @SerializedName key
 * matching its property name. Every text field, flag and list is nullable, so a key missing from
 * the payload comes through as null. Default user roles nest as AiCharacterForEditDefaultUserRole
 * objects. Tags and referenced stories, ebooks and comics stay plain string lists.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * As a data class it compares by value and offers copy() for an altered instance, leaving the
 * parsed one unchanged. Visibility arrives as a raw string, not an enum.
 */
@Keep
data class AiCharacterForEditModel(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "tagline")
    val tagline: String?,
    @SerializedName(value = "bio")
    val bio: String?,
    @SerializedName(value = "illustratorName")
    val illustratorName: String?,
    @SerializedName(value = "imageUrl")
    val imageUrl: String?,
    @SerializedName(value = "backgroundImageUrl")
    val backgroundImageUrl: String?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "greeting")
    val greeting: String?,
    @SerializedName(value = "roleName")
    val roleName: String?,
    @SerializedName(value = "roleDescription")
    val roleDescription: String?,
    @SerializedName(value = "visibility")
    val visibility: String?,
    @SerializedName(value = "isImageAiGenerated")
    val isImageAiGenerated: Boolean?,
    @SerializedName(value = "isMatureContent")
    val isMatureContent: Boolean?,
    @SerializedName(value = "isPromoAllowed")
    val isPromoAllowed: Boolean?,
    @SerializedName(value = "isVisibilityLocked")
    val isVisibilityLocked: Boolean?,
    @SerializedName(value = "isLocked")
    val isLocked: Boolean?,
    @SerializedName(value = "tags")
    val tags: List<String>?,
    @SerializedName(value = "defaultUserRoles")
    val defaultUserRoles: List<AiCharacterForEditDefaultUserRole>?,
    @SerializedName(value = "referencedStories")
    val referencedStories: List<String>?,
    @SerializedName(value = "referencedEbooks")
    val referencedEbooks: List<String>?,
    @SerializedName(value = "referencedComics")
    val referencedComics: List<String>?,
)

/*
 * Holds the state of an AI character creation form in one immutable data class: the text fields,
 * profile, background and role images, visibility and content flags, tags, user roles, related
 * novels, and loading and validation state. Because it is a data class, a changed state is made
 * with the generated copy, and two instances are equal when all their fields match.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

import android.net.Uri

import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel

/**
 * Every parameter has a default, so AiCharacterCreateUiModel() gives an empty form: blank text,
 * status PRIVATE, no tags, roles or novels, save enabled and no validation errors. Each image can
 * be held as a String URL, a local Uri, or both, and all of these start as null.
 */
data class AiCharacterCreateUiModel(
    val name: String = "",
    val tagline: String = "",
    val bio: String = "",
    val imageUrl: String? = null,
    val imageUri: Uri? = null,
    val backgroundImageUrl: String? = null,
    val backgroundImageUri: Uri? = null,
    val description: String = "",
    val greeting: String = "",
    val roleName: String = "",
    val roleDescription: String = "",
    val status: AiCharacterStatus? = AiCharacterStatus.PRIVATE,
    val isVisibilityLocked: Boolean = false,
    val isLocked: Boolean = false,
    val isImageAiGenerated: Boolean? = null,
    val profileImageFromAi: Boolean = false,
    val coverImageFromAi: Boolean = false,
    val isMatureContent: Boolean = false,
    val isPromoAllowed: Boolean = false,
    val tags: List<AiCharacterTagUiModel> = emptyList(),
    val defaultUserRoles: List<AiCharacterUserRoleUiModel> = emptyList(),
    val relatedNovels: List<AiCharacterRelatedContentItemUiModel> = emptyList(),
    val conceptDescription: String = "",
    val profileImageGeneratedOriginalUri: Uri? = null,
    val personality: String = "",
    val role: String = "",
    val characterRoleImageUrl: String? = null,
    val isAiCharacterCreationEnabled: Boolean = false,
    val isShowOnCreatePage: Boolean = false,
    val illustratorName: String = "",
    val isCustomizable: Boolean = false,
    val isLoading: Boolean = false,
    val isSaveEnabled: Boolean = true,
    val validationErrors: AiCharacterValidationErrors? = null
)

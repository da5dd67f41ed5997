/*
 * Carries all inputs for creating a character as one immutable data class, so equality, copy and
 * toString come with it.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

import android.net.Uri

data class CreateCharacterParams(
    val melnevexId: String,
    val name: String,
    val tagline: String,
    val bio: String,
    val illustratorName: String,
    val description: String,
    val greeting: String,
    val profileImageUri: Uri?,
    val profileImageUrl: String?,
    val coverImageUri: Uri?,
    val coverImageUrl: String?,
    val visibility: String,
    val roleName: String,
    val roleDescription: String,
    val isImageAiGenerated: Boolean,
    val isMatureContent: Boolean,
    val isPromoAllowed: Boolean,
    val userRoles: List<UserRoleParam>,
    val referencedStoryIds: List<String>,
    val referencedEbookIds: List<String>,
    val referencedComicIds: List<String>,
    val tags: List<String>,
)

package com.melnevex.tunwalai.android.usecase.ai_character_create

import android.net.Uri

/**
 * Represents the user's role for character creation or use case operations.
 *
 * @property name The name of the user character role.
 * @property description The description of the user character role.
 * @property imageUrl The URL of the user character image (can be null).
 * @property imageUri The URI of the user character image (can be null).
 * @property isOverriddenUserName Indicates if the user name is overridden.
 */
data class UserRoleParam(
    val name: String,
    val description: String,
    val imageUrl: String?,
    val imageUri: Uri?,
    val isOverriddenUserName: Boolean
)

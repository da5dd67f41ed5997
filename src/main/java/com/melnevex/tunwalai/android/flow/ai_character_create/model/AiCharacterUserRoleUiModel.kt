/*
 * A user role by id; text fields default empty, both image sources null, and isOverriddenUserName
 * true.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

import android.net.Uri

data class AiCharacterUserRoleUiModel(
    val id: String,
    val name: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val imageUri: Uri? = null,
    val isOverriddenUserName: Boolean = true,
)

/*
 * Holds the role editor's state: mode, optional role id, name and description, a remote image URL
 * or local image Uri, and loading and submitting flags.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.model

import android.net.Uri

data class AiCharacterYourRoleEditorUiState(
    val mode: AiCharacterYourRoleEditorMode,
    val roleId: String?,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val imageUri: Uri?,
    val isLoading: Boolean,
    val isSubmitting: Boolean,
    val isOverriddenUserName: Boolean,
)

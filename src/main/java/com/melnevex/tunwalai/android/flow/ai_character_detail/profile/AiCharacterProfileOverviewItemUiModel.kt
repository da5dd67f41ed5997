/*
 * Carries one profile's image URL, title and description; both flags default to false when
 * omitted.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

data class AiCharacterProfileOverviewItemUiModel(
    val profileImageUrl: String,
    val title: String,
    val description: String,
    val isCharacterRole: Boolean = false,
    val isImageBlurred: Boolean = false,
)

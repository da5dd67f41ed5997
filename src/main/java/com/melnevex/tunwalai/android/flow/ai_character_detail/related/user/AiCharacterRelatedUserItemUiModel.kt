/*
 * Holds one related user's id and display name, plus an optional avatar image URL and an optional
 * placeholder drawable.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.user

import androidx.annotation.DrawableRes

data class AiCharacterRelatedUserItemUiModel(
    val id: String,
    val displayName: String,
    val avatarImageUrl: String? = null,
    @param:DrawableRes val avatarPlaceholderResId: Int? = null,
)

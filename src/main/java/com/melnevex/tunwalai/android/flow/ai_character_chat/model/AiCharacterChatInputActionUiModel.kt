/*
 * Immutable state for one input action; the ImageVector icon ties this model to Compose.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

import androidx.compose.ui.graphics.vector.ImageVector

data class AiCharacterChatInputActionUiModel(
    val id: String,
    val label: String,
    val icon: ImageVector,
    val contentDescription: String,
)

/*
 * Describes a suggested-replies sheet: its title and suggestions, plus optional loading
 * placeholders and an error text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

internal data class AiCharacterChatSuggestedRepliesBottomSheetUiModel(
    val title: String,
    val suggestions: List<AiCharacterChatSuggestedReplyUiModel>,
    val isLoading: Boolean = false,
    val loadingPlaceholderCount: Int = 0,
    val errorMessage: String? = null,
)

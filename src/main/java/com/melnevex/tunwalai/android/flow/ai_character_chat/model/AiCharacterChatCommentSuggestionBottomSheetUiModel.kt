/*
 * Wraps the suggestion words and keeps them in the order the caller supplies.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatCommentSuggestionBottomSheetUiModel(
    val suggestionWords: List<String>,
)

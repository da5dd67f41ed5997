/*
 * Builds the action bar UI model, supplying a name-based chat label when the caller gives none.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar

/**
 * Default UI model factory — keeps mapping logic in one place.
 * Chat label default: "แชทกับ{characterName}" (Thai) or "แชทกับเธอ" fallback.
 */
object AiCharacterDetailActionBarDefaults {
    /**
     * Only a null label falls back; an explicit blank label is kept, and the model then hides
     * continue chat.
     */
    fun uiModel(
        state: AiCharacterDetailActionBarState = AiCharacterDetailActionBarState.Full,
        characterName: String? = null,
        continueChatLabel: String? = null,
        showEdit: Boolean = false,
        isLiked: Boolean = false
    ): AiCharacterDetailActionBarUiModel {
        return AiCharacterDetailActionBarUiModel(
            state = state,
            continueChatLabel = continueChatLabel ?: continueChatLabel(characterName),
            showEdit = showEdit,
            isLiked = isLiked
        )
    }

    fun continueChatLabel(characterName: String?): String {
        // Null or whitespace-only names, such as "  ", become empty and take the fixed fallback
        // label; other names are trimmed and appended to the prefix.
        val safeName = characterName?.trim().orEmpty()
        return if (safeName.isEmpty()) {
            "\u0e41\u0e0a\u0e17\u0e01\u0e31\u0e1a\u0e40\u0e18\u0e2d"
        } else {
            "\u0e41\u0e0a\u0e17\u0e01\u0e31\u0e1a$safeName"
        }
    }
}

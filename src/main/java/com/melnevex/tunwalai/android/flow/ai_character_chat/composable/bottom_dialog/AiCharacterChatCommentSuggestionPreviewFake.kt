/*
 * Supplies a fixed comment-suggestion bottom sheet model filled with sample data, for previews
 * that need content without loading real suggestions.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCommentSuggestionBottomSheetUiModel

object AiCharacterChatCommentSuggestionPreviewFake {
    /**
     * Eight short Thai phrases with emoji. They include long and short entries, so wrapping can be
     * checked.
     */
    val defaultUiModel = AiCharacterChatCommentSuggestionBottomSheetUiModel(
        suggestionWords = listOf(
            "แซ่บเวอร์ 👄🔥",
            "มันเสววว 🥵💦",
            "หลงไม่ไหวแล้ว 😘",
            "ดุมากกก 😍",
            "สนุกมาก จะมาคุยด้วยทุกวันเลย ❤️",
            "เริ่ดเลยล่ะ 💅🏻",
            "เหมือนสิ่งนั้นมาก 👀",
            "ตึกสูงใกล้ฉัน 🤸🏻🏢",
        )
    )
}

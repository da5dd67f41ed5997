/*
 * Holds a fixed, in-memory set of three chat history entries covering both unread and read states,
 * so list rows can be rendered without any data source. Only the first entry has a nonzero unread
 * count, and all three keep notifications on and show their image instead of the avatar
 * placeholder.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.previews

import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryItemUiModel

/**
 * Sample chat history items for Compose previews.
 */
object AiCharacterChatHistoryPreviewProvider {

    /**
     * The list is built once, when the object is first used. All three items share characterId "1"
     * but have distinct ids, so keying rows by id stays unique while keying by characterId would
     * collide.
     */
    val chatHistory: List<AiCharacterChatHistoryItemUiModel> = listOf(
        // Item 1: Unread
        AiCharacterChatHistoryItemUiModel(
            id = "1",
            characterImageUrl = "https://files.example/image/character/isu.png",
            showAvatarPlaceholder = false,
            title = "เรน",
            description = "เค้าอยากกินเมนปัง",
            timeLabel = "10:48 น.",
            unreadCount = 1,
            isNotify = true,
            characterId = "1",
        ),
        // Item 2: Read
        AiCharacterChatHistoryItemUiModel(
            id = "2",
            characterImageUrl = "https://files.example/image/character/jeane.png",
            showAvatarPlaceholder = false,
            title = "เจน",
            description = "เมื่อไหร่เจ้าชายจะกลับมาหาเธอสักที",
            timeLabel = "1 พ.ย.",
            unreadCount = 0,
            isNotify = true,
            characterId = "1",
        ),
        // Item 3: Read
        AiCharacterChatHistoryItemUiModel(
            id = "3",
            characterImageUrl = "https://files.example/image/character/aiden.png",
            showAvatarPlaceholder = false,
            title = "เอเดน",
            description = "ที่...สำหรับงานนั้นยังไม่ได้รับเอกสารชุดล่าสุดใช่ไหม",
            timeLabel = "31 ต.ค.",
            unreadCount = 0,
            isNotify = true,
            characterId = "1",
        ),
    )
}

/*
 * Supplies a fixed list of three chat continuation items as sample data. The items cover offline
 * with no unread messages, online with no unread messages, and offline with unread messages. All
 * avatar URLs are null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel

object Mock {

    /**
     * Each call builds a new list. Chat ids "1" to "3" pair with ai ids "char_1" to "char_3" in
     * the same order.
     */
    fun chatContinuationItemsDefault(): List<ChatContinuationItemUiModel> = listOf(
        ChatContinuationItemUiModel(
            chatId = "1",
            aiId = "char_1",
            aiName = "Character 1",
            avatarUrl = null,
            lastMessage = "Sample preview 1",
            isOnline = false,
            hasUnread = false
        ),
        ChatContinuationItemUiModel(
            chatId = "2",
            aiId = "char_2",
            aiName = "Character 2",
            avatarUrl = null,
            lastMessage = "Sample preview 2",
            isOnline = true,
            hasUnread = false
        ),
        ChatContinuationItemUiModel(
            chatId = "3",
            aiId = "char_3",
            aiName = "Character 3",
            avatarUrl = null,
            lastMessage = "Sample preview 3",
            isOnline = false,
            hasUnread = true
        )
    )
}

/*
 * Builds a new ChatContinuationItemUiModel on each call, with fixed sample values, no image, and
 * unread and enable both false.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel

object FakeUi {

    fun chatContinuationItemDefault() = ChatContinuationItemUiModel(
        id = "1",
        aiCharacterId = "char_1",
        name = "Character Name",
        image = null,
        lastMessagePreview = "Sample preview text",
        unread = false,
        enable = false,
    )

}

/*
 * Adapts a per-item content-type function to an index-based lookup by reading the item at that
 * index from the given list; out-of-range indexes throw.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareSelectableMessageUiModel

private class ItemContentTypeLookup(
    private val contentType: (AiCharacterChatShareSelectableMessageUiModel) -> Any?,
    private val items: List<AiCharacterChatShareSelectableMessageUiModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

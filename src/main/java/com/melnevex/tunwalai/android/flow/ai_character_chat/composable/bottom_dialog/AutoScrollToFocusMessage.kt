/*
 * Scrolls the list once to the focus message, unless that message is already visible.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareDialogUiModel

internal suspend fun autoScrollToFocusMessage(
    uiModel: AiCharacterChatShareDialogUiModel,
    listState: LazyListState,
    hasAutoScrolled: MutableState<Boolean>,
) {
    val focusMessageId = uiModel.focusMessageId
    // A null or blank id returns without setting the flag, so a later call can still scroll.
    if (hasAutoScrolled.value || focusMessageId.isNullOrBlank()) return

    val targetIndex = uiModel.messages.indexOfFirst { it.id == focusMessageId }
    if (targetIndex >= 0) {
        val isVisible =
            listState.layoutInfo.visibleItemsInfo.any { visibleItem -> visibleItem.key == focusMessageId }
        if (!isVisible) {
            listState.scrollToItem(targetIndex)
        }
    }
    // Set even when no message matches, so a missing id is not searched again.
    hasAutoScrolled.value = true
}

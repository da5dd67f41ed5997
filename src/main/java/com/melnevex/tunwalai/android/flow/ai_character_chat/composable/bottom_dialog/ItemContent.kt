/*
 * Renders one selectable message row and decides what a click does: toggle the message or show the
 * limit dialog.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareSelectableMessageUiModel

@Composable
internal fun LazyItemScope.ItemContent(
    index: Int,
    items: List<AiCharacterChatShareSelectableMessageUiModel>,
    uiModel: AiCharacterChatShareDialogUiModel,
    isLimitDialogVisible: MutableState<Boolean>,
    onMessageToggle: (String) -> Unit,
) {
    val item = items[index]
    // Selection is read from the ui model's id set, not from the item itself.
    val isSelected = uiModel.selectedIds.contains(item.id)
    // Keys include uiModel so the remembered click lambda sees the current selection count;
    // without it a stale size could pass the limit check.
    val onItemClick: () -> Unit =
        remember(isSelected, uiModel, isLimitDialogVisible, onMessageToggle, item) {
            {
                // At most five messages can be selected; further selections show the limit dialog.
                if (isSelected || uiModel.selectedIds.size < 5) {
                    // Selected items always reach here, so deselecting works even at the limit.
                    onMessageToggle(item.id)
                } else {
                    isLimitDialogVisible.value = true
                }
            }
        }

    AiCharacterChatShareSelectableItem(
        message = item,
        isSelected = isSelected,
        onClick = onItemClick,
    )
}

/*
 * The history screen's state as one immutable value: loading and refresh flags, search text, the
 * rows, the row whose options are open, any pending delete dialog, and the paging status.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.model

data class AiCharacterChatHistoryUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val searchQuery: String = "",
    val items: List<AiCharacterChatHistoryItemUiModel> = emptyList(),
    val selectedItem: AiCharacterChatHistoryItemUiModel? = null,
    val isOptionsVisible: Boolean = false,
    val deleteDialog: AiCharacterChatHistoryDeleteDialogUiModel? = null,
    val loadMoreState: AiCharacterChatHistoryLoadMoreState = AiCharacterChatHistoryLoadMoreState.Idle
)

/*
 * Connects the history screen to the activity. Almost every callback is passed through unchanged.
 * Only a tap on a chat is handled here: it starts the chat activity for the tapped item.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable.AiCharacterChatHistoryScreen
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryUiState

/**
 * The chat history screen as the activity shows it: the view model's callbacks are passed through,
 * and a tap on a chat opens that chat.
 */
@Composable
fun AiCharacterChatHistoryContent(
    uiState: AiCharacterChatHistoryUiState,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onSearchQueryDebounced: (String) -> Unit,
    onHistoryOptionsClick: (String) -> Unit,
    onOptionsDismissed: () -> Unit,
    onDeleteChatClick: (String) -> Unit,
    onDeleteChatConfirmed: () -> Unit,
    onDeleteChatDialogDismissed: () -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because a CompositionLocal can't be read inside the
    // click lambda. The tap handler captures it.
    val context = LocalContext.current
    // Some parameters change name on the way through: onSearchQueryChanged becomes
    // onSearchQueryChange, onDeleteChatDialogDismissed becomes onDeleteChatDismissed, and
    // onRetryLoadMore becomes onLoadMoreRetry. The intent is built from the item's id, characterId
    // and title, with the fixed source tag "chat_history".
    AiCharacterChatHistoryScreen(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        onBackClick = onBackClick,
        onSearchQueryChange = onSearchQueryChanged,
        onSearchQueryDebounced = onSearchQueryDebounced,
        onHistoryClick = { item ->
            context.startActivity(
                AiCharacterChatActivity.createIntent(
                    context = context,
                    chatId = item.id,
                    characterId = item.characterId,
                    characterName = item.title,
                    source = "chat_history",
                ),
            )
        },
        onHistoryOptionsClick = onHistoryOptionsClick,
        onOptionsDismissed = onOptionsDismissed,
        onDeleteChatClick = onDeleteChatClick,
        onDeleteChatConfirmed = onDeleteChatConfirmed,
        onDeleteChatDismissed = onDeleteChatDialogDismissed,
        onRetry = onRetry,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onLoadMoreRetry = onRetryLoadMore,
    )
}

/*
 * Builds the chat screen body as a full-size box that draws a scrolling message list with a top
 * bar laid over its top edge. The list shows a header item, then an optional load-more indicator,
 * then one item per message keyed by message id. Each message item receives the chat state, the id
 * of the last AI message and the message action callbacks. The top bar receives the back, comment,
 * option and top-up callbacks along with the balance model. All state and callbacks arrive through
 * the constructor, so invoke only needs the scaffold padding.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel

/**
 * Holds the state and callbacks that invoke renders. A new instance with different message
 * callbacks changes the remember keys below and rebuilds the list content.
 */
internal class AiCharacterChatScreenContent(
    // State data
    private val contentState: AiCharacterChatUiState.Success,
    private val listState: LazyListState,
    private val isShowInitialLoading: Boolean,
    private val isShowLoadmore: Boolean,

    // Chat message actions
    private val onReCreateMessageClick: () -> Unit,
    private val onShareMessageClick: (messageId: String) -> Unit,
    private val onEditMessageClick: (messageId: String) -> Unit,
    private val onDeleteMessageClick: (messageId: String) -> Unit,
    private val onContinueChatClick: () -> Unit,
    private val onUseOriginalRegeneratedMessageClick: (messageId: String) -> Unit,
    private val onUseNewRegeneratedMessageClick: (messageId: String) -> Unit,

    // Top bar actions
    private val onBackClick: () -> Unit,
    private val onOptionClick: () -> Unit,
    private val onCommentClick: () -> Unit,
    private val balanceState: BalanceCoinStateModel,
    private val onTopUpClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        val ui = contentState
        val messages = ui.messages

        // Scans from the end of the list. For messages [user u1, ai a1, user u2, ai a2] it picks
        // a2, and it is null when no AI message exists.
        val lastAiMessage = messages.findLast { it is AiCharacterChatAiMessageUiModel }

        // Passed unchanged to every item and used as a remember key, so the list content is
        // rebuilt whenever the last AI message changes.
        val triggerMessageId = lastAiMessage?.id

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // The list-building lambda is recreated only when one of these keys changes. New
            // messages reach it through the ui key, because messages is read from ui. The top-bar
            // callbacks and the balance are not keys, since only the top bar uses them.
            val content = remember(
                isShowInitialLoading,
                ui,
                isShowLoadmore,
                triggerMessageId,
                onReCreateMessageClick,
                onShareMessageClick,
                onEditMessageClick,
                onDeleteMessageClick,
                onContinueChatClick,
                onUseOriginalRegeneratedMessageClick,
                onUseNewRegeneratedMessageClick
            ) {
                { listScope: LazyListScope ->

                    listScope.item(key = "header") {
                        AiCharacterChatHeaderContent(
                            isShowInitialLoading = isShowInitialLoading,
                            chatState = ui
                        )
                    }

                    // isShowLoadmore is a remember key, so flipping it rebuilds the lambda and
                    // adds or removes this item between the header and the messages.
                    if (isShowLoadmore) {
                        // LazyColumn keys must be unique, so "header" and "loadMore" must never
                        // equal a message id.
                        listScope.item(key = "loadMore") {
                            LoadMoreIndicator()
                        }
                    }

                    // -------- Messages --------
                    listScope.items(
                        count = messages.size,
                        key = { index -> messages[index].id },
                        contentType = { null }) { index ->
                        // Pass message actions to the item
                        AiCharacterMessageItem(
                            message = messages[index],
                            triggerMessageId = triggerMessageId,
                            chatState = ui,
                            onReCreateMessageClick = onReCreateMessageClick,
                            onShareMessageClick = onShareMessageClick,
                            onEditMessageClick = onEditMessageClick,
                            onDeleteMessageClick = onDeleteMessageClick,
                            onContinueChatClick = onContinueChatClick,
                            onUseOriginalRegeneratedMessageClick = onUseOriginalRegeneratedMessageClick,
                            onUseNewRegeneratedMessageClick = onUseNewRegeneratedMessageClick,
                        )
                    }
                }
            }

            // The 56dp top padding leaves room for the top bar, which is drawn later in the Box
            // over the top of the list. listState is owned by the caller, so the scroll position
            // lives outside this class.
            LazyColumn(
                modifier = Modifier.Companion.fillMaxSize(), state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = 56.dp, end = 16.dp, bottom = 16.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(24.dp),
                content = content
            )
            val isShareEnabled = !ui.isLocked
            val isEditMessageEnabled = !ui.isLocked

            // Drawn after the LazyColumn, so it sits above the list. The comment callback drives
            // the bar's secondary action, and top-up is wired to the balance click.
            AiCharacterChatTopBar(
                // Top bar actions and UI state
                onBackClick = onBackClick,
                onSecondaryClick = onCommentClick,
                onOptionClick = onOptionClick,
                modifier = Modifier.align(alignment = Alignment.TopCenter).padding(horizontal = 8.dp),
                model = balanceState,
                onBalanceClick = onTopUpClick,
            )
        }
    }
}

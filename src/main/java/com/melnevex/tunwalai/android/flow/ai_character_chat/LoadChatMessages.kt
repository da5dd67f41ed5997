/*
 * Loads one page of chat messages into the UI state, where a null cursor means the first page. A
 * first-page load with no messages on screen switches to a Loading state and, if it fails, to a
 * full Error state. Other loads keep the messages already shown and report failure only through a
 * snackbar. The fetch runs on the IO dispatcher, and isLoadingMessages is set for the whole call
 * and cleared on every exit path.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageLoadState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import timber.log.Timber

internal suspend fun AiCharacterChatViewModel.loadChatMessages(cursor: String?) {
    val isFirstPageLoad = cursor == null
    // The blocking error path applies only to a first page with no messages shown yet, and
    // ensureSuccessState is called only when cursor is null.
    val showBlockingError = isFirstPageLoad && ensureSuccessState().messages.isEmpty()

    if (showBlockingError) {
        _uiState.update {
            val currentSuccess = when (it) {
                is AiCharacterChatUiState.Success -> it
                AiCharacterChatUiState.Loading,
                AiCharacterChatUiState.Empty,
                is AiCharacterChatUiState.Error -> buildInitialSuccessState()
            }
            currentSuccess.copy(
                loadState = AiCharacterChatMessageLoadState.Loading,
            )
        }
        syncInputSendAvailability()
    }
    isLoadingMessages = true

    val response = runCatching {
        withContext(dispatcher.io) {
            fetchChatMessages(cursor)
        }
    }.getOrElse { exception ->
        if (exception is CancellationException) {
            isLoadingMessages = false
            throw exception
        }
        Timber.e(
            exception,
            "Failed to load AI chat messages for %s",
            chatId,
        )
        // A blocking failure replaces the whole state with Error, using the exception message or a
        // fixed fallback text.
        if (showBlockingError) {
            _uiState.value = AiCharacterChatUiState.Error(
                message = exception.message
                    ?: "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง",
            )
        } else {
            // A non-blocking failure keeps the loaded messages and only returns loadState to Idle.
            _uiState.update {
                val currentSuccess = when (it) {
                    is AiCharacterChatUiState.Success -> it
                    AiCharacterChatUiState.Loading,
                    AiCharacterChatUiState.Empty,
                    is AiCharacterChatUiState.Error -> buildInitialSuccessState()
                }
                currentSuccess.copy(
                    loadState = AiCharacterChatMessageLoadState.Idle,
                )
            }
            syncInputSendAvailability()
        }
        _events.emit(
            AiCharacterChatEvent.ShowSnackbar(
                messageRes = R.string.load_chat_message_failed,
                type = SnackbarType.Error,
            ),
        )
        isLoadingMessages = false
        return
    }

    // The pagination fields are stored before mapping, so the next call for older messages
    // continues from response.pagination.next.
    nextCursor = response.pagination.next
    hasReachedEnd = response.pagination.isEnd

    val mappedItems = messageUiModelMapper.mapList(
        messages = response.items,
        chatDetail = _chatDetail.value,
        header = ensureSuccessState().header,
    )

    _uiState.update { current ->
        val currentSuccess = when (current) {
            is AiCharacterChatUiState.Success -> current
            AiCharacterChatUiState.Loading,
            AiCharacterChatUiState.Empty,
            is AiCharacterChatUiState.Error -> buildInitialSuccessState()
        }
        currentSuccess.copy(
            // Older pages are prepended; duplicates keep the newly loaded entry.
            messages = if (isFirstPageLoad) {
                mappedItems
            } else {
                (mappedItems + currentSuccess.messages).distinctBy { it.id }
            },
            loadState = AiCharacterChatMessageLoadState.Idle,
            hasReachedEnd = hasReachedEnd,
        )
    }
    syncInputSendAvailability()
    isLoadingMessages = false
}

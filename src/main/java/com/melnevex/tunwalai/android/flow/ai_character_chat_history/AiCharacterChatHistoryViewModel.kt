/*
 * Holds the state of a paged, searchable chat-history list and turns user actions on it into UI
 * state and one-off snackbar events. Pages come from the history use case one cursor at a time and
 * collect in a private full list. The screen sees only that list filtered by the current search
 * text. Pagination progress sits in a private mutable holder, and an in-flight flag lets only one
 * page load run at a time. Delete goes through three steps: pick an options item, open the confirm
 * dialog, then confirm.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatHistoryUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatHistoryUseCase
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.event.AiCharacterChatHistoryEvent
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.mapper.AiCharacterChatHistoryUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryLoadMoreState
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryUiState
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

class AiCharacterChatHistoryViewModel(
    private val getChatHistoryUseCase: GetChatHistoryUseCase,
    private val deleteChatHistoryUseCase: DeleteChatHistoryUseCase,
    private val dispatcher: CoroutineDispatcherProvider,
) : ViewModel() {
    /**
     * Starts in the loading state because the init block requests the first page right away.
     */
    private val _uiState = MutableStateFlow(
        AiCharacterChatHistoryUiState(
            isLoading = true,
        ),
    )
    val uiState: StateFlow<AiCharacterChatHistoryUiState> = _uiState.asStateFlow()

    /**
     * Holds every loaded item before filtering. Options lookup, delete and search all work from
     * this list, not from the filtered items in the UI state.
     */
    private var allItems: List<AiCharacterChatHistoryItemUiModel> = emptyList()
    /**
     * Set before a page request is launched and cleared in its finally block, so loadMore,
     * retryLoadMore and refresh do nothing while a request is running.
     */
    private var isLoadingPage = false
    private val paginationState = PaginationState(
        nextCursor = INITIAL_CURSOR,
        isEnd = false,
        hasRequestedFirstPage = false,
    )

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val _events = MutableSharedFlow<AiCharacterChatHistoryEvent>()
    val events: SharedFlow<AiCharacterChatHistoryEvent> = _events.asSharedFlow()

    init {
        loadNextPage()
    }

    fun onSearchQueryChanged(query: String) {
        // Stores only the text. The visible items change only when onSearchQueryDebounced runs.
        _uiState.update { current ->
            current.copy(searchQuery = query)
        }
    }

    fun onSearchQueryDebounced(query: String) {
        val filteredItems = filterItems(
            source = allItems,
            query = query,
        )
        _uiState.update { current ->
            current.copy(items = filteredItems)
        }
    }

    fun onHistoryOptionsClick(itemId: String) {
        // Searches the full list, so an item hidden by the current filter can still be selected.
        // An unknown id does nothing.
        val selectedItem = allItems.firstOrNull { item ->
            item.id == itemId
        } ?: return

        // Opening the options clears any delete dialog still showing, so the two are never visible
        // together.
        _uiState.update { current ->
            current.copy(
                selectedItem = selectedItem,
                isOptionsVisible = true,
                deleteDialog = null,
            )
        }
    }

    fun onOptionsDismissed() {
        _uiState.update { current ->
            current.copy(isOptionsVisible = false)
        }
    }

    fun onDeleteChatClick(chatId: String) {
        val currentSelectedItem = _uiState.value.selectedItem
        // Acts only on the item already chosen through onHistoryOptionsClick. A stale or
        // mismatched id is ignored.
        if (currentSelectedItem == null || currentSelectedItem.id != chatId) {
            return
        }

        _uiState.update { current ->
            current.copy(
                isOptionsVisible = false,
                deleteDialog = AiCharacterChatHistoryDeleteDialogUiModel(
                    itemId = currentSelectedItem.id,
                    characterName = currentSelectedItem.title,
                ),
            )
        }
    }

    fun onDeleteChatConfirmed() {
        val dialogState = _uiState.value.deleteDialog ?: return

        viewModelScope.launch {
            runCatching {
                // The delete runs on the io dispatcher, while the list and state updates after it
                // run back on the viewModelScope context.
                withContext(dispatcher.io) {
                    deleteChatHistoryUseCase.execute(dialogState.itemId)
                }
                // The item leaves the local list only after the delete call returns without
                // throwing. A failure leaves the list unchanged.
                allItems = allItems.filterNot { item ->
                    item.id == dialogState.itemId
                }
                // Filters again with the current query, so a deleted item vanishes from a filtered
                // view as well.
                val updatedItems = filterItems(
                    source = allItems,
                    query = _uiState.value.searchQuery,
                )
                _uiState.update { current ->
                    current.copy(
                        items = updatedItems,
                        selectedItem = null,
                        isOptionsVisible = false,
                        deleteDialog = null,
                    )
                }
                _events.emit(
                    AiCharacterChatHistoryEvent.ShowSnackbar(
                        messageRes = R.string.toast_ai_character_history_delete_success,
                    ),
                )
            }.onFailure { throwable ->
                Timber.e(throwable, "Failed to delete chat %s", dialogState.itemId)
                // On failure the dialog and selection are still cleared, so the user must reopen
                // the options to try again.
                _events.emit(
                    AiCharacterChatHistoryEvent.ShowSnackbar(
                        messageRes = R.string.toast_ai_character_history_delete_error,
                        type = SnackbarType.Error,
                    ),
                )
                _uiState.update { current ->
                    current.copy(
                        selectedItem = null,
                        isOptionsVisible = false,
                        deleteDialog = null,
                    )
                }
            }
        }
    }

    fun onDeleteChatDialogDismissed() {
        _uiState.update { current ->
            current.copy(deleteDialog = null)
        }
    }

    fun loadMore() {
        loadNextPage()
    }

    fun retryLoadMore() {
        loadNextPage()
    }

    /**
     * Ignored while a page is loading, so a refresh cannot race an in-flight request.
     */
    fun refresh() {
        if (isLoadingPage) {
            return
        }

        resetPaginationState()
        // When items already exist they stay on screen with the refresh indicator. When none
        // exist, the full loading state is shown instead. The first page that returns replaces the
        // list.
        val hasExistingItems = allItems.isNotEmpty()
        allItems = if (hasExistingItems) allItems else emptyList()

        _uiState.update { current ->
            current.copy(
                isLoading = !hasExistingItems,
                isRefreshing = hasExistingItems,
                items = allItems,
                selectedItem = null,
                isOptionsVisible = false,
                deleteDialog = null,
                loadMoreState = AiCharacterChatHistoryLoadMoreState.Idle,
            )
        }

        loadNextPage()
    }

    private fun loadNextPage() {
        if (isLoadingPage) {
            return
        }

        // Captured before launching because the coroutine sets hasRequestedFirstPage to true
        // before its callbacks check whether this was the first page.
        val isFirstPageRequest = !paginationState.hasRequestedFirstPage
        // End is only reported after a first page has been requested, so a reset pagination state
        // always fetches again.
        if (paginationState.hasRequestedFirstPage && paginationState.isEnd) {
            _uiState.update { current ->
                current.copy(loadMoreState = AiCharacterChatHistoryLoadMoreState.End)
            }
            return
        }

        // The first request always uses the initial cursor. Later requests use the stored next
        // cursor, and a null or blank cursor means no further page.
        val requestCursor = if (!paginationState.hasRequestedFirstPage) {
            INITIAL_CURSOR
        } else {
            paginationState.nextCursor?.takeIf { cursor ->
                cursor.isNotBlank()
            }
        }
        if (requestCursor == null) {
            paginationState.isEnd = true
            _uiState.update { current ->
                current.copy(loadMoreState = AiCharacterChatHistoryLoadMoreState.End)
            }
            return
        }

        isLoadingPage = true
        // A first-page load shows full loading unless a refresh indicator is already up. Later
        // pages show the load-more spinner instead.
        if (!paginationState.hasRequestedFirstPage) {
            _uiState.update { current ->
                current.copy(
                    isLoading = !current.isRefreshing,
                    loadMoreState = AiCharacterChatHistoryLoadMoreState.Idle,
                )
            }
        } else {
            _uiState.update { current ->
                current.copy(loadMoreState = AiCharacterChatHistoryLoadMoreState.Loading)
            }
        }

        viewModelScope.launch {
            try {
                // The mapCatching and onFailure chain catches errors from both the fetch and the
                // mapping.
                runCatching {
                    getChatHistoryUseCase.execute(requestCursor)
                }.mapCatching { response ->
                    val mappedItems = response?.items
                        .orEmpty()
                        .map(AiCharacterChatHistoryUiModelMapper::map)
                    // A first page replaces the list and later pages append to it. For example, 3
                    // existing items plus a page of 2 gives 5.
                    allItems = if (isFirstPageRequest) mappedItems else allItems + mappedItems
                    paginationState.hasRequestedFirstPage = true
                    // If the response or its pagination is null, the next cursor becomes null, so
                    // the list is marked ended.
                    paginationState.nextCursor = response?.pagination?.next
                    // The list ends when the server says so or no usable next cursor is returned
                    paginationState.isEnd = response?.pagination?.isEnd == true ||
                        paginationState.nextCursor.isNullOrBlank()

                    // Filters with the query as it is now, so search text typed during the load
                    // applies to the new page.
                    val filteredItems = filterItems(
                        source = allItems,
                        query = _uiState.value.searchQuery,
                    )
                    val updatedLoadMoreState = if (paginationState.isEnd) {
                        AiCharacterChatHistoryLoadMoreState.End
                    } else {
                        AiCharacterChatHistoryLoadMoreState.Idle
                    }

                    _uiState.update { current ->
                        current.copy(
                            isLoading = false,
                            isRefreshing = false,
                            items = filteredItems,
                            loadMoreState = updatedLoadMoreState,
                        )
                    }
                }.onFailure { throwable ->
                    Timber.e(throwable, "Failed to load AI chat history")
                    // Uses the exception's message when it has one, or a fixed fallback string
                    // otherwise.
                    val errorMessage = throwable.message ?: "ไม่สามารถโหลดข้อมูลได้"
                    // hasRequestedFirstPage stays false on failure, so a retry asks for the
                    // initial cursor again.
                    _uiState.update { current ->
                        if (isFirstPageRequest && allItems.isEmpty()) {
                            // This branch also clears isLoading, so the error shows in place of
                            // the full-screen loader when nothing is on screen.
                            current.copy(
                                isLoading = false,
                                isRefreshing = false,
                                loadMoreState = AiCharacterChatHistoryLoadMoreState.Error(errorMessage),
                            )
                        } else {
                            // When items are already shown, only the refresh indicator is cleared
                            // and the error appears in the load-more slot.
                            current.copy(
                                isRefreshing = false,
                                loadMoreState = AiCharacterChatHistoryLoadMoreState.Error(errorMessage),
                            )
                        }
                    }
                }
            } finally {
                // In finally so the guard is released on success, failure and cancellation alike.
                isLoadingPage = false
            }
        }
    }

    private fun filterItems(
        source: List<AiCharacterChatHistoryItemUiModel>,
        query: String,
    ): List<AiCharacterChatHistoryItemUiModel> {
        // Surrounding spaces are trimmed, and a blank query returns the source list itself
        // unfiltered.
        val normalizedQuery = query.trim()
        if (normalizedQuery.isBlank()) {
            return source
        }

        // Case-insensitive substring match on title or description. For example, the query " ann "
        // matches the title "Anna".
        return source.filter { item ->
            item.title.contains(normalizedQuery, ignoreCase = true) ||
                item.description.contains(normalizedQuery, ignoreCase = true)
        }
    }

    /**
     * Returns to the state before any request, so the next loadNextPage fetches the initial cursor
     * and replaces the full list.
     */
    private fun resetPaginationState() {
        paginationState.nextCursor = INITIAL_CURSOR
        paginationState.isEnd = false
        paginationState.hasRequestedFirstPage = false
    }

    /**
     * Mutable and private, so it is changed in place and never exposed through the UI state.
     */
    private data class PaginationState(
        var nextCursor: String?,
        var isEnd: Boolean,
        var hasRequestedFirstPage: Boolean,
    )

    companion object {
        private const val INITIAL_CURSOR = "page-0"
    }
}

/*
 * Loads a member's own characters one cursor-based page at a time into a single UI state flow,
 * filtered by the selected visibility and banned flags. loadCharacters and selectFilter reset
 * paging, publish a fresh loading state and request the first page. loadMore and retryLoadMore
 * request the next page from the stored cursor. All entry points share the paging fields, which
 * change only when a page arrives, and a generation counter stops a cancelled request from
 * clearing the busy flag of the request that replaced it.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.flow.my_story.dream_chat.domain.GetOwnCharacterUseCase

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class MyStoryDreamChatViewModel(
    private val getOwnCharacterUseCase: GetOwnCharacterUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MyStoryDreamChatUiState())
    val uiState: StateFlow<MyStoryDreamChatUiState> = _uiState.asStateFlow()

    /**
     * Set only by loadCharacters. Until then loadNextPage returns at once and selectFilter only
     * records the filter.
     */
    private var currentMemberId: String? = null
    private var currentFilter: MyStoryDreamChatFilter = MyStoryDreamChatFilter.All
    private var nextCursor: String? = DEFAULT_FIRST_CURSOR
    private var isEnd = false
    private var hasRequestedFirstPage = false
    private var isLoadingPage = false
    private var loadJob: Job? = null
    /**
     * Increases once per launched request. Only the request whose number still matches may clear
     * isLoadingPage.
     */
    private var loadGeneration = 0

    fun loadCharacters(memberId: String, forceRefresh: Boolean = false) {
        if (memberId.isBlank()) return

        val memberChanged = currentMemberId != memberId
        // With the same member, a loaded list and no forceRefresh, nothing happens. While
        // hasLoaded is still false, a repeat call restarts the load.
        val shouldReload = forceRefresh || memberChanged || !_uiState.value.hasLoaded
        if (!shouldReload) return

        // Cancelled before paging is reset, so the previous request stops before a new first page
        // is requested.
        loadJob?.cancel()
        currentMemberId = memberId
        resetPaging()

        _uiState.value = MyStoryDreamChatUiState(
            selectedFilter = currentFilter,
            isLoading = true,
        )

        loadNextPage(isInitial = true)
    }

    fun selectFilter(filter: MyStoryDreamChatFilter) {
        // Choosing the same filter again is ignored once a page has loaded. Before that, it still
        // triggers a load.
        if (currentFilter == filter && _uiState.value.hasLoaded) return

        currentFilter = filter
        val memberId = currentMemberId
        // Without a member, the filter is only remembered, and the next loadCharacters uses it.
        if (memberId.isNullOrBlank()) {
            _uiState.update { state ->
                state.copy(selectedFilter = filter)
            }
            return
        }

        loadJob?.cancel()
        resetPaging()
        _uiState.value = MyStoryDreamChatUiState(
            selectedFilter = currentFilter,
            isLoading = true,
        )
        loadNextPage(isInitial = true)
    }

    fun loadMore() {
        loadNextPage(isInitial = false)
    }

    /**
     * Shares the loadMore path because the cursor only advances on success, so a retry asks for
     * the same page that failed.
     */
    fun retryLoadMore() {
        loadNextPage(isInitial = false)
    }

    fun deleteCharacter(characterId: String) {
        if (characterId.isBlank()) return

        Timber.d("Delete dream chat character is waiting for implement. id=%s", characterId)
    }

    private fun loadNextPage(isInitial: Boolean) {
        val memberId = currentMemberId ?: return
        // Only one page request runs at a time, so loadMore calls made while one is running are
        // dropped.
        if (isLoadingPage) return

        // Example: the first call requests DEFAULT_FIRST_CURSOR. If that page returns nextCursor
        // "c2" with isEnd false, loadMore requests "c2". Once isEnd is true, or the cursor is null
        // or blank, no request is made.
        val requestCursor = when {
            !hasRequestedFirstPage || isInitial -> DEFAULT_FIRST_CURSOR
            isEnd -> null
            !nextCursor.isNullOrBlank() -> nextCursor
            else -> null
        }

        // The end of the list is reported through loadMoreState End without calling the use case.
        if (requestCursor.isNullOrBlank()) {
            _uiState.update { state ->
                state.copy(loadMoreState = MyStoryDreamChatLoadMoreState.End)
            }
            return
        }

        isLoadingPage = true
        if (isInitial) {
            _uiState.update { state ->
                state.copy(
                    isLoading = true,
                    error = null,
                    characters = emptyList(),
                    totalCharacterCount = 0,
                    loadMoreState = MyStoryDreamChatLoadMoreState.Idle,
                    selectedFilter = currentFilter,
                )
            }
        } else {
            _uiState.update { state ->
                state.copy(
                    loadMoreState = MyStoryDreamChatLoadMoreState.Loading,
                )
            }
        }

        // Captured before launch so the finally block can tell whether a newer request has started
        // since.
        val generation = ++loadGeneration
        loadJob = viewModelScope.launch {
            try {
                val page = getOwnCharacterUseCase.execute(
                    GetOwnCharacterUseCase.Params(
                        cursor = requestCursor,
                        visibility = currentFilter.visibilityQuery,
                        isBanned = currentFilter.isBanned,
                    )
                )
                val mapped = page.items.map(MyStoryDreamChatCharacterMapper::map)
                // Paging fields are updated only here, after a successful page.
                hasRequestedFirstPage = true
                nextCursor = page.nextCursor
                isEnd = page.isEnd
                _uiState.update { state ->
                    state.copy(
                        characters = if (isInitial) mapped else state.characters + mapped,
                        totalCharacterCount = page.total,
                        selectedFilter = currentFilter,
                        isLoading = false,
                        hasLoaded = true,
                        error = null,
                        loadMoreState = if (page.isEnd) {
                            MyStoryDreamChatLoadMoreState.End
                        } else {
                            MyStoryDreamChatLoadMoreState.Idle
                        },
                    )
                }
            } catch (cause: CancellationException) {
                // Rethrown so that cancellation is not reported as a load error by the catch
                // below.
                throw cause
            } catch (cause: Throwable) {
                Timber.e(cause, "Failed to load my dream chat characters for %s", memberId)
                _uiState.update { state ->
                    if (isInitial && state.characters.isEmpty()) {
                        state.copy(
                            totalCharacterCount = 0,
                            isLoading = false,
                            error = cause,
                            selectedFilter = currentFilter,
                        )
                    } else {
                        state.copy(
                            isLoading = false,
                            loadMoreState = MyStoryDreamChatLoadMoreState.Error(
                                cause.message ?: "Unable to load characters",
                            ),
                            selectedFilter = currentFilter,
                        )
                    }
                }
            } finally {
                // An older, cancelled job that finishes after a newer request has started leaves
                // that request's busy flag set.
                if (generation == loadGeneration) {
                    isLoadingPage = false
                }
            }
        }
    }

    private fun resetPaging() {
        nextCursor = DEFAULT_FIRST_CURSOR
        isEnd = false
        hasRequestedFirstPage = false
        // Cleared here because a cancelled job's finally no longer matches the generation, which
        // lets the following first-page request start right away.
        isLoadingPage = false
    }

    companion object {
        private const val DEFAULT_FIRST_CURSOR = "page-0"
    }
}

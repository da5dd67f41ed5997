/*
 * Pages through a member's characters with the use case and publishes the list, loading flags,
 * errors and the load-more footer state as one StateFlow. loadCharacters resets the paging fields
 * and bumps a generation counter, and every load call then goes through loadNextPage. That method
 * picks a page token, marks loading in the state and launches a coroutine. A response or failure
 * from an older generation is dropped, so a late reply for an earlier member never lands in the
 * current list. Deletions change only the local list and fetch nothing.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.domain.GetCharacterAiDetailByUserIdUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileDreamChatViewModel(
    private val getCharacterAiDetailByUserIdUseCase: GetCharacterAiDetailByUserIdUseCase,
) : ViewModel() {

    companion object {
        private const val INITIAL_PAGE_TOKEN = "page-0"
    }

    private val _uiState = MutableStateFlow(ProfileDreamChatUiState())
    val uiState: StateFlow<ProfileDreamChatUiState> = _uiState.asStateFlow()

    private var currentMemberId: String? = null
    /**
     * Holds the cursor returned by the last successful page. A failed request never advances it,
     * so a retry asks for the same page again.
     */
    private var nextCursor: String? = INITIAL_PAGE_TOKEN
    private var isEnd = false
    private var hasRequestedFirstPage = false
    private var isLoadingPage = false
    /**
     * Bumped by each accepted loadCharacters call. Launched coroutines capture it and discard
     * their outcome once it has changed.
     */
    private var loadGeneration = 0

    fun loadCharacters(profileId: ProfileIdModel) {
        val memberId = profileId.memberId
        // A blank id returns before any state is touched, so the previous member's list and cursor
        // stay in place.
        if (memberId.isBlank()) return

        currentMemberId = memberId
        nextCursor = INITIAL_PAGE_TOKEN
        isEnd = false
        hasRequestedFirstPage = false
        // isLoadingPage is cleared right after this, so the new first-page request can start while
        // an older one is still in flight. The older request's finally block won't clear the flag,
        // because its generation no longer matches.
        loadGeneration++
        isLoadingPage = false
        loadNextPage(isInitialLoad = true)
    }

    fun loadMore() {
        loadNextPage(isInitialLoad = false)
    }

    fun retryLoadMore() {
        loadNextPage(isInitialLoad = false)
    }

    fun onCharacterDeleted(characterId: String) {
        if (characterId.isBlank()) return
        _uiState.update { state ->
            val remaining = state.characters.filterNot { it.id == characterId }
            // When no item matches, the same state instance is returned, so the flow emits nothing
            // new.
            if (remaining.size == state.characters.size) return@update state
            state.copy(
                characters = remaining,
                loadMoreState = if (remaining.isEmpty()) ProfileDreamChatLoadMoreState.End else state.loadMoreState
            )
        }
    }

    private fun loadNextPage(isInitialLoad: Boolean) {
        // Until loadCharacters has run with a non-blank id, every load call stops here.
        val memberId = currentMemberId ?: return
        // Only one page request runs at a time; a load call made while one is in flight is
        // ignored, except from loadCharacters, whose request supersedes the earlier one.
        if (isLoadingPage) return

        // The first page is requested again on an initial load or before any page has been fetched
        val requestToken = when {
            !hasRequestedFirstPage || isInitialLoad -> INITIAL_PAGE_TOKEN
            // For example, after a page that reports isEnd, loadMore sends no request and only
            // sets End.
            isEnd -> null
            nextCursor.isNullOrBlank() -> null
            else -> nextCursor
        }

        // Catches both the null tokens chosen above and a blank cursor.
        if (requestToken.isNullOrBlank()) {
            _uiState.update { state ->
                state.copy(loadMoreState = ProfileDreamChatLoadMoreState.End)
            }
            return
        }

        // Captured before launching, so the coroutine can tell whether loadCharacters ran again
        // while it was suspended.
        val generation = loadGeneration
        isLoadingPage = true
        if (isInitialLoad) {
            _uiState.update { state ->
                state.copy(isLoading = true, error = null)
            }
        } else {
            _uiState.update { state ->
                state.copy(loadMoreState = ProfileDreamChatLoadMoreState.Loading)
            }
        }

        viewModelScope.launch {
            try {
                // A null result throws here and goes through the same catch path as a network
                // failure.
                val page = getCharacterAiDetailByUserIdUseCase.execute(
                    GetCharacterAiDetailByUserIdUseCase.Params(
                        memberId,
                        requestToken
                    )
                ) ?: throw IllegalStateException("No data in the response.")
                // A stale response updates neither the paging fields nor the UI.
                if (generation != loadGeneration) return@launch

                hasRequestedFirstPage = true
                nextCursor = page.nextCursor
                isEnd = page.isEnd

                _uiState.update { state ->
                    val updatedCharacters = if (isInitialLoad) {
                        page.items
                    } else {
                        // A later page is appended after the existing items in server order.
                        state.characters + page.items
                    }

                    state.copy(
                        characters = updatedCharacters,
                        isLoading = false,
                        hasLoaded = true,
                        error = null,
                        loadMoreState = if (isEnd) {
                            ProfileDreamChatLoadMoreState.End
                        } else {
                            ProfileDreamChatLoadMoreState.Idle
                        }
                    )
                }
            } catch (throwable: Throwable) {
                if (generation != loadGeneration) return@launch
                Timber.e(throwable, "Failed to load characters for %s", memberId)
                _uiState.update { state ->
                    if (isInitialLoad && state.characters.isEmpty()) {
                        state.copy(
                            isLoading = false,
                            error = throwable
                        )
                    } else {
                        // Falls back to a fixed message when the throwable carries none.
                        state.copy(
                            isLoading = false,
                            loadMoreState = ProfileDreamChatLoadMoreState.Error(
                                throwable.message ?: "ไม่สามารถดึงข้อมูลตัวละครได้"
                            )
                        )
                    }
                }
            } finally {
                // Only the current generation may clear the flag, because a stale request must not
                // unlock loading while a newer request is still running.
                if (generation == loadGeneration) isLoadingPage = false
            }
        }
    }
}
